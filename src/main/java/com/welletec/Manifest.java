/*
 * Holds the app's custom permission name as a string constant.
 */
package com.welletec;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.welletec.gcm.permission.C2D_MESSAGE";
  }
}
