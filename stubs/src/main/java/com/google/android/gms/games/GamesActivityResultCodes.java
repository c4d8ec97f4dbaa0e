// Stand-in for Google Play services (sign-in and Play Games are not rebuilt): a Play Games screen's result codes.
package com.google.android.gms.games;

public final class GamesActivityResultCodes {
    public static final int RESULT_RECONNECT_REQUIRED = 10001;
}
