/*
 * Shows a call-to-action message row: it inflates item_message_cta, binds its TextView through
 * ButterKnife, and on bind resolves the string resource id held by a CtaEmptyViewModel into that
 * view.
 */
package com.welletec.ui.shared.adapter

import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.welletec.R

class CtaEmptyViewHolder(private val parentView: ViewGroup) : ViewHolder(parentView, R.layout.item_message_cta) {

    @BindView(R.id.text)
    internal lateinit var text: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(viewModel: ViewModel) {
        val cta = viewModel as CtaEmptyViewModel
        val text = parentView.resources.getString(cta.text)
        this.text.text = text
    }
}
