// Stand-in for Firebase Remote Config: the app only declares a field of this type and calls no
// member, so the class is empty.
package com.google.firebase.remoteconfig;

/**
 * Has no members and no way to get an instance, unlike Firebase's class, which offers
 * getInstance().
 */
public class FirebaseRemoteConfig {
    private FirebaseRemoteConfig() {
    }
}
