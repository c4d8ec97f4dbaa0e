// Stand-in for Google Play services (sign-in and Play Games are not rebuilt): receives a PendingResult's result.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
