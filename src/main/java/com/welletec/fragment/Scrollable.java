/*
 * Declares one operation for content that can scroll back to its top.
 */
package com.welletec.fragment;

public interface Scrollable {

    void scrollToTop();

}
