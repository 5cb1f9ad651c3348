/*
 * Holder whose final field carries the Palette that PaletteBitmapTranscoder produces for Glide.
 */
package com.welletec.ui.shared.palette;

import android.support.v7.graphics.Palette;

public class PaletteBitmapWrapper {
  private final Palette mPalette;

  public PaletteBitmapWrapper(final Palette palette) {
    mPalette = palette;
  }

  public Palette getPalette() {
    return mPalette;
  }
}
