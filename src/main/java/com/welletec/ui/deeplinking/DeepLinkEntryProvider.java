/*
 * Supplies the list of deep link entries, which DeepLinkRegistry reads once when it is
 * constructed.
 */
package com.welletec.ui.deeplinking;

import java.util.List;

public interface DeepLinkEntryProvider {
    List<DeepLinkEntry> getEntries();
}
