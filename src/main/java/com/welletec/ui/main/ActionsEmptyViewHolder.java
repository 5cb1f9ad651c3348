/*
 * Binds an empty-state row from an ActionsEmptyViewModel: a title, an optional image, a subtitle
 * and two buttons whose presses go to a ButtonClickListener that may be set before or after
 * binding.
 */
package com.welletec.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welletec.R;
import com.welletec.ui.shared.adapter.ViewHolder;
import com.welletec.ui.shared.adapter.ViewModel;

public class ActionsEmptyViewHolder extends ViewHolder {

  public interface ButtonClickListener {
    void emptyRightButtonClicked();

    void emptyLeftButtonClicked();
  }

  @BindView(R.id.title)
  TextView title;

  @BindView(R.id.image)
  ImageView image;

  @BindView(R.id.subtitle)
  TextView subtitle;

  @BindView(R.id.left_button)
  TextView leftButton;

  @BindView(R.id.right_button)
  TextView rightButton;

  ButtonClickListener buttonClickListener;

  /**
   * ButterKnife.bind reads itemView, so it has to run after the base constructor has been given
   * the parent and the fixed resource id.
   */
  public ActionsEmptyViewHolder(ViewGroup parent) {
    super(parent, 2131492960);
    ButterKnife.bind(this, itemView);
  }

  public void setButtonClickListener(ButtonClickListener buttonClickListener) {
    this.buttonClickListener = buttonClickListener;
  }

  /**
   * Throws ClassCastException for any other ViewModel type. An imageId of 0 hides the image and
   * skips loading entirely.
   */
  @Override public void bind(ViewModel viewModel) {
    ActionsEmptyViewModel actionsEmptyViewModel = (ActionsEmptyViewModel) viewModel;
    title.setText(actionsEmptyViewModel.title);
    if (actionsEmptyViewModel.imageId != 0) {
      image.setVisibility(View.VISIBLE);
      Glide.with(image.getContext()).load(actionsEmptyViewModel.imageId).crossFade().into(image);
    } else {
      image.setVisibility(View.GONE);
    }
    subtitle.setText(actionsEmptyViewModel.subtitle);
    leftButton.setText(actionsEmptyViewModel.buttonLeft);
    rightButton.setText(actionsEmptyViewModel.buttonRight);
    // The listener field is read at click time, not captured here, so a listener set after bind
    // still gets presses, and with none set the presses are ignored.
    leftButton.setOnClickListener(v -> {
      if (buttonClickListener != null) {
        buttonClickListener.emptyLeftButtonClicked();
      }
    });
    rightButton.setOnClickListener(v -> {
      if (buttonClickListener != null) {
        buttonClickListener.emptyRightButtonClicked();
      }
    });
  }
}
