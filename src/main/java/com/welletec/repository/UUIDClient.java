/*
 * Keeps a per-install identifier in a private preferences file. getOrCreateUUID returns an
 * Observable that, on each subscription, reads the stored id or creates one by SHA-1 hashing a
 * random UUID string and storing the hex result. hasUUID and getUUID only read the stored value
 * and never create it.
 */
package com.welletec.repository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.welletec.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;

/**
 * UUID Generation Helper
 *
 * Shared preferences are committed synchronously via commits instead of apply
 */
public class UUIDClient {
    /**
     * Lookup table that maps a 4-bit value to its lowercase hex digit.
     */
    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    private final String uniqueIdKey;
    private SharedPreferences uniquePreferences;

    public UUIDClient(Context appContext) {
        this.uniqueIdKey = appContext.getString(R.string.pref_unique_id);
        this.uniquePreferences = appContext.getSharedPreferences(
                appContext.getString(R.string.pref_random_value), Context.MODE_PRIVATE);
    }

    public boolean hasUUID() {
        return uniquePreferences.contains(uniqueIdKey);
    }

    @Nullable
    public String getUUID() {
        return uniquePreferences.getString(uniqueIdKey, null);
    }

    /**
     * Nothing runs until subscription, and each subscriber repeats the read, so an id is created
     * only when none is stored yet.
     */
    public Observable<String> getOrCreateUUID() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            @SuppressLint("CommitPrefEdits")
            public void call(Subscriber<? super String> subscriber) {
                String uuid;

                try {
                    uuid = uniquePreferences.getString(uniqueIdKey, null);

                    if (uuid == null) {
                        uuid = SHA1(UUID.randomUUID().toString());
                        // commit() persists the id synchronously before it is emitted, so a later
                        // read finds it.
                        uniquePreferences.edit().putString(uniqueIdKey, uuid).commit();
                    }

                    subscriber.onNext(uuid);
                } catch (Exception e) {
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        });
    }

    private static String SHA1(String text) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        // The input is a UUID string of ASCII hex digits and dashes, so the default charset yields
        // the same bytes on common platforms.
        md.update(text.getBytes());

        byte[] msg = md.digest();
        return asHex(msg);
    }

    /**
     * Each byte becomes two characters, high nibble first; for example 0xA5 gives "a5", and a
     * 20-byte SHA-1 digest gives 40 characters.
     */
    private static String asHex(byte[] buffer) {
        char[] chars = new char[buffer.length * 2];

        for (int i=0; i < buffer.length; i++) {
            // Masking with 0xF0 before the unsigned shift avoids sign extension of negative bytes,
            // keeping the index between 0 and 15.
            chars[i * 2] = HEX_CHARS[(buffer[i] & 0xF0) >>> 4];
            chars[i * 2 + 1] = HEX_CHARS[buffer[i] & 0x0F];
        }

        return new String(chars);
    }
}
