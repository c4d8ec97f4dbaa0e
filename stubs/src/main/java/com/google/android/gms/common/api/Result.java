// Stand-in for Google Play services (sign-in and Play Games are not rebuilt): a result that carries a Status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
