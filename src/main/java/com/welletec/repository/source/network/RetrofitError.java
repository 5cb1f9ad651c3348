package com.welletec.repository.source.network;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Identifies the kind of a request error.
 */
public class RetrofitError {
    /**
     * Returns retrofit error kind
     */
    public static Kind getKind(Throwable throwable) {
        // An IOException means a network error.
        return throwable instanceof IOException ? Kind.NETWORK
                : throwable instanceof HttpException ? Kind.HTTP
                : Kind.UNKNOWN;
    }

    /**
     * A null throwable is neither type checked, so it is classed as UNKNOWN.
     */
    public enum Kind {
        NETWORK, HTTP, UNKNOWN
    }
}
