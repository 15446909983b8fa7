// Stand-in for Google Play services' ApiException (a sign-in service not available here).
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode) {
        super(statusCode + ": sign-in failed or cancelled");
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
