/*
 * An image view that paints an optional drawable on top of its image. The constructor reads that
 * drawable once from the gradientDrawable XML attribute, and every draw pass lays it over the full
 * canvas after the normal image drawing.
 */
package com.welletec.ui.shared.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.welletec.R;
import com.welletec.utils.L;

public class GradientOverlayImageView extends AppCompatImageView {

    private Drawable gradient;

    public GradientOverlayImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GradientOverlayImageView, 0, 0);
            if (a != null) {
                try {
                    // If the attribute is missing, gradient stays null, and a failure is only
                    // logged, so in either case the view draws as a plain image view.
                    gradient = a.getDrawable(R.styleable.GradientOverlayImageView_gradientDrawable);
                } catch (Exception e) {
                    L.e("Error while creating the view:", e);
                } finally {
                    a.recycle();
                }
            }
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);
        if (gradient != null) {
            gradient.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            gradient.draw(canvas);
        }
    }
}
