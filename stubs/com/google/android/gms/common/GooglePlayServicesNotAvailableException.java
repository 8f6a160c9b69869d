// Stand-in for Google Play services (play-services-base), written for this project from the
// calls the app makes. No Play services are behind it.
package com.google.android.gms.common;

/** Play services are missing. Declared by ProviderInstaller; never thrown here. */
public class GooglePlayServicesNotAvailableException extends Exception {
}
