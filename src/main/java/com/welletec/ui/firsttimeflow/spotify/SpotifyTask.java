/*
 * Runs the Spotify library import for the `":me"` user with the tokens from login and maps the
 * outcome to SPOTIFY step results. Each page that arrives sends a scan-complete analytics event
 * with the imported artist count and emits a status 1 result. A network error whose kind is not
 * UNKNOWN becomes a status 2 result with a title. If an HTTP error body can be parsed, its error
 * message is attached to that result. An error of UNKNOWN kind is passed through unchanged, so it
 * reaches the subscriber's `onError`.
 */
package com.welletec.ui.firsttimeflow.spotify;

import android.os.Bundle;

import com.welletec.model.ImportResults;
import com.welletec.model.PagedResults;
import com.welletec.model.Taste;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.repository.source.network.RetrofitError;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.ui.firsttimeflow.StepResult;
import com.welletec.utils.L;
import com.welletec.utils.json.JsonConverter;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;

class SpotifyTask {

    private final UserRepository userRepository;
    private final AnalyticsRepository analyticsRepository;

    private final JsonConverter jsonConverter;

    /**
     * Both tokens come from the Spotify login response and are passed unchanged to the repository.
     */
    private final String accessToken;
    private final String refreshToken;

    SpotifyTask(UserRepository userRepository,
                AnalyticsRepository analyticsRepository,
                JsonConverter jsonConverter,
                String accessToken,
                String refreshToken) {
        this.userRepository = userRepository;
        this.analyticsRepository = analyticsRepository;
        this.jsonConverter = jsonConverter;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public Observable<StepResult> getObservable() {
        return userRepository.spotifyImport(":me", accessToken, refreshToken)
                .flatMap(new Func1<PagedResults<ImportResults>, Observable<StepResult>>() {
                    @Override
                    public Observable<StepResult> call(PagedResults<ImportResults> importResults) {
                        Taste taste = importResults.resultsPage().results().taste();
                        // The count falls back to 0 when the taste or its id list is missing, e.g.
                        // 12 ids report 12 and a null taste reports 0.
                        int artistImported = (taste != null && taste.artistIds() != null) ? taste.artistIds().size() : 0;
                        Bundle bundle = new Bundle();
                        bundle.putInt("artists_found", artistImported);
                        bundle.putString("source", "spotify");
                        analyticsRepository.sendEvent("startup_tasteimport_prompt - spotify_scan_complete", bundle);

                        return Observable.just(new StepResult.Builder()
                                .state(FirstTimeFlowManager.State.SPOTIFY)
                                .status(1)
                                .build());
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<StepResult>>() {
                    @Override
                    public Observable<StepResult> call(Throwable throwable) {
                        L.d(throwable.getMessage(), throwable);

                        StepResult.Builder builder = new StepResult.Builder()
                                .state(FirstTimeFlowManager.State.SPOTIFY);
                        // The kind is derived from the throwable by `RetrofitError`; only errors
                        // not classed as UNKNOWN are turned into a status 2 result, so the stream
                        // completes normally for them.
                        if (RetrofitError.getKind(throwable) != RetrofitError.Kind.UNKNOWN) {
                            try {
                                // If reading or parsing the body throws, the result keeps its
                                // status and title, with no message.
                                builder.status(2)
                                        .titleRes(2131755330);

                                // Use the server's error message from the response body when available
                                if (throwable instanceof HttpException) {
                                    Response response = ((HttpException) throwable).response();
                                    if (response != null && response.errorBody() != null) {
                                        // The error body is read as a string and parsed as a raw
                                        // `PagedResults`; each level is null-checked before the
                                        // message is taken.
                                        PagedResults errorPayload = jsonConverter.fromJson(response.errorBody().string(), PagedResults.class);
                                        if (errorPayload != null && errorPayload.resultsPage() != null && errorPayload.resultsPage().error() != null) {
                                            builder.message(errorPayload.resultsPage().error().message());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure while reading or parsing is only traced; the partly
                                // built result is still emitted below.
                                L.trace(e);
                            }
                            return Observable.just(builder.build());
                        } else {
                            L.trace(throwable);
                            // Passing the error on leaves it to the subscriber; in
                            // `SpotifyFragment` that rethrows it from a posted runnable.
                            return Observable.error(throwable);
                        }
                    }
                });
    }
}
