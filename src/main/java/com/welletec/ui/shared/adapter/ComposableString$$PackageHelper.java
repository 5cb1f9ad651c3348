/*
 * Static getters and setters for the package-private args and stringRes fields of
 * ComposableString, so other code in this package, such as the parcel wrapper, can read and set
 * them.
 */
package com.welletec.ui.shared.adapter;

public class ComposableString$$PackageHelper {
  public static String[] accessComposableString$FG$args(ComposableString object) {
    return object.args;
  }

  public static int accessComposableString$FG$stringRes(ComposableString object) {
    return object.stringRes;
  }

  public static void accessComposableString$FS$args(ComposableString object,
      String[] param) {
    object.args = param;
  }

  public static void accessComposableString$FS$stringRes(ComposableString object,
      int param) {
    object.stringRes = param;
  }
}
