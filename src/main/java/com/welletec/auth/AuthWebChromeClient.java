/*
 * Handles JavaScript alerts in the auth web view by confirming them at once and showing the
 * message as a short toast.
 */
package com.welletec.auth;

import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

public class AuthWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        try {
            result.confirm();
            Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
        } catch (WindowManager.BadTokenException e) {
            //catch BadTokenException so we don't crash trying to confirm
        }
        // Returning true tells the WebView the alert was handled, so it shows no dialog of its
        // own.
        return true;
    }
}
