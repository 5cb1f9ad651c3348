package com.welletec.view.image;

import android.support.v7.graphics.Palette;

// Holds the Palette generated from a bitmap.
public class PaletteBitmapWrapper {
    private final Palette mPalette;

    /**
     * Stores only the palette; no reference to the source bitmap remains.
     */
    public PaletteBitmapWrapper(Palette palette) {
        this.mPalette = palette;
    }

    public Palette getPalette() {
        return mPalette;
    }
}
