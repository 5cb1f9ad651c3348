/*
 * Shows a buy button in a container that is hidden when the BuyButtonViewModel has no URL. The
 * container slides up into view whenever it was not visible and a URL arrives. Clicks forward the
 * model's URL to the listener set through setOnButtonClickListener. The click handler reads that
 * field at click time, so the listener may be set before or after bind.
 */
package com.welletec.adapter.event;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welletec.adapter.ViewModel;
import com.welletec.utils.L;

public class BuyButtonViewHolder {

    public interface OnButtonClickListener {
        void onBuyButtonClick(String url);
    }

    Button button;
    FrameLayout container;

    OnButtonClickListener onButtonClickListener;

    private ValueAnimator containerAnimator;

    public BuyButtonViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        onButtonClickListener = listener;
    }

    public void bind(ViewModel viewModel) {

        final BuyButtonViewModel buyButtonViewModel = (BuyButtonViewModel) viewModel;

        // Finish a running slide-in first, so a rebind cannot leave two animators moving the
        // container.
        if (containerAnimator != null) {
            containerAnimator.end();
        }

        if (!buyButtonViewModel.hasUrl()) {
            container.setVisibility(View.GONE);
        } else {
            if (container.getVisibility() != View.VISIBLE) {
                // The container starts one measured height below its resting place, and the
                // animator moves translationY to 0 after a 300 ms delay over 300 ms. An unmeasured
                // container has height 0, so it appears without a slide.
                container.setTranslationY(container.getMeasuredHeight());
                container.setVisibility(View.VISIBLE);
                containerAnimator = ObjectAnimator.ofFloat(container, "translationY", container.getTranslationY(), 0);
                containerAnimator.setStartDelay(300);
                containerAnimator.setDuration(300);
                containerAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                containerAnimator.start();
            }
        }

        // A new listener is set on each bind, so it always captures the latest model's URL.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    L.trace("buy button clicked : " + buyButtonViewModel.url);
                    onButtonClickListener.onBuyButtonClick(buyButtonViewModel.url);
                }
            }
        });
    }

}
