/*
 * Static getter and setter for Location's package-private city field, callable from code outside
 * the package.
 */
package com.welletec.model;

public class Location$$PackageHelper {
    public static String accessLocation$FG$city(Location instance) {
        return instance.city;
    }
    public static void accessLocation$FS$city(Location instance, java.lang.String city) {
        instance.city = city;
    }
}
