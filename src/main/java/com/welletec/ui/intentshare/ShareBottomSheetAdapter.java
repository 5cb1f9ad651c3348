/*
 * RecyclerView adapter for the share sheet's grid of target apps. toViewModels turns a stream of
 * ResolveInfo entries into a single list of ActivityInfoViewModel sorted by title. The caller
 * hands that list to setItems and must then notify the adapter itself, because setItems does not.
 * Every bound holder receives the listener last set through setOnIconClickedListener.
 */
package com.welletec.ui.intentshare;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

class ShareBottomSheetAdapter extends RecyclerView.Adapter<ActivityInfoViewHolder> {
  private final List<ActivityInfoViewModel> items = new ArrayList<>();
  private ActivityInfoViewHolder.OnIconClickedListener onIconClickedListener;

  /**
   * The rows are copied into the adapter's own list, so later changes to the caller's list do not
   * alter what is displayed.
   */
  void setItems(@NonNull List<ActivityInfoViewModel> items) {
    this.items.clear();
    this.items.addAll(items);
  }

  void setOnIconClickedListener(ActivityInfoViewHolder.OnIconClickedListener onIconClickedListener) {
    this.onIconClickedListener = onIconClickedListener;
  }

  /**
   * toSortedList buffers every element and emits one list only when the source completes.
   */
  static Observable.Transformer<ResolveInfo, List<ActivityInfoViewModel>> toViewModels(PackageManager packageManager) {
    return observable ->
        observable.map(ActivityInfoViewModel.toViewModel(packageManager))
            .toSortedList(sortFunction());
  }

  private static Func2<ActivityInfoViewModel, ActivityInfoViewModel, Integer> sortFunction() {
    // String.compareTo is case-sensitive, so a title of "Zoom" sorts before "email" because
    // uppercase letters have lower code points.
    return (vm1, vm2) -> vm1.title.compareTo(vm2.title);
  }

  @Override
  public ActivityInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ActivityInfoViewHolder(parent);
  }

  @Override
  public void onBindViewHolder(ActivityInfoViewHolder holder, int position) {
    holder.bind(items.get(position));
    // The listener is set on every bind, so recycled holders pick up the current listener.
    holder.setOnIconClickedListener(onIconClickedListener);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
