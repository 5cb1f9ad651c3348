/*
 * Shows a plain message row whose text can carry one inline picture. bind resolves the
 * StringEmptyViewModel's string resource and asks the model where its image placeholder sits. It
 * then covers that range with a square ImageSpan sized to the TextView's line height.
 * setIsLayoutDark only switches the text colour between white and dark gray.
 */
package com.welletec.ui.shared.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.widget.TextView
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.welletec.R

class StringEmptyViewHolder(private val parentView: ViewGroup) : ViewHolder(parentView, R.layout.item_message_string) {

    @BindView(R.id.text)
    internal lateinit var text: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(viewModel: ViewModel) {
        val stringMessage = viewModel as StringEmptyViewModel
        val text = parentView.resources.getString(stringMessage.text)
        val s = SpannableStringBuilder(text)
        val found = viewModel.findInlineImage(parentView.context)
        val drawableResourceId = viewModel.inlineImage
        if (found != null) {
            // found.last is one past the placeholder, which fits setSpan's exclusive end: for a
            // placeholder at 4, the range 4..8 spans characters 4 to 7.
            s.setSpan(makeImageSpan(parentView.context, drawableResourceId, this.text.lineHeight),
                    found.first, found.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.text.setText(s, TextView.BufferType.SPANNABLE)
    }

    fun setIsLayoutDark(isLayoutDark: Boolean) {
        val colorId = if (isLayoutDark) R.color.white else R.color.gray_darkest
        text.setTextColor(ContextCompat.getColor(itemView.context, colorId))
    }

    private fun makeImageSpan(context: Context, imageResId: Int, size: Int): ImageSpan {
        val drawable = context.resources.getDrawable(imageResId, null)
        drawable.mutate()
        drawable.setBounds(0, 0, size, size)
        return ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
    }

}
