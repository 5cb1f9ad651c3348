package com.welletec.auth;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.Toast;

import com.welletec.utils.L;
import com.welletec.utils.Objects;
import com.welletec.web.ErrorHandlingWebViewClient;

public class AuthWebViewClient extends ErrorHandlingWebViewClient {

    @Nullable private OnPageLoadListener onPageLoadListener;

    public void setOnPageLoadListener(@Nullable OnPageLoadListener onPageLoadListener) {
        this.onPageLoadListener = onPageLoadListener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (onPageLoadListener != null) {
            onPageLoadListener.onPageLoadStart(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (onPageLoadListener != null) {
            onPageLoadListener.onPageLoadEnd(url);
        }
    }

    /**
     * Returns true, which stops the WebView from loading the URL, only after a token or a Facebook
     * request was handled. A redirect without a code shows error_description as a toast and
     * returns false. Any exception while parsing or dispatching is logged and also returns false.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            Uri uri = Uri.parse(url);
            if (isRedirectUri(uri)) {
                String authToken = uri.getQueryParameter("code");
                if (authToken != null) {
                    L.d("token retrieved");
                    if (onPageLoadListener != null) {
                        onPageLoadListener.onTokenRetrieved(authToken);
                    }
                } else {
                    String error = uri.getQueryParameter("error_description");
                    Toast.makeText(view.getContext(), error, Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else if (redirectToFacebook(uri)) {
                if (onPageLoadListener != null) {
                    onPageLoadListener.loginToFacebook();
                }
            } else {
                return false;
            }

        } catch (Exception e) {
            L.e(e.getMessage(), e);
            return false;
        }
        return true;
    }

    public boolean isRedirectUri(@NonNull Uri uri) {
        return Objects.equal("0.0.0.0", uri.getAuthority());
    }

    /**
     * Compares the whole path exactly; the host and query string play no part.
     */
    public boolean redirectToFacebook(@NonNull Uri uri) {
        return uri.getPath() != null && uri.getPath().equals("/welletec-facebook-authenticate");
    }

}
