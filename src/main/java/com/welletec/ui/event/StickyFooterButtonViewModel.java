/*
 * Base for footer models; subclasses supply a type tag and whether the footer is shown.
 */
package com.welletec.ui.event;

import com.welletec.ui.shared.adapter.ViewModel;

abstract class StickyFooterButtonViewModel extends ViewModel {
    @Override public abstract int getType();

    public abstract boolean isVisible();
}
