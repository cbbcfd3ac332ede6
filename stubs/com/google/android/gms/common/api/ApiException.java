/*
 * Stand-in for Google Play services' ApiException (com.google.android.gms.common.api.ApiException):
 * the exception a failed task carries, with the failing status's code.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
