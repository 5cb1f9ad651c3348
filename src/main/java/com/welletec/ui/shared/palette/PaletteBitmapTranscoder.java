/*
 * Glide transcoder that turns a decoded Bitmap resource into a PaletteBitmapWrapper, which holds a
 * Palette generated from that bitmap. getId returns the class's simple name as this transcoder's
 * identifier for Glide.
 */
package com.welletec.ui.shared.palette;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class PaletteBitmapTranscoder implements ResourceTranscoder<Bitmap, PaletteBitmapWrapper> {

  @Override public Resource<PaletteBitmapWrapper> transcode(final Resource<Bitmap> bitmapResource) {
    final Bitmap currentBitmap = bitmapResource.get();
    // generate() runs synchronously on the calling thread, so the palette is complete before the
    // resource is returned.
    final Palette currentPalette = Palette.from(currentBitmap).generate();
    // Only the palette is wrapped; the result keeps no reference to the bitmap.
    final PaletteBitmapWrapper paletteBitmapWrapper = new PaletteBitmapWrapper(currentPalette);
    return new SimpleResource<>(paletteBitmapWrapper);
  }

  @Override public String getId() {
    return PaletteBitmapTranscoder.class.getSimpleName();
  }
}
