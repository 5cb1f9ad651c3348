/*
 * Reads a JSON file from the app's bundled assets and converts it to an object of the requested
 * type through the JSON converter, wrapped in an RxJava Observable. Nothing is read until the
 * Observable is subscribed, and each subscription opens and parses the file again.
 */
package com.welletec.repository.source;

import android.content.res.AssetManager;

import com.google.gson.stream.JsonReader;
import com.welletec.utils.L;
import com.welletec.utils.json.JsonConverter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;

import rx.Observable;

public class AssetsClient {

    private final AssetManager assetManager;
    private final JsonConverter jsonConverter;

    public AssetsClient(AssetManager assetManager, JsonConverter jsonConverter) {
        this.assetManager = assetManager;
        this.jsonConverter = jsonConverter;
    }

    public <T> Observable<T> open(final Type type, final String path) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() {
                JsonReader jsonReader = null;
                try {
                    InputStream open = assetManager.open(path);
                    jsonReader = new JsonReader(new InputStreamReader(open, Charset.defaultCharset()));
                    return jsonConverter.fromJson(jsonReader, type);
                } catch (Exception e) {
                    L.trace("Error loading json file: " + path);
                    throw new RuntimeException(e);
                } finally {
                    // The reader stays null if assetManager.open threw, so only a reader that was
                    // created is closed. Closing it also closes the wrapped stream. A failure
                    // while closing is dropped so it cannot replace the result or the first error.
                    if (jsonReader != null) {
                        try {
                            jsonReader.close();
                        } catch (IOException ignore) {
                            // ignore
                        }
                    }
                }
            }
        });
    }

}
