/*
 * Holds a string resource id and its format arguments so the text can be built later from a
 * Context. The Builder collects both values, and build copies them into a new instance.
 */
package com.welletec.adapter;

import android.content.Context;
import android.support.annotation.StringRes;

import com.welletec.R;

public class ComposableString {

    @StringRes
    int stringRes;

    String[] args;

    public String toString(Context context) {
        // A stringRes of 0, the Builder's default, gives an empty string with no resource lookup.
        // Otherwise args are passed as the format arguments.
        return (stringRes == 0) ? "" :
                context.getString(stringRes, (Object[])args);
    }

    public static class Builder {

        @StringRes
        private int stringRes;

        private String[] args;

        public Builder stringRes(@StringRes int stringRes) {
            this.stringRes = stringRes;
            return this;
        }

        public Builder args(String... args) {
            this.args = args;
            return this;
        }

        /**
         * Sets both fields at once, replacing any stringRes or args set earlier on this builder.
         */
        public Builder identity(String name) {
            this.stringRes = R.string.fmt_show_attendee_identity;
            this.args = new String[] { name };
            return this;
        }

        public ComposableString build() {
            ComposableString string = new ComposableString();
            string.stringRes = stringRes;
            string.args = args;
            return string;
        }
    }
}
