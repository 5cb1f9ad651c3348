/*
 * Outcome of one first-time-flow step: the flow state, a status code and optional dialog details
 * (title resource, message, cancelable flag). Code elsewhere builds it with Builder. The
 * Parcelable wrapper uses the protected no-argument constructor to rebuild it field by field.
 */
package com.welletec.ui.firsttimeflow;

import android.text.TextUtils;

import org.parceler.Parcel;

@Parcel
public class StepResult {

  int titleRes;
  String message;
  FirstTimeFlowManager.State state;
  int status;
  boolean isCancelable;

  /**
   * The parcel reader uses this and then assigns each package-private field directly.
   */
  protected StepResult() {
    // Boilerplate for parcel
  }

  private StepResult(Builder builder) {
    isCancelable = builder.isCancelable;
    state = builder.state;
    status = builder.status;
    titleRes = builder.titleRes;
    message = builder.message;
  }

  public FirstTimeFlowManager.State getState() {
    return state;
  }

  public int getStatus() {
    return status;
  }

  public String getMessage() {
    return message;
  }

  public int getTitleRes() {
    return titleRes;
  }

  /**
   * Dialog details count only when both parts are set. A title of 0 or a null or empty message
   * means no dialog info.
   */
  boolean hasDialogInfo() {
    return titleRes != 0 && !TextUtils.isEmpty(message);
  }

  boolean isCancelable() {
    return isCancelable;
  }

  public static final class Builder {
    private FirstTimeFlowManager.State state;
    private int status;
    private int titleRes;
    private String message;
    /**
     * Defaults to true, so a result stays cancelable unless isCancelable(false) is called. Unset
     * ints stay 0, which also makes hasDialogInfo false.
     */
    private boolean isCancelable = true;

    public Builder() {
    }

    public StepResult.Builder state(FirstTimeFlowManager.State state) {
      this.state = state;
      return this;
    }

    public StepResult.Builder status(int status) {
      this.status = status;
      return this;
    }

    public StepResult.Builder titleRes(int titleRes) {
      this.titleRes = titleRes;
      return this;
    }

    public StepResult.Builder message(String message) {
      this.message = message;
      return this;
    }

    public StepResult.Builder isCancelable(boolean isCancelable) {
      this.isCancelable = isCancelable;
      return this;
    }

    public StepResult build() {
      return new StepResult(this);
    }
  }
}
