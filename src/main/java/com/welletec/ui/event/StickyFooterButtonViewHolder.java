/*
 * Drives a footer button that reports either a purchase URL or an on-sale date, depending on the
 * bound model's type. bind first cancels any running slide-in. It then hides the footer for
 * invisible models or slides it up from below when it first appears, styles the button and
 * installs a click handler. That handler casts the model to BuyViewModel for type 8 or
 * RemindMeViewModel for type 9 and passes the value to the listener set by
 * setOnButtonClickListener.
 */
package com.welletec.ui.event;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewModel;
import com.welletec.utils.ColorStateListUtils;
import com.welletec.utils.L;

import org.threeten.bp.LocalDate;

class StickyFooterButtonViewHolder {
    @BindView(R.id.sticky_footer) FrameLayout container;
    @BindView(R.id.sticky_button) AppCompatButton button;

    private ValueAnimator containerAnimator;

    interface OnButtonClickListener {
        void onBuyButtonClick(String url);
        void onRemindMeButtonClick(LocalDate onSaleDate);
    }

    private OnButtonClickListener onButtonClickListener;

    StickyFooterButtonViewHolder(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @SuppressLint("RestrictedApi")
    public void bind(ViewModel viewModel) {
        final StickyFooterButtonViewModel footerModel = (StickyFooterButtonViewModel) viewModel;
        final Context context = container.getContext();

        // Cancelling stops a slide-in left over from an earlier bind, and resetting the
        // translation keeps the footer from stopping partly offscreen.
        if (containerAnimator != null) {
            containerAnimator.cancel();
            container.setTranslationY(0);
        }

        if (!footerModel.isVisible()) {
            container.setVisibility(View.GONE);
        } else if (container.getVisibility() != View.VISIBLE) {
            // Starts the footer one measured height below its place. If the footer has not been
            // measured yet, that height is 0 and it appears without sliding.
            container.setTranslationY(container.getMeasuredHeight());
            container.setVisibility(View.VISIBLE);
            containerAnimator = ObjectAnimator.ofFloat(container, "translationY", container.getTranslationY(), 0);
            containerAnimator.setStartDelay(300);
            containerAnimator.setDuration(300);
            containerAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            containerAnimator.start();
        }

        // Only type 9 gets the remind-me tint and text; every other type, including 8, gets the
        // other tint and text.
        if (footerModel.getType() == 9) {
            button.setSupportBackgroundTintList(
                    ColorStateListUtils.createButtonColorStateList(
                            context,
                            2131099805)
            );
            button.setText(context.getString(2131755207));
        } else {
            button.setSupportBackgroundTintList(
                    ColorStateListUtils.createButtonColorStateList(
                            context,
                            2131099752)
            );
            button.setText(context.getString(2131755184));
        }

        button.setOnClickListener(view -> {
            if (onButtonClickListener != null) {
                // Types other than 8 and 9 do nothing on click, and with a null listener the click
                // does nothing at all.
                if (footerModel.getType() == 8) {
                    final BuyViewModel buyViewModel = (BuyViewModel) footerModel;
                    L.trace("buy button clicked : " + buyViewModel.url);
                    onButtonClickListener.onBuyButtonClick(buyViewModel.url);
                } else if (footerModel.getType() == 9) {
                    L.trace("remind me button clicked");
                    final RemindMeViewModel remindMeViewModel = (RemindMeViewModel) footerModel;
                    onButtonClickListener.onRemindMeButtonClick(remindMeViewModel.onSaleDate);
                }
            }
        });
    }
}
