/*
 * Connects the card, the vendor and details texts, the access button, the code text, the lede text
 * and the code box of WelletecPresaleTicketViewHolder to the views under the given root. unbind
 * releases them again.
 */
package com.welletec.ui.event;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welletec.R;

public final class WelletecPresaleTicketViewHolder_ViewBinding implements Unbinder {
  private WelletecPresaleTicketViewHolder target;

  /**
   * Binds seven views. Each throws if its id is missing or mistyped.
   */
  public WelletecPresaleTicketViewHolder_ViewBinding(WelletecPresaleTicketViewHolder target,
      View source) {
    this.target = target;

    // The CardView, Button and ConstraintLayout lookups check their own widget classes, while the
    // four text fields are checked only as TextView.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.ticketVendor = Utils.findRequiredViewAsType(source, R.id.ticket_vendor, "field 'ticketVendor'", TextView.class);
    target.presaleDetails = Utils.findRequiredViewAsType(source, R.id.presale_details, "field 'presaleDetails'", TextView.class);
    target.getAccessButton = Utils.findRequiredViewAsType(source, R.id.get_access_button, "field 'getAccessButton'", Button.class);
    target.presaleCode = Utils.findRequiredViewAsType(source, R.id.presale_code, "field 'presaleCode'", TextView.class);
    target.codeBoxLedeText = Utils.findRequiredViewAsType(source, R.id.code_box_lede_text, "field 'codeBoxLedeText'", TextView.class);
    target.presaleCodeBox = Utils.findRequiredViewAsType(source, R.id.presale_code_box, "field 'presaleCodeBox'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WelletecPresaleTicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind hits the check above and throws
    // instead of clearing an already released holder.
    this.target = null;

    target.cardView = null;
    target.ticketVendor = null;
    target.presaleDetails = null;
    target.getAccessButton = null;
    target.presaleCode = null;
    target.codeBoxLedeText = null;
    target.presaleCodeBox = null;
  }
}
