/*
 * Gives other code static access to ComposableString's package-private args and stringRes fields,
 * one getter and one setter per field.
 */
package com.welletec.adapter;

/**
 * Parcel helper for ComposableString
 */
@SuppressWarnings("unchecked")
public class ComposableString$$PackageHelper {

    public static String[] accessComposableString$FG$args(ComposableString composableString) {
        return composableString.args;
    }

    public static int accessComposableString$FG$stringRes(ComposableString composableString) {
        return composableString.stringRes;
    }

    /**
     * Stores the array reference as passed, so later changes to that array show through in the
     * target.
     */
    public static void accessComposableString$FS$args(ComposableString composableString, String[] args) {
        composableString.args = args;
    }

    public static void accessComposableString$FS$stringRes(ComposableString composableString, int stringRes) {
        composableString.stringRes = stringRes;
    }
}
