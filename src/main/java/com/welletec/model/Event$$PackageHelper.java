/*
 * Gives static read and write access to each of the twelve package-visible fields of Event. Each
 * field gets one getter named with FG and one setter named with FS. Every method works straight on
 * the field, with no checks and no copying. Code that cannot name those fields directly can use
 * these calls instead. A null instance fails with a NullPointerException on the field access.
 */
package com.welletec.model;

import java.util.List;

public class Event$$PackageHelper {

    /**
     * The getters return the stored reference itself. A caller that changes a returned TimeStamp,
     * Venue, Location or list changes the Event as well.
     */
    public static TimeStamp accessEvent$FG$end(Event instance) {
        return instance.end;
    }


    public static Float accessEvent$FG$popularity(Event instance) {
        return instance.popularity;
    }


    public static String accessEvent$FG$type(Event instance) {
        return instance.type;
    }


    public static String accessEvent$FG$uri(Event instance) {
        return instance.uri;
    }


    public static Location accessEvent$FG$location(Event instance) {
        return instance.location;
    }


    public static Venue accessEvent$FG$venue(Event instance) {
        return instance.venue;
    }


    /**
     * The return type is a raw List, so callers get no element type and must cast each element to
     * Performance themselves.
     */
    public static List accessEvent$FG$performances(Event instance) {
        return instance.performances;
    }


    public static String accessEvent$FG$ageRestriction(Event instance) {
        return instance.ageRestriction;
    }


    public static String accessEvent$FG$id(Event instance) {
        return instance.id;
    }


    public static String accessEvent$FG$displayName(Event instance) {
        return instance.displayName;
    }


    public static String accessEvent$FG$status(Event instance) {
        return instance.status;
    }


    public static TimeStamp accessEvent$FG$start(Event instance) {
        return instance.start;
    }


    /**
     * The setters overwrite the field with whatever they are given, null included. Nothing is
     * validated or cross-checked, so the end can be set before the start.
     */
    public static void accessEvent$FS$end(Event instance, TimeStamp end) {
        instance.end = end;
    }


    public static void accessEvent$FS$popularity(Event instance, Float popularity) {
        instance.popularity = popularity;
    }


    public static void accessEvent$FS$type(Event instance, String type) {
        instance.type = type;
    }


    public static void accessEvent$FS$uri(Event instance, String uri) {
        instance.uri = uri;
    }


    public static void accessEvent$FS$location(Event instance, Location location) {
        instance.location = location;
    }


    public static void accessEvent$FS$venue(Event instance, Venue venue) {
        instance.venue = venue;
    }


    /**
     * The parameter is a raw List, so the compiler does not check the element type at the call
     * site.
     */
    public static void accessEvent$FS$performances(Event instance, List performances) {
        instance.performances = performances;
    }


    public static void accessEvent$FS$ageRestriction(Event instance, String ageRestriction) {
        instance.ageRestriction = ageRestriction;
    }


    public static void accessEvent$FS$id(Event instance, String id) {
        instance.id = id;
    }


    public static void accessEvent$FS$displayName(Event instance, String displayName) {
        instance.displayName = displayName;
    }


    public static void accessEvent$FS$status(Event instance, String status) {
        instance.status = status;
    }


    public static void accessEvent$FS$start(Event instance, TimeStamp start) {
        instance.start = start;
    }

}
