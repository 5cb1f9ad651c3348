/*
 * Keeps one identifier in its own preferences file. The first request makes a random UUID, hashes
 * its string form with SHA-1 into 40 lowercase hex characters and saves the result; later requests
 * return the saved value. hasUUID and getUUID only read, giving false or null before any creation.
 */
package com.welletec.repository.source;

import android.content.Context;
import android.content.SharedPreferences;

import com.welletec.R;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import rx.Observable;

public class UUIDClient {

    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();
    private final SharedPreferences uniquePreferences;
    private final String uniqueIdKey;

    public UUIDClient(Context context) {
        uniqueIdKey = context.getString(R.string.preference_unique_id_key);
        uniquePreferences = context.getSharedPreferences(context.getString(R.string.preference_unique_file), Context.MODE_PRIVATE);
    }

    public boolean hasUUID() {
        return uniquePreferences.contains(uniqueIdKey);
    }

    public String getUUID() {
        return uniquePreferences.getString(uniqueIdKey, null);
    }

    public Observable<String> getOrCreateUUID() {
        // defer repeats the lookup on each subscription, so a value saved by an earlier subscriber
        // is found and reused.
        return Observable.defer(() -> {
            try {
                String uuid = uniquePreferences.getString(uniqueIdKey, null);
                if (uuid == null) {
                    uuid = SHA1(UUID.randomUUID().toString());
                    // commit writes synchronously on the subscribing thread, so the id is on disk
                    // before it is emitted.
                    uniquePreferences.edit().putString(uniqueIdKey, uuid).commit();
                }
                return Observable.just(uuid);
            } catch (NoSuchAlgorithmException e) {
                return Observable.error(e);
            }
        });
    }

    private static String SHA1(String text) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(text.getBytes(Charset.defaultCharset()));
        byte[] sha1hash = md.digest();
        return asHex(sha1hash);
    }

    private static String asHex(byte[] buf) {
        char[] chars = new char[2 * buf.length];
        for (int i = 0; i < buf.length; ++i) {
            // Masking before shifting removes sign extension. For example, byte 0xAB is int -85; &
            // 0xF0 gives 0xA0, and >>> 4 gives 10, which is 'a'. The low nibble 0x0B gives 'b'.
            chars[2 * i] = HEX_CHARS[(buf[i] & 0xF0) >>> 4];
            chars[2 * i + 1] = HEX_CHARS[buf[i] & 0x0F];
        }
        return new String(chars);
    }
}
