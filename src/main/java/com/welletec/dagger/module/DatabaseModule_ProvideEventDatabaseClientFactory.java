/*
 * Supplies EventDatabaseClient to the graph: get() pulls a BriteDatabase from its provider and
 * passes it to the module through the static proxy, which rejects a null result.
 */
package com.welletec.dagger.module;

import com.welletec.repository.source.database.EventDatabaseClient;
import com.squareup.sqlbrite.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideEventDatabaseClientFactory implements Factory<EventDatabaseClient> {
    private final DatabaseModule module;
    
    /**
     * Queried on every get(); because the module uses new, each get() returns a distinct client
     * over the provider's current database.
     */
    private final Provider<BriteDatabase> briteDatabaseProvider;
    
    public DatabaseModule_ProvideEventDatabaseClientFactory(DatabaseModule module, Provider<BriteDatabase> briteDatabaseProvider) {
        this.module = module;
        this.briteDatabaseProvider = briteDatabaseProvider;
    }
    
    @Override
    public EventDatabaseClient get() {
        return proxyProvideEventDatabaseClient(module, briteDatabaseProvider.get());
    }
    
    /**
     * Static alternative to the constructor; nothing is checked until get() runs.
     */
    public static DatabaseModule_ProvideEventDatabaseClientFactory create(DatabaseModule module, Provider<BriteDatabase> briteDatabaseProvider) {
        return new DatabaseModule_ProvideEventDatabaseClientFactory(module, briteDatabaseProvider);
    }
    
    /**
     * Null from provideEventDatabaseClient raises NullPointerException with the message below.
     */
    public static EventDatabaseClient proxyProvideEventDatabaseClient(DatabaseModule instance, BriteDatabase briteDatabase) {
        return Preconditions.checkNotNull(instance.provideEventDatabaseClient(briteDatabase),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
