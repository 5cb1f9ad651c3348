/*
 * Counts launches through UserRepository and, when the repository's shouldShowRateDialog check
 * passes, shows a rating dialog. Each call first bumps the stored launch count, then asks the
 * repository, and resets the count to 0 once the dialog is shown. The three dialog buttons record
 * the user's choice back in the repository.
 */
package com.welletec.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.welletec.repository.UserRepository;

/**
 * After a period lets the user rate the app
 */
public class AppRateManager {

  private final UserRepository userRepository;

  public AppRateManager(UserRepository userRepository) {
    this.userRepository = userRepository;
  }

  /**
   * Counting happens before the check, so the current launch is included. The count is reset as
   * soon as the dialog appears, whichever button is pressed later.
   */
  public void showRateDialogIfMeetsConditions(Activity activity) {
    monitorLaunchTimes();
    boolean isShowDialog = userRepository.shouldShowRateDialog(5, 10);
    if (isShowDialog) {
      create(activity).show();
      resetLaunchTimes();
    }
  }

  private void resetLaunchTimes() {
    userRepository.setLaunchTimes(0);
  }

  private void monitorLaunchTimes() {
    int launchTimes = userRepository.getLaunchTimes();
    userRepository.setLaunchTimes(launchTimes + 1);
  }

  private Dialog create(Context context) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    String text = context.getString(2131755427);
    String title = context.getString(2131755428);
    String rate = context.getString(2131755430);
    String declineRate = context.getString(2131755429);
    String remindRateLater = context.getString(2131755431);

    builder.setMessage(text);
    builder.setTitle(title);
    // disables closing the dialog when clicking outside its bounds
    builder.setCancelable(false);

    // Rating and declining both call setAgreeShowDialog(false); the neutral button only calls
    // setRemindInterval.
    builder.setPositiveButton(rate, (dialog, which) -> {
      Intent intent = createIntentForGooglePlay();
      context.startActivity(intent);
      userRepository.setAgreeShowDialog(false);
    });

    builder.setNeutralButton(remindRateLater, (dialog, which) -> userRepository.setRemindInterval());

    builder.setNegativeButton(declineRate, (dialog, which) -> userRepository.setAgreeShowDialog(false));
    return builder.create();
  }

  private Intent createIntentForGooglePlay() {
    return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.welletec"));
  }
}
