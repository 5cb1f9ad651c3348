/*
 * Abstract search term; subclasses supply its value as a string.
 */
package com.welletec.rx;

public abstract class SearchTerm {
    public abstract String getStringValue();
}
