/*
 * Supplies BriteDatabase to the graph: get() takes an SQLiteOpenHelper from its provider and hands
 * it to the module method through the static proxy, which rejects null.
 */
package com.welletec.dagger.module;

import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideBriteDatabaseFactory implements Factory<BriteDatabase> {
    private final DatabaseModule module;
    
    /**
     * Read on each get(), so each call wraps whatever helper the provider returns at that time.
     */
    private final Provider<SQLiteOpenHelper> sqLiteOpenHelperProvider;
    
    public DatabaseModule_ProvideBriteDatabaseFactory(DatabaseModule module, Provider<SQLiteOpenHelper> sqLiteOpenHelperProvider) {
        this.module = module;
        this.sqLiteOpenHelperProvider = sqLiteOpenHelperProvider;
    }
    
    @Override
    public BriteDatabase get() {
        return proxyProvideBriteDatabase(module, sqLiteOpenHelperProvider.get());
    }
    
    public static DatabaseModule_ProvideBriteDatabaseFactory create(DatabaseModule module, Provider<SQLiteOpenHelper> sqLiteOpenHelperProvider) {
        return new DatabaseModule_ProvideBriteDatabaseFactory(module, sqLiteOpenHelperProvider);
    }
    
    /**
     * A null from provideBriteDatabase becomes a NullPointerException with the message below; a
     * non-null result is returned unchanged.
     */
    public static BriteDatabase proxyProvideBriteDatabase(DatabaseModule instance, SQLiteOpenHelper sqLiteOpenHelper) {
        return Preconditions.checkNotNull(instance.provideBriteDatabase(sqLiteOpenHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
