/*
 * Stand-in for Play services' ProviderInstaller (runs and tests only): there are no Play services
 * on the JVM to update the security provider from, and the JVM's own provider serves TLS.
 */
package com.google.android.gms.security;

import android.content.Context;

public class ProviderInstaller {

    public static void installIfNeeded(Context context) {
    }
}
