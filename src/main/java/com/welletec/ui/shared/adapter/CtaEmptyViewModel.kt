/*
 * Holds the data for a call-to-action row: a string resource id and the view type reported to the
 * adapter. Instances come from Builder, or from the public no-arg constructor, which the parcel
 * wrapper fills by reflection.
 */
package com.welletec.ui.shared.adapter

class CtaEmptyViewModel : ViewModel {

    internal var text: Int = 0
        private set

    override fun getType(): Int = viewModelType

    private var viewModelType: Int = 0

    constructor() : super() {}

    private constructor(builder: Builder) : super() {
        text = builder.text
        viewModelType = builder.viewModelType
    }

    class Builder {
        internal var text: Int = 0
            private set
        internal var viewModelType: Int = 0
            private set

        fun withViewModelType(viewModelType: Int): Builder {
            this.viewModelType = viewModelType
            return this
        }

        fun withText(value: Int): Builder {
            text = value
            return this
        }

        fun build(): CtaEmptyViewModel {
            return CtaEmptyViewModel(this)
        }
    }
}
