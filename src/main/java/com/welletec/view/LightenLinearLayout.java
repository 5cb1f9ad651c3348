/*
 * LinearLayout that, once lightening is switched on, paints a semi-transparent white layer over
 * itself and its children after normal drawing.
 */
package com.welletec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LightenLinearLayout extends LinearLayout {
  private boolean isLighten;
  private Paint paint;

  public LightenLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setIsLighten(boolean isLighten) {
    this.isLighten = isLighten;
    if (isLighten && paint == null) {
      paint = new Paint();
      paint.setColor(Color.WHITE);
      // 178 out of 255 is about 70% opacity.
      paint.setAlpha(178);
      // Without this, a layout with no background may skip draw, and the overlay would never be
      // painted.
      setWillNotDraw(false);
    }
  }

  @Override public void draw(@NonNull Canvas canvas) {
    super.draw(canvas);

    if (isLighten) {
      canvas.drawPaint(paint);
    }
  }
}
