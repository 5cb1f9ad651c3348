/*
 * Creates the SQLite schema for artists, venues, events and performances under one fixed file
 * name. clearDatabase deletes that same file, so the next helper that opens it runs onCreate again
 * and starts with empty tables.
 */
package com.welletec.repository.source.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welletec.model.ArtistModel;
import com.welletec.model.EventModel;
import com.welletec.model.PerformanceModel;
import com.welletec.model.VenueModel;

/**
 * Local cache of the events the app has loaded. It is wiped whenever the graph is built, so it
 * never needs an upgrade path.
 */
public class WelletecDatabaseOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "welletec.db";
    private static final int DATABASE_VERSION = 1;

    public static void clearDatabase(Context context) {
        context.deleteDatabase(DATABASE_NAME);
    }

    public WelletecDatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each index is created after its own table. Artists and venues come before events, and
        // events come before performances, whose indexes point at event and artist ids.
        db.execSQL(ArtistModel.CREATE_TABLE);
        db.execSQL(VenueModel.CREATE_TABLE);
        db.execSQL(EventModel.CREATE_TABLE);
        db.execSQL(EventModel.CREATE_INDEX_VENUEID);
        db.execSQL(PerformanceModel.CREATE_TABLE);
        db.execSQL(PerformanceModel.CREATE_INDEX_EVENTID);
        db.execSQL(PerformanceModel.CREATE_INDEX_ARTISTID);
    }

    /**
     * Left empty. The declared version stays 1, and onUpgrade runs only when a stored file has a
     * lower version than the one passed to the constructor.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
