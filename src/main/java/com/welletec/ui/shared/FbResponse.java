/*
 * Holds an error code and a token in three states: pending when errorState is 0 and token is null,
 * error when errorState is non-zero, and success when errorState is 0 and a token is set.
 */
package com.welletec.ui.shared;

import org.parceler.Parcel;

@Parcel
public final class FbResponse {

  int     errorState;
  String  token;

  public FbResponse() {
    reset();
  }

  public void reset() {
    errorState = 0;
    token = null;
  }

  public boolean isError() {
    return errorState != 0;
  }

  public boolean isSuccess() {
    return errorState == 0 && token != null;
  }

  public int getErrorState() {
    return errorState;
  }

  public String getToken() {
    return token;
  }

  public static FbResponse newPending() {
    return new FbResponse();
  }

  public static FbResponse newError(int errorState) {
    FbResponse fbResponse = new FbResponse();
    fbResponse.errorState = errorState;
    return fbResponse;
  }

  /**
   * newSuccess(null) and newError(0) both give the pending state, since neither makes isError or
   * isSuccess true.
   */
  public static FbResponse newSuccess(String token) {
    FbResponse fbResponse = new FbResponse();
    fbResponse.token = token;
    return fbResponse;
  }

}
