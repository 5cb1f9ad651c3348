/*
 * Shows one presale ticket row in one of two modes, chosen by the view model: a code box with a
 * gradient-coloured presale code, or a get-access button. Tapping the code box or the card copies
 * the code to the clipboard once per bind and then shows a confirmation text. Card and button taps
 * also notify the listener stored by bindClickListener. bind and copyText share
 * hasCopiedPresaleCode, and bind resets it together with the code-box and card listeners because
 * the holder is reused for other rows.
 */
package com.welletec.ui.event

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.CardView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.welletec.R
import com.welletec.ui.shared.adapter.ViewHolder
import com.welletec.ui.shared.adapter.ViewModel

class WelletecPresaleTicketViewHolder(parentView: ViewGroup) : ViewHolder(parentView, R.layout.welletec_presale_ticket_row) {

    @BindView(R.id.ticket_vendor) lateinit var ticketVendor: TextView
    @BindView(R.id.get_access_button) lateinit var getAccessButton: Button
    @BindView(R.id.presale_details) lateinit var presaleDetails: TextView
    @BindView(R.id.code_box_lede_text) lateinit var codeBoxLedeText: TextView
    @BindView(R.id.presale_code_box) lateinit var presaleCodeBox: ConstraintLayout
    @BindView(R.id.presale_code) lateinit var presaleCode: TextView
    @BindView(R.id.card_view) lateinit var cardView: CardView
    /**
     * True after the first copy since the last bind; copyText checks it so later taps do nothing.
     */
    private var hasCopiedPresaleCode = false

    var welletecPresaleTicketClickListener: EventAdapter.WelletecPresaleTicketClickListener? = null
        private set

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(viewModel: ViewModel?) {
        val resources = itemView.resources
        val welletecPresaleTicketViewModel = viewModel as WelletecPresaleTicketViewModel

        ticketVendor.text = welletecPresaleTicketViewModel.ticketVendor
        // Reset before the branches, because a reused holder would otherwise keep the previous
        // row's copied state and click handlers; the code-box branch sets new handlers only when
        // the code may be shown.
        hasCopiedPresaleCode = false
        presaleCodeBox.setOnClickListener(null)
        cardView.setOnClickListener(null)

        presaleDetails.text = if (welletecPresaleTicketViewModel.isPresaleRunning) {
            resources.getString(R.string.presale_running)
        } else {
            resources.getString(R.string.presale_starting, welletecPresaleTicketViewModel.formattedTime, welletecPresaleTicketViewModel.onSaleTimezoneAbbreviation, welletecPresaleTicketViewModel.formattedDate)
        }

        if (welletecPresaleTicketViewModel.shouldShowPresaleCodeBox) {
            getAccessButton.visibility = View.GONE
            presaleCodeBox.visibility = View.VISIBLE
            codeBoxLedeText.text = resources.getString(welletecPresaleTicketViewModel.codeBoxLedeTextId)
            presaleCode.text = welletecPresaleTicketViewModel.presaleCodeBoxText
            codeTextColour(welletecPresaleTicketViewModel)
            // When the box shows but the code may not be displayed, the box and the card stay
            // without click handlers.
            if (welletecPresaleTicketViewModel.shouldDisplayPresaleCode()) {
                presaleCodeBox.setOnClickListener {
                    copyText()
                }
                // The listener is notified on every card tap, even after copyText has stopped
                // copying.
                cardView.setOnClickListener {
                    copyText()
                    welletecPresaleTicketClickListener?.onWelletecPresaleTicketClicked(welletecPresaleTicketViewModel)
                }
            }
        } else {
            getAccessButton.visibility = View.VISIBLE
            presaleCodeBox.visibility = View.GONE
            getAccessButton.text = resources.getString(R.string.get_access)
            getAccessButton.setOnClickListener {
                welletecPresaleTicketClickListener?.onWelletecPresaleTicketClicked(welletecPresaleTicketViewModel)
            }
        }
    }

    fun codeTextColour(ticketViewModel: WelletecPresaleTicketViewModel) {
        // The gradient runs diagonally from the text's top-left corner across its measured width
        // and the text size, with stops at 0, 29% and 100%, and CLAMP repeats the end colours
        // beyond that area. The shader sits on the TextView's own paint, so it stays until the
        // next call replaces it.
        val textWidth = presaleCode.paint.measureText(ticketViewModel.presaleCodeBoxText)
        val textHeight = presaleCode.textSize
        val gradient = LinearGradient(0F, 0F, textWidth, textHeight, intArrayOf(Color.parseColor("#d12479"), Color.parseColor("#da0b46"), Color.parseColor("#e86c28")), floatArrayOf(0F, .29F, 1F), Shader.TileMode.CLAMP)
        val paint = presaleCode.paint
        paint.shader = gradient
        presaleCode.text = ticketViewModel.presaleCodeBoxText
        presaleCodeBox.visibility = if (ticketViewModel.shouldShowPresaleCodeBox) View.VISIBLE else View.GONE
    }

    fun bindClickListener(welletecPresaleTicketClickListener: EventAdapter.WelletecPresaleTicketClickListener) {
        this.welletecPresaleTicketClickListener = welletecPresaleTicketClickListener
    }

    // Copies the code only once, then replaces it with a confirmation text
    fun copyText() {
        if (!hasCopiedPresaleCode) {
            // If the clipboard service comes back null, nothing is copied, yet the text is still
            // replaced and the flag is still set.
            val clipboard = itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("text", presaleCode.text)
            clipboard?.setPrimaryClip(clip)
            presaleCode.text = itemView.context.getString(R.string.copied_text)
            hasCopiedPresaleCode = true
        }
    }
}
