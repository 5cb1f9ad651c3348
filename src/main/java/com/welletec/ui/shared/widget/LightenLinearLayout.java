/*
 * A linear layout that can wash its whole content in translucent white: setIsLighten switches the
 * wash on or off, and draw paints it over the children.
 */
package com.welletec.ui.shared.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LightenLinearLayout extends LinearLayout {

    private boolean isLighten;
    /**
     * This is 0.7 of full opacity, truncated, so 178.5 becomes 178.
     */
    private static final int ALPHA = (int) (0.7f * 255);
    private Paint paint;

    public LightenLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsLighten(final boolean isLighten) {
        this.isLighten = isLighten;
        if (isLighten && paint == null) {
            paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAlpha(ALPHA);
            // ViewGroups skip their own drawing by default, and clearing that flag lets draw, and
            // with it the wash, run.
            setWillNotDraw(false);
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);
        if (isLighten) {
            canvas.drawPaint(paint);
        }
    }
}
