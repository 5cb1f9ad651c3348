/*
 * Builds a ProgressDialog that uses the ProgressDialogTheme style only when AndroidVersion reports
 * Lollipop or above, and the default theme otherwise.
 */
package com.welletec.ui.shared.widget;

import android.app.ProgressDialog;
import android.content.Context;

import com.welletec.R;
import com.welletec.utils.AndroidVersion;

public class ProgressDialogCompat {


    public static ProgressDialog create(Context context) {
        if (AndroidVersion.isLollipopOrAbove()) {
            return new ProgressDialog(context, R.style.ProgressDialogTheme);
        }
        return new ProgressDialog(context);
    }

}
