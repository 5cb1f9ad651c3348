/*
 * Supplies a SharedPreferencesClient built from the injected Context, and each call creates a new
 * client since the method carries no scope annotation.
 */
package com.welletec.dagger.module;

import android.content.Context;

import com.welletec.repository.source.SharedPreferencesClient;

import dagger.Module;
import dagger.Provides;

@Module
public class SharedPreferencesModule {
  @Provides
  public SharedPreferencesClient sharedPreferencesClient(Context context) {
    return new SharedPreferencesClient(context);
  }
}
