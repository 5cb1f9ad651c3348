/*
 * Glide transcoding step that runs Palette color analysis on a decoded bitmap and hands back only
 * the palette, inside a wrapper resource.
 */
package com.welletec.view.image;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

// Transcodes an android.graphics.Bitmap into a PaletteBitmapWrapper.
public class PaletteBitmapTranscoder implements ResourceTranscoder<Bitmap, PaletteBitmapWrapper> {
    @Override public Resource<PaletteBitmapWrapper> transcode(Resource<Bitmap> bitmapResource) {
        Bitmap currentBitmap = bitmapResource.get();
        // generate() does the color analysis synchronously, on whichever thread calls transcode.
        Palette currentPalette = Palette.from(currentBitmap).generate();
        PaletteBitmapWrapper paletteBitmapWrapper = new PaletteBitmapWrapper(currentPalette);
        return new SimpleResource<>(paletteBitmapWrapper);
    }

    @Override public String getId() {
        // Every instance returns the same fixed id, the simple class name.
        return PaletteBitmapTranscoder.class.getSimpleName();
    }
}
