/*
 * Bottom sheet that lets the user share an Event through any app that handles a plain-text
 * ACTION_SEND. The event travels in the fragment arguments as a Parceler-wrapped parcelable.
 * onCreateDialog unwraps it, builds the share intent and sets up the grid. Each onResume queries
 * the package manager for matching activities, turns them into sorted view models through
 * RxUtils.applySchedulers and fills the adapter; onPause cancels that subscription. Tapping an
 * icon launches a copy of the intent aimed at that app and closes the sheet.
 */
package com.welletec.ui.intentshare;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.model.Event;
import com.welletec.ui.shared.rx.RxUtils;
import com.welletec.ui.shared.rx.SilentObserver;
import com.welletec.ui.shared.widget.DynamicGridLayoutManager;
import com.welletec.utils.L;

import java.util.List;

import org.parceler.Parcels;

import rx.Observable;
import rx.Subscription;

public class ShareBottomSheetDialogFragment extends BottomSheetDialogFragment implements
                                                                              ActivityInfoViewHolder.OnIconClickedListener {

  @BindView(R.id.share_message) TextView title;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  private ShareBottomSheetAdapter adapter;
  private Subscription subscription;
  private Intent sendIntent;

  /**
   * Fragment arguments survive re-creation, so the event is stored there rather than in a field.
   * onCreateDialog reads it back under the same "event" key.
   */
  public static ShareBottomSheetDialogFragment newInstance(Event event) {
    ShareBottomSheetDialogFragment f = new ShareBottomSheetDialogFragment();
    f.setArguments(new Bundle());
    f.getArguments().putParcelable("event", Parcels.wrap(event));
    return f;
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog dialog = super.onCreateDialog(savedInstanceState);

    // This reads the "event" key written by newInstance.
    Event event = Parcels.unwrap(getArguments().getParcelable("event"));

    String eventName = event.getName();
    String welletecUrl = event.uri();
    String eventDescription, shareText, venueName;

    // A venue with a null id counts as not yet announced. The subject and text then leave out the
    // venue name and use the TBA strings.
    if (event.venue().id() != null) {
      venueName = event.venue().displayName();
      eventDescription = getString(R.string.share_full_under_concert, eventName, venueName);
      shareText = getString(R.string.share_text_concert, eventName, venueName, welletecUrl);
    } else {
      eventDescription = getString(R.string.share_tba_under_concert, eventName);
      shareText = getString(R.string.share_text_concert_tba, eventName, welletecUrl);
    }

    // sendIntent is kept as a field because onResume queries target apps with it and onIconClicked
    // copies it. Both depend on onCreateDialog having run first.
    sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, eventDescription);
    sendIntent.setType("text/plain");

    // The view is inflated without a parent because setContentView attaches it to the dialog.
    @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.share_bottom_sheet, null);

    dialog.setContentView(view);
    // ButterKnife fills title and recyclerView from this view, so binding must happen before they
    // are used below.
    ButterKnife.bind(this, view);

    title.setText(R.string.share_bottom_sheet_title);
    int gridItemWidthPx = getResources().getDimensionPixelOffset(R.dimen.share_grid_item_width_min);
    recyclerView.setLayoutManager(new DynamicGridLayoutManager(getContext(), gridItemWidthPx));
    adapter = new ShareBottomSheetAdapter();
    adapter.setOnIconClickedListener(this);
    recyclerView.setAdapter(adapter);

    return dialog;
  }

  @Override
  public void onResume() {
    super.onResume();
    L.trace(this.getClass().getSimpleName() + " onResume()");

    // The query reruns on every resume, so apps installed while the sheet was in the background
    // appear when it comes back.
    PackageManager pm = getActivity().getApplicationContext().getPackageManager();
    List<ResolveInfo> activities = pm.queryIntentActivities(sendIntent, 0);
    subscription = Observable.from(activities)
        .compose(ShareBottomSheetAdapter.toViewModels(pm))
        .compose(RxUtils.applySchedulers())
        .subscribe(new SilentObserver<List<ActivityInfoViewModel>>() {
          @Override
          public void onNext(List<ActivityInfoViewModel> viewModels) {
            // setItems does not notify the adapter, so this call is what makes the grid redraw.
            adapter.setItems(viewModels);
            adapter.notifyDataSetChanged();
          }
        });
  }

  @Override
  public void onPause() {
    super.onPause();
    L.trace(this.getClass().getSimpleName() + " onPause()");
    // Unsubscribing stops a late result from reaching the adapter while the fragment is paused.
    // onResume creates a fresh subscription each time.
    subscription.unsubscribe();
  }

  @Override
  public void onIconClicked(ComponentName componentName) {
    L.trace("app clicked: " + componentName.flattenToShortString());
    // Copying leaves the shared sendIntent without a target, so the query on the next resume still
    // matches every share app.
    final Intent sendIntentComplex = new Intent(sendIntent);
    sendIntentComplex.setComponent(componentName);
    startActivity(sendIntentComplex);
    // The sheet is dismissed after the chosen app starts, so it is gone when the user returns.
    dismiss();
  }
}
