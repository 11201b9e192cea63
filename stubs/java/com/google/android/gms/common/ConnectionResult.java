/*
 * Stand-in for the Play services connection result (see GoogleApiClient): the reason a connection
 * failed.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    private final String errorMessage;

    public ConnectionResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
