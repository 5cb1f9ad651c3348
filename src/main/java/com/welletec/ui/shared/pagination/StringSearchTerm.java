/*
 * Search term backed by one string and compared by that string, so two terms with the same text,
 * or both null, are equal.
 */
package com.welletec.ui.shared.pagination;

public class StringSearchTerm extends SearchTerm {

    String searchTerm;

    /**
     * Used by the parcel reader, which fills searchTerm afterwards.
     */
    public StringSearchTerm() {
    }

    public StringSearchTerm(String str) {
        this.searchTerm = str;
    }

    @Override
    public String getStringValue() {
        return searchTerm;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StringSearchTerm that = (StringSearchTerm) o;

        return searchTerm != null ? searchTerm.equals(that.searchTerm) : that.searchTerm == null;

    }

    @Override
    public int hashCode() {
        return searchTerm != null ? searchTerm.hashCode() : 0;
    }

}
