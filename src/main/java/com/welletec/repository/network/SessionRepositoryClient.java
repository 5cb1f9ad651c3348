package com.welletec.repository.network;

import com.welletec.model.TokenResult;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface SessionRepositoryClient {

    @FormUrlEncoded
    @POST("oauth/exchange")
    Observable<TokenResult> exchangeToken(@FieldMap Map<String, String> parameters);
}
