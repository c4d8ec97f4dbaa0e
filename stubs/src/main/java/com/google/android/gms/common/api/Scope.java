// Stand-in for Google Play services (sign-in and Play Games are not rebuilt): names a scope a client asks for.
package com.google.android.gms.common.api;

public class Scope {
    public Scope(String scopeUri) {
    }
}
