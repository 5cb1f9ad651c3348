/*
 * Reacts to request failures: a 401 that carries a WWW-Authenticate header makes a DialogDisplayer
 * show the log-out dialog. The check can run on the live Throwable or on its parcelled
 * ParcelableRetrofitError copy. Both onError methods apply the same test, RetrofitError.getKind
 * chooses the branch, and an HTTP kind guarantees that the HttpException cast succeeds.
 * logException separately traces HTTP failures other than 401 and UNKNOWN failures, and leaves
 * NETWORK failures unlogged. BasicDialogDisplayer holds the FragmentManager weakly and will not
 * stack a second log-out dialog.
 */
package com.welletec.repository.source.network;

import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;

import com.welletec.ui.auth.LogOutDialogFragment;
import com.welletec.ui.auth.LoggedOutDialogFragment;
import com.welletec.utils.L;
import okhttp3.Headers;

import java.lang.ref.WeakReference;

import retrofit2.adapter.rxjava.HttpException;
import retrofit2.Response;

/**
 * Handle common errors. Currently only 401 errors are handled.
 */
public class ErrorHandler {
    private DialogDisplayer dialogDisplayer;

    public ErrorHandler(FragmentManager fragmentManager) {
        this.dialogDisplayer = new BasicDialogDisplayer(fragmentManager);
    }

    public void onError(final Throwable t) {
        if (RetrofitError.getKind(t) == RetrofitError.Kind.HTTP) {
            Response response = ((HttpException) t).response();
            if (response != null && response.code() == 401) {
                Headers headers = response.headers();
                boolean hasAuthenticateHeader = false;
                // Header names are compared case-insensitively and the loop stops at the first
                // match; a 401 without this header shows nothing.
                for (int i = 0; !hasAuthenticateHeader && i < headers.size(); i++) {
                    hasAuthenticateHeader = headers.name(i).equalsIgnoreCase("WWW-Authenticate");
                }
                if (hasAuthenticateHeader && dialogDisplayer != null) {
                    dialogDisplayer.displayDialog();
                }
            }
        }
    }

    public void onError(ParcelableRetrofitError parcelableRetrofitError) {
        if (parcelableRetrofitError.getKind() == RetrofitError.Kind.HTTP) {
            ParcelableRetrofitError.ParcelableResponse parcelableResponse = parcelableRetrofitError.getResponse();
            // Same test as above, applied to a response restored from a Parcel, whose headers
            // getHeaders returns as an ArrayMap keyed by name.
            if (parcelableResponse != null && parcelableResponse.getStatus() == 401) {
                ArrayMap<String, String> headers = parcelableResponse.getHeaders();
                boolean hasAuthenticateHeader = false;
                for (int i = 0; !hasAuthenticateHeader && i < headers.size(); i++) {
                    hasAuthenticateHeader = headers.keyAt(i).equalsIgnoreCase("WWW-Authenticate");
                }
                if (hasAuthenticateHeader && dialogDisplayer != null) {
                    dialogDisplayer.displayDialog();
                }
            }
        }
    }

    /**
     * Checks response() for null before code(), so an HTTP error without a response is not counted
     * as 401 and gets logged.
     */
    private static boolean is401(Throwable throwable) {
        return RetrofitError.getKind(throwable) == RetrofitError.Kind.HTTP
                && ((HttpException) throwable).response() != null
                && ((HttpException) throwable).code() == 401;
    }

    public static void logException(Throwable throwable) {
        if (throwable != null) {
            switch (RetrofitError.getKind(throwable)) {
                case HTTP:
                    if (!is401(throwable)) {
                        try {
                            HttpException httpException = (HttpException) throwable;
                            if (httpException.response() != null) {
                                // The query string is cleared before logging, so a URL like
                                // /items?token=x is traced as /items.
                                final Uri uri = Uri.parse(httpException.response().raw().request().url().toString()).buildUpon().clearQuery().build();
                                L.trace("ERROR for request : " + uri.toString());
                            }
                            L.trace("ERROR response : " + httpException.message());
                        } catch (Exception e) {
                        }

                        // Runs after the try, so the throwable is still traced even when building
                        // the URL or message throws.
                        L.trace(throwable);
                    }
                    break;
                case UNKNOWN:
                    L.trace(throwable);
                    break;
            }
        }
    }

    public interface DialogDisplayer {
        void displayDialog();
    }

    public static class BasicDialogDisplayer implements DialogDisplayer {
        private final WeakReference<FragmentManager> fragmentManagerWr;

        public BasicDialogDisplayer(FragmentManager fragmentManager) {
            fragmentManagerWr = new WeakReference<>(fragmentManager);
        }

        public void displayDialog() {
            L.d("received 401 and should log in again");
            // Returns null once the FragmentManager has been collected, and in that case no dialog
            // is shown.
            FragmentManager fragmentManager = fragmentManagerWr.get();
            if (fragmentManager != null) {
                String logOutTag = LogOutDialogFragment.class.getName();
                final String loggedOutTag = LoggedOutDialogFragment.class.getName();
                // Either dialog already being present suppresses a new one, so several 401s in a
                // row produce a single dialog.
                if (fragmentManager.findFragmentByTag(logOutTag) == null && fragmentManager.findFragmentByTag(loggedOutTag) == null) {
                    new LogOutDialogFragment().show(fragmentManager, logOutTag);
                    // Runs the show transaction now, so the tag lookup above finds this dialog on
                    // the very next call.
                    fragmentManager.executePendingTransactions();
                }
            }
        }
    }
}
