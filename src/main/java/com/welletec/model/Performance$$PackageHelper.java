/*
 * Static get and set pairs, one pair for each of the six package-private fields of Performance:
 * artist, displayName, id, billing, eventId and billingIndex. Each method reads or assigns its
 * field directly, with no check and no side effect on the other fields. Nulls pass through both
 * ways.
 */
package com.welletec.model;

public class Performance$$PackageHelper {

    /**
     * Every accessor dereferences its Performance argument, so a null argument throws
     * NullPointerException.
     */
    public static Artist accessPerformance$FG$artist(Performance performance) {
        return performance.artist;
    }

    public static String accessPerformance$FG$displayName(Performance performance) {
        return performance.displayName;
    }

    public static String accessPerformance$FG$id(Performance performance) {
        return performance.id;
    }

    public static String accessPerformance$FG$billing(Performance performance) {
        return performance.billing;
    }

    public static String accessPerformance$FG$eventId(Performance performance) {
        return performance.eventId;
    }

    public static Integer accessPerformance$FG$billingIndex(Performance performance) {
        return performance.billingIndex;
    }

    /**
     * Each setter overwrites one field and leaves the others as they were; passing null clears
     * that field.
     */
    public static void accessPerformance$FS$artist(Performance performance, Artist artist) {
        performance.artist = artist;
    }

    public static void accessPerformance$FS$displayName(Performance performance, String displayName) {
        performance.displayName = displayName;
    }

    public static void accessPerformance$FS$id(Performance performance, String id) {
        performance.id = id;
    }

    public static void accessPerformance$FS$billing(Performance performance, String billing) {
        performance.billing = billing;
    }

    public static void accessPerformance$FS$eventId(Performance performance, String eventId) {
        performance.eventId = eventId;
    }

    public static void accessPerformance$FS$billingIndex(Performance performance, Integer billingIndex) {
        performance.billingIndex = billingIndex;
    }
}
