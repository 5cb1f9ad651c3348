// Stand-in for the Crashlytics SDK (not served): keeps the user identity it is given; no reports are sent.
package com.crashlytics.android;

public class Crashlytics {

    private static volatile String userIdentifier;
    private static volatile String userName;

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void setUserName(String name) {
        userName = name;
    }
}
