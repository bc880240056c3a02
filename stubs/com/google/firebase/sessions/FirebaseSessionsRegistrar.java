// Stand-in for the Firebase sessions registrar's component lambda (library copy, no behaviour).
package com.google.firebase.sessions;

import v7.u_2;

public final class FirebaseSessionsRegistrar {
    public static Object b(u_2 container) {
        throw null;
    }
}
