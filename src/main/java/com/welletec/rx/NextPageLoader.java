/*
 * Single-method callback that asks an implementer to load its next page.
 */
package com.welletec.rx;

public interface NextPageLoader {
    void loadNextPage();
}
