/*
 * Holds a string resource id plus string arguments and turns them into text only when a Context is
 * supplied, so the value can be built, compared and parcelled without resources. Builder sets both
 * fields, and equals and hashCode compare the id and the array contents.
 */
package com.welletec.ui.shared.adapter;

import android.content.Context;

import java.util.Arrays;

public class ComposableString {

    int stringRes;
    String[] args;

    /**
     * Returns the empty string when no resource id is set. Otherwise it checks whether the id
     * names a plurals resource, and in that case the first argument must parse as an int: args
     * {"3"} selects the form for quantity 3 and also fills the format with "3".
     */
    public String toString(Context context) {
        if (stringRes == 0) return "";
        // A plurals resource (the activity feed ages) takes its quantity from the first argument.
        if ("plurals".equals(context.getResources().getResourceTypeName(stringRes))) {
            return context.getResources().getQuantityString(stringRes, Integer.parseInt(args[0]), (Object[]) args);
        }
        return context.getString(stringRes, (Object[]) args);
    }

    public static class Builder {

        private int stringRes;
        private String[] args;

        public Builder stringRes(int stringRes) {
            this.stringRes = stringRes;
            return this;
        }

        /**
         * The varargs array is kept by reference, so later changes to an array passed in show up
         * in the built value.
         */
        public Builder args(String... args) {
            this.args = args;
            return this;
        }

        /**
         * Sets a fixed resource id, with the identity as its only format argument.
         */
        public Builder identity(String identity) {
            this.stringRes = 2131755136;
            this.args = new String[]{identity};
            return this;
        }

        public ComposableString build() {
            ComposableString composer = new ComposableString();
            composer.stringRes = stringRes;
            composer.args = args;
            return composer;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ComposableString that = (ComposableString) o;

        if (stringRes != that.stringRes) return false;
        // Arrays.equals compares element by element, and two null arrays count as equal.
        return Arrays.equals(args, that.args);

    }

    @Override
    public int hashCode() {
        int result = stringRes;
        result = 31 * result + Arrays.hashCode(args);
        return result;
    }
}
