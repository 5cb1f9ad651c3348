/*
 * Describes the outcome of one first-time-flow step: which step it belongs to, a status code, and
 * optional dialog data (title resource, message, and whether the dialog can be cancelled). Results
 * are made through Builder, and the fields have no setters. The protected no-argument constructor
 * and protected fields let the Parceler wrapper create and fill instances directly. The tasks in
 * this package set status 1, 2 or 3.
 */
package com.welletec.firsttimeflow;

import android.text.TextUtils;

import org.parceler.Parcel;

@Parcel
public class FirstTimeFlowResult {
    // The step this result belongs to
    protected FirstTimeFlowManager.State state;
    // The status code of the step result
    protected int status;
    protected int titleRes;
    protected String message;
    protected boolean isCancelable;

    protected FirstTimeFlowResult() {
        // Here for parceler
    }

    /**
     * Copies every builder field, so a later builder change does not affect a result that has
     * already been built.
     */
    private FirstTimeFlowResult(Builder builder) {
        isCancelable = builder.isCancelable;
        state = builder.state;
        status = builder.status;
        titleRes = builder.titleRes;
        message = builder.message;
    }

    public FirstTimeFlowManager.State getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * Both parts are required: for example, titleRes 0 with a message "x" gives false, as does any
     * non-zero titleRes with a null or empty message.
     */
    public boolean hasDialogInfo() {
        return titleRes != 0 && !TextUtils.isEmpty(message);
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public static final class Builder {
        private FirstTimeFlowManager.State state;
        private int status;
        private int titleRes;
        private String message;
        /**
         * Defaults to true, so a result is non-cancelable only when isCancelable(false) is called;
         * status defaults to 0 and state to null when not set.
         */
        private boolean isCancelable = true;

        public Builder() {
        }

        public Builder state(FirstTimeFlowManager.State val) {
            state = val;
            return this;
        }

        public Builder status(int val) {
            status = val;
            return this;
        }

        public Builder titleRes(int val) {
            titleRes = val;
            return this;
        }

        public Builder message(String val) {
            message = val;
            return this;
        }

        public Builder isCancelable(boolean val) {
            isCancelable = val;
            return this;
        }

        public FirstTimeFlowResult build() {
            return new FirstTimeFlowResult(this);
        }
    }
}
