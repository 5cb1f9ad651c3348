/*
 * Shows a progress dialog while importing artists from the device library, asking first for
 * storage read permission if needed. onResume reuses an observable saved in the ObservableMemory
 * or creates a new one, and subscribe() attaches an observer that logs and toasts results and
 * removes the fragment on completion or error. onPause detaches and saves the observable under a
 * fixed key so a re-created fragment resumes the same import. finish() sets isFinishing and clears
 * that key so nothing is saved afterwards.
 */
package com.welletec.ui.scandialog;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.welletec.WelletecApp;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.model.PagedResults;
import com.welletec.model.Taste;
import com.welletec.model.TasteResults;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.ui.shared.BaseDialogFragment;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.rx.SilentOAuthObserver;
import com.welletec.ui.shared.widget.ProgressDialogCompat;
import com.welletec.utils.L;

import rx.Observable;
import rx.Subscription;

public class ScanLibraryDialogFragment extends BaseDialogFragment {

    /**
     * Request code matched in onRequestPermissionsResult to recognise this fragment's own
     * permission request.
     */
    private static final int REQUEST_SCAN_LIBRARY = 100;

    UserRepository userRepository;

    AnalyticsRepository analyticsRepository;

    private Observable<PagedResults<TasteResults>> observable;

    private Subscription subscription;

    /**
     * Set by finish(); stops onPause from saving the observable again after finish() has removed
     * it.
     */
    private boolean isFinishing;

    public static ScanLibraryDialogFragment newInstance() {
        return new ScanLibraryDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle state) {
        final ProgressDialog dialog = ProgressDialogCompat.create(getActivity());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage(getString(2131755313));
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling the dialog ends the whole fragment, not just the dialog.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ApplicationComponent applicationComponent = ((WelletecApp) getActivity().getApplication()).getComponent();
        final ScanLibraryDialogFragmentComponent component = DaggerScanLibraryDialogFragmentComponent.builder()
                .applicationComponent(applicationComponent).build();
        component.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A saved observable from a previous instance takes priority, so after rotation the
        // fragment re-subscribes to the running import instead of starting a new one.
        observable = getObservableMemory().peek("ScanLibraryDialogFragment.observable");
        if (observable == null) {
            int permissionStatus = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                // cache() replays earlier emissions to later subscribers, so re-subscribing after
                // a pause does not repeat the library request.
                observable = userRepository.trackArtistsFromLibrary(":me").cache();
            } else {
                // Without permission the observable is empty and emits no results; the outcome of
                // the request arrives in onRequestPermissionsResult.
                observable = requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribe();
        // Saved only while the fragment is not finishing, so a finished import is never handed to
        // a new instance.
        if (observable != null && !isFinishing) {
            getObservableMemory().save("ScanLibraryDialogFragment.observable", observable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // One analytics event per returned permission, accept when granted and decline otherwise,
        // with the prefix stripped: android.permission.READ_EXTERNAL_STORAGE becomes
        // READ_EXTERNAL_STORAGE.
        for (int i = 0; i < grantResults.length; i++) {
            Bundle bundle = new Bundle();
            String event = "event_tap_accept_request_permission";
            bundle.putString("permission_name", permissions[i].replaceAll("android.permission.",""));
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                event = "event_tap_decline_request_permission";
            }
            analyticsRepository.sendUkEvent(event, bundle);
        }

        if (requestCode == REQUEST_SCAN_LIBRARY) {
            // An empty grantResults array falls to the else branch, which drops the saved
            // observable so the next onResume checks the permission again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showError();
            } else {
                getObservableMemory().remove("ScanLibraryDialogFragment.observable");
            }
        }
    }

    private Observable<PagedResults<TasteResults>> requestPermission(String permission) {
        Bundle bundle = new Bundle();
        bundle.putString("permission_name", permission.replaceAll("android.permission.",""));
        analyticsRepository.sendUkEvent("event_view_request_permission_popup", bundle);

        requestPermissions(new String[]{permission}, REQUEST_SCAN_LIBRARY);
        return Observable.empty();
    }

    private void subscribe() {
        // Dropping any earlier subscription first keeps at most one observer attached.
        unsubscribe();

        subscription = observable
                .compose(RxUtils.applySchedulers())
                .subscribe(new SilentOAuthObserver<PagedResults<TasteResults>>(getFragmentManager()) {

                    @Override
                    public void onNext(PagedResults<TasteResults> result) {
                        super.onNext(result);
                        // Requires resultsPage() and results() to be non-null; a null taste only
                        // skips the logging, and the toast still shows for each page.
                        Taste taste = result.resultsPage().results().taste();
                        if (taste != null) {
                            if (taste.artistIds() != null) {
                                L.d("I have found: " + taste.artistIds().size());
                            } else {
                                L.trace(new RuntimeException("Error when importing library: " + taste.error()));
                            }
                        }

                        Toast.makeText(getActivity(), 2131755314, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        // An error shows the error toast and removes the fragment, which also
                        // clears the saved observable.
                        showError();
                        finish();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        dismiss();
                        finish();
                    }
                });
    }

    private void finish() {
        isFinishing = true;
        // Removing the key here, with isFinishing already set, means no later onPause can bring
        // the observable back.
        getObservableMemory().remove("ScanLibraryDialogFragment.observable");
        getBaseActivity().removeSingleFragment(this).commit();
    }

    private void showError() {
        Toast.makeText(getActivity(), 2131755312, Toast.LENGTH_SHORT).show();
    }

    private void unsubscribe() {
        // Nulling the field makes repeated calls harmless.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
