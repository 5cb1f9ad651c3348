/*
 * ImageView that scales its drawable so its height fills the view height and centres it
 * horizontally, cropping whatever is wider than the view. The matrix is recomputed on every
 * measure pass, so the scale type must stay MATRIX for it to take effect.
 */
package com.welletec.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class FitYCropXImageView extends ImageView {
  private final RectF drawableRect = new RectF(0, 0, 0, 0);
  private final RectF viewRect = new RectF(0, 0, 0, 0);
  private final Matrix matrix = new Matrix();

  public FitYCropXImageView(Context context) {
    super(context);
    setScaleType(ImageView.ScaleType.MATRIX);   //required
  }

  public FitYCropXImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setScaleType(ImageView.ScaleType.MATRIX);   //required
  }

  public FitYCropXImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setScaleType(ImageView.ScaleType.MATRIX);   //required
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    Drawable drawable = getDrawable();

    if (drawable != null) {
      int viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
      int viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);

      int drawableWidth = drawable.getIntrinsicWidth();
      int drawableHeight = drawable.getIntrinsicHeight();

      drawableRect.set(0, 0, drawableWidth, drawableHeight);

      // Example: a 400x300 view and a 200x100 drawable give a scale of 3 and a scaled half width
      // of 300, so viewRect spans -100 to 500 across and 0 to 300 down, cropping 100 pixels on
      // each side.
      float viewHalfWidth = viewWidth / 2;
      float scale = (float) viewHeight / (float) drawableHeight;
      float scaledHalfWidth =  drawableWidth * scale / 2f;

      viewRect.set(viewHalfWidth - scaledHalfWidth, 0, viewHalfWidth + scaledHalfWidth, viewHeight);
      // Both rects share the drawable's aspect ratio, so CENTER maps one exactly onto the other
      // without letterboxing.
      matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);

      setImageMatrix(matrix); //required
    }
  }
}
