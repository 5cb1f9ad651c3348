/*
 * Sets up the SQLite stack: an open helper, a SqlBrite wrapper over it, and an EventDatabaseClient
 * on that wrapper, each built from the one before.
 */
package com.welletec.dagger.module;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.welletec.repository.source.database.EventDatabaseClient;
import com.welletec.repository.source.database.WelletecDatabaseOpenHelper;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import rx.schedulers.Schedulers;

public class DatabaseModule {
    public BriteDatabase provideBriteDatabase(SQLiteOpenHelper sqLiteOpenHelper) {
        // SqlBrite delivers query notifications on the scheduler given here, the RxJava io
        // scheduler.
        return SqlBrite.create().wrapDatabaseHelper(sqLiteOpenHelper, Schedulers.io());
    }

    public SQLiteOpenHelper provideSQLiteOpenHelper(Context context) {
        // clearDatabase runs before the helper is created, on every call of this method.
        WelletecDatabaseOpenHelper.clearDatabase(context);

        return new WelletecDatabaseOpenHelper(context);
    }

    public EventDatabaseClient provideEventDatabaseClient(BriteDatabase briteDatabase) {
        return new EventDatabaseClient(briteDatabase);
    }
}
