/*
 * Shows an indeterminate progress dialog while it loads an artist by the entity id in its
 * arguments. It then either opens the artist screen or shows a not-found toast, and in both cases
 * dismisses itself. Dismissing finishes the hosting activity. The load observable is cached and
 * kept in observable memory across pause and resume, so a resumed fragment reattaches to the same
 * request instead of sending a new one.
 */
package com.welletec.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.welletec.activity.ArtistActivity;
import com.welletec.dagger.component.DaggerArtistLoaderFragmentComponent;
import com.welletec.dagger.component.EntityLoaderActivityComponent;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.model.ArtistResults;
import com.welletec.model.PagedResults;
import com.welletec.repository.ArtistRepository;
import com.welletec.rx.RxUtils;
import com.welletec.utils.L;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ArtistLoaderFragment extends BaseDialogFragment {

  private static final String ENTITY_ID_KEY = "entity_id";
  private static final String OBSERVABLE_KEY = "ArtistLoaderFragment.observable";

  @Inject ArtistRepository artistRepository;

  private Observable<PagedResults<ArtistResults>> observable;
  private Subscription subscription;

  /**
   * The id goes in the arguments bundle, which the framework restores with a recreated fragment.
   * onResume and artistNotFound both read it from there.
   */
  public static ArtistLoaderFragment newInstance(String entityId) {
    ArtistLoaderFragment fragment = new ArtistLoaderFragment();
    fragment.setArguments(new Bundle());
    fragment.getArguments().putString(ENTITY_ID_KEY, entityId);
    return fragment;
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    ProgressDialog dialog = new ProgressDialog(getActivity(), 2131427616);
    dialog.setMessage(getString(2131230836));
    dialog.setIndeterminate(true);
    return dialog;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    DaggerArtistLoaderFragmentComponent.builder()
        .entityLoaderActivityComponent((EntityLoaderActivityComponent) getActivityComponent())
        .fragmentModule(new FragmentModule(this))
        .build()
        .inject(this);
  }

  @Override
  public void onResume() {
    super.onResume();

    // A saved observable is reused so a request started before a pause is not sent again.
    observable = (Observable<PagedResults<ArtistResults>>) getObservableMemory().peek(OBSERVABLE_KEY);
    if (observable == null) {
      String entityId = getArguments().getString(ENTITY_ID_KEY);
      // cache() makes the stored observable replay its result to the next subscriber instead of
      // refetching.
      observable = artistRepository.getArtist(entityId).cache();
    }
    // Only the uncomposed cached observable is saved; the schedulers are applied again on each
    // subscription.
    subscription = observable.compose(RxUtils.<PagedResults<ArtistResults>>applySchedulers())
        .subscribe(new Observer<PagedResults<ArtistResults>>() {
          @Override
          public void onCompleted() {
            //no implementation
          }

          @Override
          public void onError(Throwable throwable) {
            // Any load failure is treated as a missing artist.
            artistNotFound();
            dismiss();
          }

          @Override
          public void onNext(PagedResults<ArtistResults> artistResultsPagedResults) {
            ArtistResults artistResults = artistResultsPagedResults.getResultsPage().getResults();
            // A successful response with no artist is also reported as not found.
            if (artistResults.getArtist() != null) {
              Intent intent = ArtistActivity.buildIntent(getActivity(), artistResults.getArtist());
              startActivity(intent);
            } else {
              artistNotFound();
            }
            // Dismissing here runs onDismiss, which finishes the hosting activity after the artist
            // screen has been started or the toast shown.
            dismiss();
          }
        });
  }

  @Override
  public void onPause() {
    super.onPause();
    // Saved so the next onResume can reattach to the same cached request.
    if (observable != null) {
      getObservableMemory().save(OBSERVABLE_KEY, observable);
    }
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // The fragment may already be detached, in which case there is no activity to finish.
    if(getActivity() != null) {
      getActivity().finish();
    }
  }

  private void artistNotFound() {
    String artistid = getArguments().getString(ENTITY_ID_KEY);
    // The exception is created only to be logged with the artist id; it is never thrown.
    L.trace(new ArtistNotFoundException(artistid));
    Toast.makeText(getActivity(), 2131230835, Toast.LENGTH_SHORT).show();
  }

  static class ArtistNotFoundException extends Exception {
    public ArtistNotFoundException(String artistId) {
      super("Artist not found - id: " + artistId);
    }
  }

}
