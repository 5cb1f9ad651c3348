/*
 * On Lollipop and later, this CircleBitmapDrawable supplies a view outline: getOutline reports
 * mDstRect, rounded by the parent's corner radius, so elevation shadows and clipping follow that
 * shape.
 */
package com.welletec.ui.shared.widget;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.os.Build.VERSION_CODES;
import android.support.annotation.NonNull;

@TargetApi(VERSION_CODES.LOLLIPOP)
class CircleBitmapDrawable21 extends CircleBitmapDrawable {

    protected CircleBitmapDrawable21(final Bitmap b) {
        super(b);
    }

    @Override
    public void getOutline(@NonNull final Outline outline) {
        updateDstRect();
        outline.setRoundRect(mDstRect, super.getCornerRadius());
    }
}
