/*
 * Describes a plain message row: a string resource id, a view type, and an optional drawable id
 * for an inline picture. findInlineImage loads the string and locates the placeholder marker in
 * it, which the view holder then overlays with the drawable.
 */
package com.welletec.ui.shared.adapter

import android.content.Context

import kotlin.ranges.IntRange

class StringEmptyViewModel : ViewModel {

    internal var text: Int = 0
        private set

    override fun getType(): Int = viewModelType

    private var viewModelType: Int = 0

    // Drawable shown in place of ImageTag; 0 means none
    internal var inlineImage: Int = 0
        private set

    constructor() : super() {}

    private constructor(builder: Builder) : super() {
        text = builder.text
        viewModelType = builder.viewModelType
        inlineImage = builder.inlineImage
    }

    fun setText(text: Int) {
        this.text = text
    }

    /**
     * Returns null when no drawable is set or the marker is absent; only the first occurrence is
     * found. For "Tap %img here" it returns 4..8, one past the marker's end.
     */
    fun findInlineImage(context: Context): IntRange? {
        val message = context.getString(text)
        val start = message.indexOf(ImageTag)
        if (inlineImage == 0 || start == -1) return null
        return IntRange(start = start, endInclusive = start + ImageTag.length)
    }

    class Builder {
        internal var text: Int = 0
            private set
        internal var viewModelType: Int = 0
            private set
        internal var inlineImage: Int = 0
            private set


        fun withViewModelType(viewModelType: Int): Builder {
            this.viewModelType = viewModelType
            return this
        }

        fun withText(value: Int): Builder {
            text = value
            return this
        }

        fun build(): StringEmptyViewModel {
            return StringEmptyViewModel(this)
        }
    }

    companion object {
        // The inline image is displayed by replacing the ImageTag with the matching drawable
        private const val ImageTag: String = "%img"
    }
}
