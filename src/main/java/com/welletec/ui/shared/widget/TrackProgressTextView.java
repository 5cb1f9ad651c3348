/*
 * A text view that shows a progress count against a fixed threshold and passes the same progress
 * to its TrackProgressDrawable background. Every constructor runs init, which reads threshold from
 * XML and installs that background. setProgress then either animates the drawable's progress
 * property or sets it directly, and it always rewrites the text with the progress and the
 * threshold.
 */
package com.welletec.ui.shared.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.welletec.R;
import com.welletec.utils.L;

/**
 * A TextView that displays a count to 'threshold' and draws a background around it.
 */
public class TrackProgressTextView extends AppCompatTextView {

    private int threshold;

    private Animator animator;

    public TrackProgressTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public TrackProgressTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TrackProgressTextView(final Context context) {
        super(context);
        init(null);
    }

    private void init(final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TrackProgressTextView, 0, 0);
            if (a != null) {
                try {
                    // Defaults to 0 when the attribute is absent. There is no setter, so the
                    // drawable receives this value only once, at construction.
                    threshold = a.getInteger(R.styleable.TrackProgressTextView_threshold, 0);
                } catch (final Exception e) {
                    L.e("Error while creating the view:", e);
                } finally {
                    a.recycle();
                }
            }
        }
        setBackground(new TrackProgressDrawable(
                ContextCompat.getColor(getContext(), R.color.count_progress_background),
                threshold));
    }

    public int getThreshold() {
        return threshold;
    }

    public void setProgress(final int progress, final boolean animate) {
        // Relies on the background still being the one installed by init.
        final TrackProgressDrawable background = (TrackProgressDrawable) getBackground();
        if (animate) {
            if (animator != null) {
                // Any running animation is cancelled so that two animators never drive progress at
                // the same time.
                animator.cancel();
            }
            // The animation starts from the drawable's current progress, not from the last
            // requested value, so an interrupted animation continues from where it stopped.
            animator = ObjectAnimator.ofFloat(background, "progress", background.getProgress(), progress);
            animator.setInterpolator(new FastOutSlowInInterpolator());
            animator.start();
        } else {
            background.setProgress(progress);
        }
        // The text shows the target value right away, even while the drawable is still animating
        // toward it.
        setText(getResources().getString(R.string.expected_vibes_count_progress_format, progress, threshold));
    }

}
