// Stand-in for Firebase Performance's connection wrapper (not served): nothing is measured here.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    /** The connection itself. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
