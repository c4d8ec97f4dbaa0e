// Stand-in for Google Play services (sign-in and Play Games are not rebuilt): names an API a client asks for.
package com.google.android.gms.common.api;

public class Api {
}
