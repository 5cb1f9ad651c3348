// Stand-in for the reactive location library (not served): a failed Play services connection; the stand-in provider makes none.
package pl.charmas.android.reactivelocation.observables;

/**
 * Carries no ConnectionResult, unlike the library's exception, which exposes one.
 */
public class GoogleAPIConnectionException extends RuntimeException {
}
