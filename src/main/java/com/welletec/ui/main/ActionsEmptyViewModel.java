/*
 * Holds the resource ids an empty-state row needs, plus the value returned by getType, and offers
 * a Builder that fills them step by step. The fields are package-private so ActionsEmptyViewHolder
 * and the Parcel wrapper in this package read and write them directly.
 */
package com.welletec.ui.main;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.welletec.ui.shared.adapter.ViewModel;

@org.parceler.Parcel
public class ActionsEmptyViewModel extends ViewModel {

  @StringRes
  int title;
  @StringRes
  int subtitle;
  @DrawableRes
  int imageId;
  @StringRes
  int buttonLeft;
  @StringRes
  int buttonRight;
  /**
   * Returned as-is by getType; nothing here checks its range.
   */
  int viewModelType;

  @Override
  public int getType() {
    return viewModelType;
  }

  /**
   * Any field left unset stays 0; for imageId that makes the row hide its image. Each call to
   * build copies all six values into a new model.
   */
  public static class Builder {
    @StringRes
    int title;
    @StringRes
    int subtitle;
    @DrawableRes
    int imageId;
    @StringRes
    int buttonLeft;
    @StringRes
    int buttonRight;
    int viewModelType;

    public Builder withTitle(@StringRes int title) {
      this.title = title;
      return this;
    }

    public Builder withSubtitle(@StringRes int subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public Builder withButtonLeft(@StringRes int leftButton) {
      this.buttonLeft = leftButton;
      return this;
    }

    public Builder withButtonRight(@StringRes int buttonRight) {
      this.buttonRight = buttonRight;
      return this;
    }

    public Builder withImageId(@DrawableRes int imageId) {
      this.imageId = imageId;
      return this;
    }

    public Builder withViewModelType(int viewModelType) {
      this.viewModelType = viewModelType;
      return this;
    }

    public ActionsEmptyViewModel build() {
      ActionsEmptyViewModel actionsEmpty = new ActionsEmptyViewModel();
      actionsEmpty.title = title;
      actionsEmpty.subtitle = subtitle;
      actionsEmpty.buttonLeft = buttonLeft;
      actionsEmpty.buttonRight = buttonRight;
      actionsEmpty.imageId = imageId;
      actionsEmpty.viewModelType = viewModelType;
      return actionsEmpty;
    }
  }
}
