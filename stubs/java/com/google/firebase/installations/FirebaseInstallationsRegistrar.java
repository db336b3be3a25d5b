/*
 * Stand-in for Firebase's com.google.firebase.installations.FirebaseInstallationsRegistrar under
 * the minified factory name the app calls. This build has no installations service, so the
 * factory makes none.
 */
package com.google.firebase.installations;

import unnamed.RestrictedContainer;

public final class FirebaseInstallationsRegistrar
{
    public static Object a(final RestrictedContainer container) {
        return null;
    }
}
