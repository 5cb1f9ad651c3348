/*
 * Declares two form-encoded Retrofit POSTs for getting tokens: exchangeToken sends every map entry
 * as a form field, and swapSpotifyToken sends only a code field.
 */
package com.welletec.repository.source.network;

import com.welletec.model.SpotifyTokenSwapResponse;
import com.welletec.model.TokenResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SessionRepositoryClient {

    @FormUrlEncoded
    @POST("oauth/exchange")
    Observable<TokenResult> exchangeToken(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("spotify/swap")
    Observable<SpotifyTokenSwapResponse> swapSpotifyToken(@Field("code") String authCode);
}
