/*
 * Turns the device's music libraries into a list of Provider objects, one per taste source,
 * through the ContentResolver captured when the client is constructed. importTastes does no work
 * when called: it returns an Observable that reads both sources only once subscribed.
 */
package com.welletec.repository.source.contentresolver;

import android.content.ContentResolver;
import android.content.Context;

import com.welletec.model.Provider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Reads the music libraries on the device, one Provider per taste source.
 */
public class TasteContentResolverClient {
    private final ContentResolver contentResolver;

    public TasteContentResolverClient(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    public Observable<List<Provider>> importTastes() {
        // fromCallable runs the block again on each subscription, on the subscriber's thread
        // unless a scheduler is applied. An exception from either source ends the stream with
        // onError rather than emitting a partial list.
        return Observable.fromCallable(() -> {
            List<Provider> providers = new ArrayList<>();
            // The order is fixed: the media-store source first, then the Google Music source.
            providers.add(new AndroidMediaTasteSource().getProvider(contentResolver));
            providers.add(new GoogleMusicTasteSource().getProvider(contentResolver));
            return providers;
        });
    }
}
