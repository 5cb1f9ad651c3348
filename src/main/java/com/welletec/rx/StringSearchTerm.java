/*
 * Search term backed by a single string. That string is returned as its value and also decides
 * equality and hash code, so two terms with the same text compare equal.
 */
package com.welletec.rx;

public class StringSearchTerm extends SearchTerm {

    String searchTerm;

    /**
     * Lets the parcel reader create an instance and fill the field afterward.
     */
    public StringSearchTerm() {}

    public StringSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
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

        return searchTerm.equals(that.searchTerm);

    }

    @Override
    public int hashCode() {
        return searchTerm.hashCode();
    }
}
