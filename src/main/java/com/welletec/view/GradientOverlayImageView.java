/*
 * ImageView that paints a drawable, read from its styled attributes, over the image and stretches
 * it to the full canvas. Without attrs, or if reading the attribute fails, no overlay is drawn.
 */
package com.welletec.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welletec.R;
import com.welletec.utils.L;

public class GradientOverlayImageView extends ImageView {

  private Drawable gradient;

  public GradientOverlayImageView(Context context, AttributeSet attrs) {
    super(context, attrs);

    if (null != attrs) {
      TypedArray a =
          getContext().obtainStyledAttributes(attrs, R.styleable.GradientOverlayImageView, 0, 0);
      if (null != a) {
        try {
          // Index 0 is the first attribute of the GradientOverlayImageView styleable.
          gradient = a.getDrawable(0);
        } catch (Exception e) {
          L.e("Error while creating the view:", e);
        } finally {
          // recycle runs even when reading fails, so the TypedArray is always returned.
          a.recycle();
        }
      }
    }
  }

  @Override public void draw(@NonNull Canvas canvas) {
    super.draw(canvas);

    // Drawing after super.draw puts the gradient above the image content.
    if (null != gradient) {
      gradient.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      gradient.draw(canvas);
    }
  }
}
