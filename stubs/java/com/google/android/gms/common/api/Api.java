/*
 * Stand-in for a Play services API key, such as LocationServices.API (see GoogleApiClient).
 */
package com.google.android.gms.common.api;

public final class Api {
}
