/*
 * Abstract search query that exposes its value as a string for paging.
 */
package com.welletec.ui.shared.pagination;

public abstract class SearchTerm {

    public abstract String getStringValue();

}
