/*
 * Stores and reads the state of the first-time flow through shared preferences: the current step,
 * completion, whether location was fetched, the artist count, the chosen metro area, referrer data
 * and the Spotify login flag. The step is written by name, while an older ordinal value is still
 * read when no name is present. The two Observable setters write only when subscribed.
 */
package com.welletec.repository;

import com.welletec.repository.source.SharedPreferencesClient;
import com.welletec.ui.firsttimeflow.FirstTimeFlowManager;
import com.welletec.utils.Optional;

import rx.Observable;

public class FirstTimeFlowRepository {

    private final SharedPreferencesClient sharedPreferencesClient;

    public FirstTimeFlowRepository(SharedPreferencesClient sharedPreferencesClient) {
        this.sharedPreferencesClient = sharedPreferencesClient;
    }

    public FirstTimeFlowManager.State getState() {
        // Prefer the state stored by name; fall back to the older ordinal value
        String stringState = sharedPreferencesClient.getFirstTimeFlowStateString();

        if (stringState == null) {
            // Maps the stored ordinal onto the enum order, so 0 gives the first constant; a value
            // outside the range of State constants throws an index exception.
            int intState = sharedPreferencesClient.getFirstTimeFlowState();
            return FirstTimeFlowManager.State.values()[intState];
        }

        // valueOf throws if the stored name matches no constant, for example after a constant is
        // renamed.
        return FirstTimeFlowManager.State.valueOf(stringState);
    }

    public void saveStateAsync(FirstTimeFlowManager.State state) {
        // Writes only the name form, so once any state is saved, getState reads it by name and
        // never falls back to the ordinal.
        sharedPreferencesClient.saveFirstTimeFlowStateStringAsync(state.name());
    }

    public boolean isFirstTimeFlowComplete() {
        return sharedPreferencesClient.isFirstTimeFlowComplete();
    }

    public void setFirstTimeFlowCompleteAsync() {
        // Asynchronous write; setFirstTimeFlowComplete below is the synchronous variant for
        // callers that read the value right after.
        sharedPreferencesClient.setFirstTimeFlowCompleteAsync();
    }

    public void setFirstTimeFlowComplete() {
        sharedPreferencesClient.setFirstTimeFlowComplete();
    }

    public boolean wasLocationFetched() {
        return sharedPreferencesClient.hasFirstTimeFLowLocationFetched();
    }

    public void setLocationFetchedAsync(boolean fetched) {
        sharedPreferencesClient.setFirstTimeFlowLocationFetchedAsync(fetched);
    }

    public int getNumberArtistsTracked() {
        return sharedPreferencesClient.getFirstTimeFlowNumberArtistsTracked();
    }

    public Observable<Integer> setNumberArtistsTracked(final int numberArtistsTracked) {
        // fromCallable defers the write until subscription, so calling this without subscribing
        // stores nothing; the emitted value is the count just written.
        return Observable.fromCallable(() -> {
            sharedPreferencesClient.setFirstTimeFLowNumberArtistsTracked(numberArtistsTracked);
            return numberArtistsTracked;
        });
    }

    public String getMetroAreaId() {
        return sharedPreferencesClient.getFirstTimeFlowMetroAreaId();
    }

    public Observable<String> setMetroAreaId(final String metroAreaId) {
        // Same deferred pattern: the metro area id is stored only when the Observable is
        // subscribed, and the same id is then emitted.
        return Observable.fromCallable(() -> {
            sharedPreferencesClient.setFirstTimeFlowMetroAreaId(metroAreaId);
            return metroAreaId;
        });
    }

    public Optional<String> getReferrerString() {
        // A missing referrer string becomes an absent Optional instead of null.
        return Optional.ofNullable(sharedPreferencesClient.getReferrerString());
    }

    public boolean isReferrerSent() {
        return sharedPreferencesClient.isReferrerSent();
    }

    public void setReferrerSentAsync() {
        sharedPreferencesClient.setReferrerSentAsync(true);
    }

    public void setFullReferrerStringAsync(final String referrerString) {
        sharedPreferencesClient.setFtfFullReferrerStringAsync(referrerString);
    }

    public void setLoginWithSpotifyAsync() {
        sharedPreferencesClient.setLoginWithSpotifyAsync();
    }

    public boolean isLoggedInWithSpotify() {
        return sharedPreferencesClient.isLoggedInWithSpotify();
    }
}
