package com.welletec.ui.auth;

import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

class AuthWebChromeClient extends WebChromeClient {


    public AuthWebChromeClient() {
    }


    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // confirm the JS alert and show its message as a toast instead
        try {
            // Confirming first releases the page's script even if the toast then fails.
            result.confirm();
            Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
        } catch (WindowManager.BadTokenException e) {
            // ignored: the window is no longer available
        }
        // Returning true tells the WebView the alert was handled, so it shows no dialog of its
        // own.
        return true;
    }
}
