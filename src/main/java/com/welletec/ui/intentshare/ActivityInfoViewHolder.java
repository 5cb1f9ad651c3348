/*
 * Inflates item_share_target, binds its icon and title views with ButterKnife, and on each bind
 * copies a view model's label, icon and component name into the cell. The click handler is set
 * once and reads the component name stored by the latest bind, so a recycled cell reports the app
 * it currently shows.
 */
package com.welletec.ui.intentshare;

import android.content.ComponentName;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

/**
 * Grid cell with an app's icon and label. A tap hands the app's activity to the listener.
 */
class ActivityInfoViewHolder extends ViewHolder {

  interface OnIconClickedListener {
    void onIconClicked(ComponentName componentName);
  }

  @BindView(R.id.icon) ImageView icon;
  @BindView(R.id.title) TextView title;
  private ComponentName componentName;
  private OnIconClickedListener onIconClickedListener;

  ActivityInfoViewHolder(ViewGroup parent) {
    super(parent, R.layout.item_share_target);
    ButterKnife.bind(this, itemView);
    itemView.setOnClickListener(v -> {
      // A tap with no listener set is ignored. A tap before the first bind reports a null
      // component name.
      if (onIconClickedListener != null) onIconClickedListener.onIconClicked(componentName);
    });
  }

  @Override
  public void bind(ViewModel viewModel) {
    // Any other ViewModel subclass throws ClassCastException here.
    ActivityInfoViewModel model = (ActivityInfoViewModel) viewModel;
    componentName = model.componentName;
    icon.setImageDrawable(model.icon);
    title.setText(model.title);
  }

  void setOnIconClickedListener(OnIconClickedListener onIconClickedListener) {
    this.onIconClickedListener = onIconClickedListener;
  }
}
