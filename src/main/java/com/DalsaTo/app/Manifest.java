package com.DalsaTo.app;

/**
 * Permission name constants. Each value is prefixed with the app package, so it must match the
 * manifest declarations exactly.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.DalsaTo.app.permission.C2D_MESSAGE";
        public static final String PushHandlerActivity = "com.DalsaTo.app.permission.PushHandlerActivity";
    }
}
