package com.welletec.utils;

import android.content.res.Resources;
import android.support.annotation.StringRes;

public class ResourceUtils {
  /**
   * Retrieve a String on demand, so that the caller doesn't have to
   * explicitly check the resId is non-zero.
   *
   * @param resources The Resources object to get the string from.
   * @param resId A string resource which may be 0.
   * @return Either the resolved string or null if resId is 0.
   */
  public static String getStringOrNull(Resources resources, @StringRes int resId) {
    // Zero is never a valid resource id; it means no string and stops getString from throwing.
    return (resId == 0) ? null : resources.getString(resId);
  }
}
