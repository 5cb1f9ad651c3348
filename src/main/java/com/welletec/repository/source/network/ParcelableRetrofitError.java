/*
 * Captures a request failure as plain data (its kind, its message and, for HTTP errors, the status
 * and headers) so the generated wrapper can write it to a Parcel and it can later be handed to
 * ErrorHandler.onError.
 */
package com.welletec.repository.source.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import okhttp3.Headers;

import java.util.Map;

import retrofit2.adapter.rxjava.HttpException;
import retrofit2.Response;

public class ParcelableRetrofitError {
    /**
     * Fields are package-private so the wrapper and helper classes in this package can read and
     * assign them.
     */
    RetrofitError.Kind kind;
    @Nullable
    ParcelableResponse parcelableResponse;
    String throwableMessage;

    /**
     * Required by the generated Parcelable wrapper.
     */
    public ParcelableRetrofitError() {
    }

    public ParcelableRetrofitError(Throwable throwable) {
        this.kind = RetrofitError.getKind(throwable);
        // Non-HTTP failures and HttpExceptions without a response leave parcelableResponse null.
        if (throwable instanceof HttpException && ((HttpException) throwable).response() != null) {
            this.parcelableResponse = new ParcelableResponse(((HttpException) throwable).response());
        }
        this.throwableMessage = throwable.getMessage();
    }

    @Nullable
    public ParcelableResponse getResponse() {
        return parcelableResponse;
    }

    @NonNull
    public RetrofitError.Kind getKind() {
        return kind;
    }

    @Override
    public String toString() {
        return "ParcelableRetrofitError{" +
                "parcelableResponse=" + parcelableResponse +
                ", kind=" + kind +
                ", throwableMessage='" + throwableMessage + '\'' +
                '}';
    }

    public static class ParcelableResponse {
        int status;
        Map<String, String> headers;

        /**
         * Required by the generated Parcelable wrapper.
         */
        public ParcelableResponse() {}

        /**
         * Headers are keyed by name, so a repeated header keeps only its last value; two
         * Set-Cookie lines end up as one entry.
         */
        public ParcelableResponse(@NonNull Response response) {
            status = response.code();
            headers = new ArrayMap<>();
            Headers responseHeaders = response.headers();
            for (int i = 0; i < responseHeaders.size(); i++) {
                headers.put(responseHeaders.name(i), responseHeaders.value(i));
            }
        }

        public int getStatus() {
            return status;
        }

        public ArrayMap<String, String> getHeaders() {
            // Headers read back from a Parcel come as a HashMap
            if (headers == null || headers instanceof ArrayMap) {
                // An ArrayMap is returned as the stored instance, so changes made by the caller
                // alter this response, and null stays null.
                return (ArrayMap<String, String>) headers;
            }
            // A HashMap is copied into a new ArrayMap on every call.
            ArrayMap<String, String> arrayMapHeaders = new ArrayMap<>();
            arrayMapHeaders.putAll(headers);
            return arrayMapHeaders;
        }

        @Override
        public String toString() {
            return "ParcelableResponse{" +
                    "status=" + status +
                    ", headers=" + headers +
                    '}';
        }
    }
}
