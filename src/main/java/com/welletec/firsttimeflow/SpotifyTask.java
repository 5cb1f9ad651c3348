/*
 * Runs a Spotify taste import for the current user with the given auth token and turns the outcome
 * into one FirstTimeFlowResult tagged with the SPOTIFY state. On success it sends an analytics
 * event with the number of artist ids found and emits a status 1 result. Errors whose
 * RetrofitError kind is not UNKNOWN become a status 2 result with a title resource, plus the
 * server's message when an HTTP error body can be parsed. UNKNOWN errors are logged and passed on
 * to the subscriber as errors.
 */
package com.welletec.firsttimeflow;

import android.support.v4.util.ArrayMap;

import com.welletec.json.JsonReader;
import com.welletec.model.ImportResults;
import com.welletec.model.PagedResults;
import com.welletec.model.Taste;
import com.welletec.network.RetrofitError;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.repository.UserRepository;
import com.welletec.utils.L;

import retrofit.HttpException;
import retrofit.Response;

import rx.Observable;
import rx.functions.Func1;

public class SpotifyTask {

  private final UserRepository userRepository;
  private final AnalyticsRepository analyticsRepository;
  private final JsonReader jsonReader;
  private final String authToken;

  public SpotifyTask(UserRepository userRepository, AnalyticsRepository analyticsRepository, JsonReader jsonReader, String authToken) {
    this.userRepository = userRepository;
    this.analyticsRepository = analyticsRepository;
    this.jsonReader = jsonReader;
    this.authToken = authToken;
  }

  public Observable<FirstTimeFlowResult> getObservable() {
    return userRepository.spotifyImport(":me", authToken)
        .flatMap(new Func1<PagedResults<ImportResults>, Observable<FirstTimeFlowResult>>() {
          @Override
          public Observable<FirstTimeFlowResult> call(PagedResults<ImportResults> importResultsPagedResults) {
            Taste taste = importResultsPagedResults.getResultsPage().getResults().getTaste();
            // The count falls back to 0 when the taste or its artist id list is null, so the event
            // is always sent; a list of 3 ids gives artists_found 3.
            int artistIdsFound = (taste != null && taste.getArtistIds() != null) ? taste.getArtistIds().size() : 0;
            ArrayMap<String, Object> mpProperties = new ArrayMap<>();
            mpProperties.put("artists_found", artistIdsFound);
            mpProperties.put("source", "spotify");
            analyticsRepository.mpUkSendEvent("startup_tasteimport_prompt - spotify_scan_complete", mpProperties);
            return Observable.just(new FirstTimeFlowResult.Builder().state(FirstTimeFlowManager.State.SPOTIFY).status(1).build());
          }
        })
        .onErrorResumeNext(new Func1<Throwable, Observable<FirstTimeFlowResult>>() {
          @Override
          public Observable<FirstTimeFlowResult> call(Throwable throwable) {
            L.d(throwable.getMessage(), throwable);
            Observable<FirstTimeFlowResult> result;
            FirstTimeFlowResult.Builder resultBuilder = new FirstTimeFlowResult.Builder().state(FirstTimeFlowManager.State.SPOTIFY);

            // Only recognised Retrofit failures are turned into a normal result; anything of kind
            // UNKNOWN takes the else branch.
            if (RetrofitError.getKind(throwable) != RetrofitError.Kind.UNKNOWN) {
              try {
                // Status and title are set before the body is read, so they stay on the result
                // even if the parsing below throws.
                resultBuilder.status(2);
                resultBuilder.titleRes(2131230913);

                if (throwable instanceof HttpException) {
                  HttpException httpExceptionThrowable = (HttpException) throwable;
                  Response<?> response = httpExceptionThrowable.response();
                  // The error body is parsed with the same PagedResults shape as a normal
                  // response, and its error entry supplies the message shown to the user.
                  if (response != null && response.errorBody() != null) {
                    PagedResults pagedResults =
                        jsonReader.fromJson(response.errorBody().string(), PagedResults.class);
                    com.welletec.model.Error error = pagedResults.getResultsPage().getError();
                    if (error != null) {
                      resultBuilder.message(error.getMessage());
                    }
                  }
                }
              } catch (Exception exception) {
                // If reading or parsing the error body fails, the result keeps its status and
                // title, with no message.
                L.trace(throwable);
              }
              result = Observable.just(resultBuilder.build());
            } else {
              L.trace(throwable);
              // Re-emitting the original throwable makes the subscriber's onError handle failures
              // that could not be classified.
              result = Observable.error(throwable);
            }

            return result;
          }
        });
  }
}
