// Stand-in for Firebase Analytics (firebase-analytics), written for this project from the
// calls the app makes. No analytics service is behind it: events go nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/** One shared instance; logEvent drops the event. */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }
}
