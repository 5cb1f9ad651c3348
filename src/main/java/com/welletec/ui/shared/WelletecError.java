/*
 * Holds an integer error code that defaults to 0 and is set by newError. The field stays
 * package-private so WelletecError$$Parcelable in this package can read and write it directly.
 */
package com.welletec.ui.shared;

import org.parceler.Parcel;

@Parcel
public class WelletecError {

  int errorState;

  public WelletecError() {
    this.errorState = 0;
  }

  public int getErrorState() {
    return errorState;
  }

  public static WelletecError newError(int errorState) {
    WelletecError error = new WelletecError();
    error.errorState = errorState;
    return error;
  }
}
