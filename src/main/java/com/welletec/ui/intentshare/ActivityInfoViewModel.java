/*
 * Immutable model of one share target. The function returned by toViewModel builds it from a
 * ResolveInfo and a PackageManager, and ActivityInfoViewHolder reads its three package-private
 * fields.
 */
package com.welletec.ui.intentshare;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.welletec.ui.shared.adapter.ViewModel;

import rx.functions.Func1;

/**
 * One app that can receive the share: its label, icon and the activity to send to.
 */
class ActivityInfoViewModel extends ViewModel {
  final String title;
  final Drawable icon;
  final ComponentName componentName;

  private ActivityInfoViewModel(String title, Drawable icon, ComponentName componentName) {
    this.title = title;
    this.icon = icon;
    this.componentName = componentName;
  }

  static Func1<ResolveInfo, ActivityInfoViewModel> toViewModel(PackageManager packageManager) {
    // The ComponentName pairs the activity's package with its class name, so a share sent with it
    // goes to that exact activity rather than to any matching one.
    return resolveInfo -> new ActivityInfoViewModel(
        String.valueOf(resolveInfo.loadLabel(packageManager)),
        resolveInfo.loadIcon(packageManager),
        new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
  }
}
