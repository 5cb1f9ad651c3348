/*
 * Four login kinds: NONE, FACEBOOK, SPOTIFY and MANUAL.
 */
package com.welletec.ui.shared;

public enum LoginType {
    NONE,FACEBOOK,SPOTIFY,MANUAL
}
