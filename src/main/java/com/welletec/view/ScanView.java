/*
 * Layout that animates a horizontal scan line sweeping up and down its height. An ObjectAnimator
 * drives scanPosition, which updates both the view and a BackgroundDrawable. The view draws a
 * bitmap line blended additively over the children, and the BackgroundDrawable fills the area
 * below the line with the overlay colour. Repeat callbacks count passes for a listener, and the
 * running flag is kept across state save and restore so the sweep resumes.
 */
package com.welletec.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.welletec.R;
import com.welletec.utils.L;

public class ScanView extends LinearLayout {

  private Matrix localMatrix;
  private Paint scanPaint;
  private RectF scanLineDrawableRect;

  private ObjectAnimator animator;
  private float scanPosition;
  private float scanLineHalfHeight;
  private int animationCyclesCount;
  private OnAnimationRepeatListener onAnimationRepeatListener;

  public ScanView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The drawable must be a BitmapDrawable, since its bitmap becomes the shader source.
    BitmapDrawable scanLine = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.scan_line,
        getContext().getTheme());
    // CLAMP fills everything outside the bitmap's bounds with its edge pixels.
    BitmapShader shader = new BitmapShader(scanLine.getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    localMatrix = new Matrix();
    shader.setLocalMatrix(localMatrix);
    scanPaint = new Paint();
    scanPaint.setShader(shader);
    // ADD sums the line's colour with what is already drawn, so it only lightens the content
    // beneath.
    scanPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));

    // Kept at the bitmap's intrinsic size and used to scale the line to the view.
    scanLineDrawableRect = new RectF(0,0, scanLine.getIntrinsicWidth(), scanLine.getIntrinsicHeight());

    // With a transparent default there is no visible overlay unless the ScanView styleable
    // supplies a colour at index 0.
    int overlayColor = ContextCompat.getColor(getContext(), android.R.color.transparent);

    if (null != attrs) {
      TypedArray a =
          getContext().obtainStyledAttributes(attrs, R.styleable.ScanView, defStyleAttr, 0);
      if (null != a) {
        try {
          overlayColor = a.getColor(0, overlayColor);
        } catch (Exception e) {
          L.e("Error while creating the view:", e);
        } finally {
          a.recycle();
        }
      }
    }

    BackgroundDrawable background = new BackgroundDrawable(overlayColor);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      setBackground(background);
    } else {
      setBackgroundDrawable(background);
    }

    // Needed so that draw runs and the scan line is painted on top of the children.
    setWillNotDraw(false);
  }

  public void setOnAnimationRepeatListener(OnAnimationRepeatListener onAnimationRepeatListener) {
    this.onAnimationRepeatListener = onAnimationRepeatListener;
  }

  /**
   * The animator calls this through the "scanPosition" property name rather than by a direct call.
   */
  @SuppressWarnings("UnusedDeclaration")
  public void setScanPosition(float scanPosition) {
    this.scanPosition = scanPosition;
    // Skipped if another background has replaced the BackgroundDrawable.
    if (getBackground() instanceof BackgroundDrawable) {
      ((BackgroundDrawable)getBackground()).setScanPosition(scanPosition);
    }
  }

  public void startAnimation() {
    // Cancelling any previous animator keeps only one sweep running.
    stopAnimation();
    // Runs from 0 to the current height; a height of 0 before layout gives no movement until
    // onSizeChanged restarts it.
    animator = ObjectAnimator.ofFloat(this, "scanPosition", 0, getHeight());
    animator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationStart(Animator animation) {
        // A hardware layer is used only while animating and is dropped once the animation ends or
        // is cancelled.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animationCyclesCount = 0;
      }

      @SuppressWarnings("NullableProblems")
      @Override
      public void onAnimationEnd(Animator animation) {
        // Posted so that the layer change runs after the current animator callback returns.
        post(new Runnable() {
          @Override public void run() {
            setLayerType(View.LAYER_TYPE_NONE, null);
          }
        });
      }

      @SuppressWarnings("NullableProblems")
      @Override public void onAnimationRepeat(Animator animation) {
        // With REVERSE mode each repeat is one reversal, so the count rises once per one-way
        // sweep: 1 after the first climb, 2 after coming back down.
        animationCyclesCount++;
        if (onAnimationRepeatListener != null) {
          onAnimationRepeatListener.onAnimationRepeat(animationCyclesCount);
        }
      }
    });
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setRepeatMode(ValueAnimator.REVERSE);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    // Each one-way sweep takes 3000 ms.
    animator.setDuration(3000);
    animator.start();
  }

  public void stopAnimation() {
    if (null != animator) {
      // Cancelling a started animator also triggers onAnimationEnd, which releases the hardware
      // layer.
      animator.cancel();
      animator = null;
    }
  }

  public boolean isAnimationRunning() {
    // True from startAnimation until stopAnimation or detach, whatever the animator's own state.
    return null != animator;
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopAnimation();
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // The half height below uses the width scale only; for example, a 500x40 bitmap in a 1000-wide
    // view gives 20 * 1000 / 500 = 40.
    super.onSizeChanged(w, h, oldw, oldh);
    //half height of the scan line drawable, scaled to the view width
    scanLineHalfHeight = scanLineDrawableRect.centerY() * w / (scanLineDrawableRect.width());

    // Restarting gives the new animator an end value that matches the new height.
    if (null != animator) {
      startAnimation();
    }
  }

  @Override public void draw(@NonNull Canvas canvas) {
    super.draw(canvas);
    // The line is drawn only while an animator exists, though the background overlay stays at the
    // last position.
    if (null != animator) {
      //need to keep an aspect ratio
      float scaleX = canvas.getWidth() / scanLineDrawableRect.width();
      float scaleY = canvas.getHeight() / scanLineDrawableRect.height();
      // The smaller scale keeps the line within the canvas in both directions; scanLineHalfHeight
      // matches it when the width scale is the smaller one.
      float minScale = Math.min(scaleX, scaleY);
      localMatrix.reset();
      localMatrix.setScale(minScale, minScale);
      // Places the line's centre at the height minus scanPosition, so it rises from the bottom as
      // scanPosition grows. Example: height 2000, scanPosition 500 and half height 40 put the top
      // of the line at 1460 and its centre at 1500.
      localMatrix.postTranslate(0, getHeight() - scanPosition - scanLineHalfHeight);
      // Reapplied on every frame because the translation changes with scanPosition.
      scanPaint.getShader().setLocalMatrix(localMatrix);
      canvas.drawPaint(scanPaint);
    }
  }

  @Override protected Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();

    // Only whether an animator exists is saved, not the current position.
    boolean isRunning = null != animator;

    State state = new State(super.onSaveInstanceState(), isRunning);
    // Wrapping the State in a Bundle means onRestoreInstanceState must unwrap it under the same
    // key.
    bundle.putParcelable("ScanView.STATE", state);

    return bundle;
  }

  @Override protected void onRestoreInstanceState(Parcelable state) {
    if (state instanceof Bundle) {
      Bundle bundle = (Bundle) state;
      State customViewState = bundle.getParcelable("ScanView.STATE");
      boolean isAnimationRunning = customViewState.isAnimationRunning();

      // Starts before the superclass state is restored; the sweep takes its range from the height
      // at this moment.
      if (isAnimationRunning) {
        startAnimation();
      }

      super.onRestoreInstanceState(customViewState.getSuperState());
    } else {
      // Any other Parcelable is discarded, and the superclass restores from an empty state.
      super.onRestoreInstanceState(BaseSavedState.EMPTY_STATE);
    }
  }

  /**
   * Fills the area below the scan position with the overlay colour; setAlpha and setColorFilter
   * are ignored.
   */
  public static class BackgroundDrawable extends Drawable {
    private Paint overlayPaint = new Paint();
    private float scanPosition;

    public BackgroundDrawable(int overlayColor) {
      overlayPaint.setColor(overlayColor);
    }

    public void setScanPosition(float scanPosition) {
      this.scanPosition = scanPosition;
      // invalidateSelf makes the host view redraw the background on each animation step.
      invalidateSelf();
    }

    @Override public void setAlpha(int alpha) { /*NOP*/ }

    @Override public void setColorFilter(ColorFilter colorFilter) { /*NOP*/ }

    @Override public int getOpacity() {
      return PixelFormat.TRANSLUCENT;
    }

    @Override public void draw(Canvas canvas) {
      int clipWidth = canvas.getWidth();
      int clipHeight = canvas.getHeight();
      int clippingId = canvas.save();
      //the overlay covers the area below the scan position
      canvas.translate(0, clipHeight - scanPosition);
      // Example: height 2000 and scanPosition 500 shift the rect to start at 1500, so the bottom
      // 500 pixels are covered and the rest of the rect falls past the canvas edge.
      canvas.drawRect(0, 0, clipWidth, clipHeight, overlayPaint);
      // Restoring undoes the translate, so later drawing on the canvas is unaffected.
      canvas.restoreToCount(clippingId);
    }
  }

  /**
   * Parcelable saved state holding the superclass state plus the running flag as one byte.
   */
  protected static class State extends BaseSavedState {
    private final boolean isAnimationRunning;

    protected State(Parcel in) {
      super(in);
      // Must read in the same order that writeToParcel writes: the superclass fields first, then
      // the flag byte.
      isAnimationRunning = in.readByte() != 0;
    }

    public State(Parcelable superState, boolean isAnimationRunning) {
      super(superState);
      this.isAnimationRunning = isAnimationRunning;
    }

    public boolean isAnimationRunning() {
      return isAnimationRunning;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeByte((byte) (isAnimationRunning ? 1 : 0));
    }

    /**
     * CREATOR is the static field the Parcelable framework uses to rebuild a State from a parcel.
     */
    public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
      @Override public State createFromParcel(Parcel source) {
        return new State(source);
      }

      @Override public State[] newArray(int size) {
        return new State[size];
      }
    };
  }


  public interface OnAnimationRepeatListener {
    /**
     * Receives the number of reversals since the current animation started.
     */
    void onAnimationRepeat(int cycleCount);
  }
}
