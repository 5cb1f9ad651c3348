/*
 * Lists the three phases of a presale: before, during and after.
 */
package com.welletec.ui.event

enum class WelletecPresaleState {
    BEFORE_PRESALE, DURING_PRESALE, AFTER_PRESALE
}
