/*
 * Shows a progress dialog while the user repository imports artists from the library for ":me",
 * then reports the outcome with a toast and removes itself through finish. The import stream is
 * cached and is saved to the observable memory on pause and reused on resume, unless the fragment
 * is finishing. On API 16 and later without storage permission, it requests the permission and
 * uses an empty stream instead. A denial then shows the error toast, and any other answer removes
 * the saved stream.
 */
package com.welletec.fragment;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.welletec.WelletecApp;
import com.welletec.activity.ToggleNavigationDrawer;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.component.DaggerScanLibraryDialogFragmentComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.model.PagedResults;
import com.welletec.model.Taste;
import com.welletec.model.TasteResults;
import com.welletec.repository.UserRepository;
import com.welletec.rx.RxUtils;
import com.welletec.rx.SilentOAuthObserver;
import com.welletec.utils.L;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class ScanLibraryDialogFragment extends BaseDialogFragment {

    /**
     * Request code that onRequestPermissionsResult matches to recognise this fragment's request.
     */
    private static final int REQUEST_CODE = 100;

    @Inject
    UserRepository userRepository;

    /**
     * Cached import stream for the current attempt; it is saved across pauses unless the fragment
     * is finishing.
     */
    private Observable<PagedResults<TasteResults>> observable;
    private Subscription subscription;
    /**
     * Set by finish, so the onPause that follows does not save again a stream that finish has just
     * removed.
     */
    private boolean isFinishing;


    public static ScanLibraryDialogFragment newInstance() {
        return new ScanLibraryDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity(), 2131427616);
        dialog.setCancelable(false);
        // A touch outside cancels the dialog, which reaches onCancel and ends the import through
        // finish.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage(getString(2131230906));
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Cancelling goes through finish, so the saved stream is dropped and the fragment is
        // removed.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injected from the application component, unlike ScanFragment, which uses its activity's
        // component.
        ApplicationComponent component = ((WelletecApp) getActivity().getApplication()).getComponent();
        DaggerScanLibraryDialogFragmentComponent.builder()
                .applicationComponent(component)
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reuses a stream saved by an earlier onPause, so an import in progress is resubscribed
        // instead of restarted.
        observable = getObservableMemory().peek("ScanLibraryDialogFragment.observable");
        if (observable == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                observable = requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                // cache keeps a single import running across pauses and replays its results to the
                // next subscriber.
                observable = userRepository.trackArtistsFromLibrary(":me").cache();
            }
        }
        subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unsubscribing stops callbacks to a paused fragment, while the cached stream stays in
        // memory.
        unsubscribe();
        if (observable != null && !isFinishing) {
            getObservableMemory().save("ScanLibraryDialogFragment.observable", observable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // Only a denied first result shows the error toast; any other answer, including an
            // empty result array, removes the saved stream so that the next onResume checks the
            // permission again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showError();
            } else {
                getObservableMemory().remove("ScanLibraryDialogFragment.observable");
            }
        }
    }

    /**
     * The empty stream completes without any items, so this attempt produces no import result.
     */
    private Observable<PagedResults<TasteResults>> requestPermission(@NonNull String permission) {
        requestPermissions(new String[]{permission}, REQUEST_CODE);
        return Observable.empty();
    }

    private void subscribe() {
        unsubscribe();
        // applySchedulers is added on every subscribe, not to the cached stream, so the stream
        // that gets saved carries no scheduler setup.
        subscription = observable
                .compose(RxUtils.<PagedResults<TasteResults>>applySchedulers())
                .subscribe(new SilentOAuthObserver<PagedResults<TasteResults>>(getFragmentManager()) {
                    @Override
                    public void onNext(PagedResults<TasteResults> tasteResults) {
                        super.onNext(tasteResults);

                        // Expects the page and its results to be present. Only a null taste or a
                        // null artist id list counts as a failed import, which is traced and still
                        // followed by the same toast and drawer close.
                        Taste taste = tasteResults.getResultsPage().getResults().getTaste();
                        if (taste != null && taste.getArtistIds() != null) {
                            L.d("I have found: " + taste.getArtistIds().size());
                        } else {
                            L.trace(new RuntimeException("Error when importing library: " + (taste != null ? taste.getError() : null)));
                        }
                        Toast.makeText(ScanLibraryDialogFragment.this.getActivity(), 2131230907, Toast.LENGTH_SHORT).show();
                        ScanLibraryDialogFragment.this.closeNavigationDrawer();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // An error shows the error toast and finishes, which drops the saved
                        // stream.
                        ScanLibraryDialogFragment.this.showError();
                        ScanLibraryDialogFragment.this.finish();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        // Completion dismisses the dialog and finishes, so the following pause
                        // saves nothing.
                        ScanLibraryDialogFragment.this.dismiss();
                        ScanLibraryDialogFragment.this.finish();
                    }
                });
    }

    /**
     * Only an activity that implements ToggleNavigationDrawer has a drawer to close; any other
     * activity is left as it is.
     */
    private void closeNavigationDrawer() {
        if (getActivity() instanceof ToggleNavigationDrawer) {
            ((ToggleNavigationDrawer) getActivity()).closeNavigationDrawer();
        }
    }

    /**
     * isFinishing is set before the fragment is removed, so the onPause that follows skips saving
     * the stream.
     */
    private void finish() {
        isFinishing = true;
        getObservableMemory().remove("ScanLibraryDialogFragment.observable");
        getBaseActivity().removeSingleFragment(this).commit();
    }

    private void showError() {
        Toast.makeText(getActivity(), 2131230905, Toast.LENGTH_SHORT).show();
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            // Clearing the field makes a second call do nothing.
            subscription = null;
        }
    }

}
