/*
 * Produces the SQLiteOpenHelper by passing a Context from its Provider to
 * DatabaseModule.provideSQLiteOpenHelper, and refuses null.
 */
package com.welletec.dagger.module;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSQLiteOpenHelperFactory implements Factory<SQLiteOpenHelper> {
  private final DatabaseModule module;

  /**
   * Queried anew on every get().
   */
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideSQLiteOpenHelperFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteOpenHelper get() {
    // The declared type is the platform's SQLiteOpenHelper, so consumers see only that API; each
    // call asks the module again, with no caching here.
    return proxyProvideSQLiteOpenHelper(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideSQLiteOpenHelperFactory create(DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideSQLiteOpenHelperFactory(module, contextProvider);
  }

  /**
   * Static path taking a Context directly; a null helper throws NullPointerException with the
   * shown message.
   */
  public static SQLiteOpenHelper proxyProvideSQLiteOpenHelper(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideSQLiteOpenHelper(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
