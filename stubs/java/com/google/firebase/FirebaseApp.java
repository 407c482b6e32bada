// Stand-in for Firebase core (FirebaseApp): the default app only holds the application context.
// Like the real SDK's start-up provider, getInstance() sets it up from the running application
// when initializeApp was not called.
package com.google.firebase;

import android.app.Application;
import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * This needs no FirebaseOptions and always makes the app. The real initializeApp reads the
     * options from resources and returns null when none are found.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            Context app = context.getApplicationContext();
            defaultApp = new FirebaseApp(app != null ? app : context);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            Application application = currentApplication();
            if (application == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            defaultApp = new FirebaseApp(application);
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
