/*
 * Stand-in for Google Nearby Connections' ConnectionsClient
 * (com.google.android.gms.nearby.connection.ConnectionsClient). There are no other devices here:
 * advertising and discovery start (and find no one), and a call naming an endpoint fails with
 * STATUS_ENDPOINT_UNKNOWN, as no endpoint was ever found or connected. Tasks report on the main
 * thread.
 */
package com.google.android.gms.nearby.connection;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ConnectionsClient {
    /** ConnectionsStatusCodes. */
    private static final int STATUS_ALREADY_ADVERTISING = 8001;
    private static final int STATUS_ALREADY_DISCOVERING = 8002;
    private static final int STATUS_ENDPOINT_UNKNOWN = 8011;

    private boolean advertising;
    private boolean discovering;

    public synchronized Task<Void> startAdvertising(String name, String serviceId,
                                                    ConnectionLifecycleCallback callback, AdvertisingOptions options) {
        if (advertising) {
            return done(STATUS_ALREADY_ADVERTISING);
        }
        advertising = true;
        return done(0);
    }

    public synchronized Task<Void> startDiscovery(String serviceId, EndpointDiscoveryCallback callback,
                                                  DiscoveryOptions options) {
        if (discovering) {
            return done(STATUS_ALREADY_DISCOVERING);
        }
        discovering = true;
        return done(0);
    }

    public Task<Void> requestConnection(String name, String endpointId, ConnectionLifecycleCallback callback) {
        return done(STATUS_ENDPOINT_UNKNOWN);
    }

    public Task<Void> acceptConnection(String endpointId, PayloadCallback callback) {
        return done(STATUS_ENDPOINT_UNKNOWN);
    }

    public Task<Void> sendPayload(String endpointId, Payload payload) {
        return done(STATUS_ENDPOINT_UNKNOWN);
    }

    public synchronized void stopAdvertising() {
        advertising = false;
    }

    public synchronized void stopDiscovery() {
        discovering = false;
    }

    public synchronized void stopAllEndpoints() {
        advertising = false;
        discovering = false;
    }

    private static Task<Void> done(int statusCode) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (statusCode == 0) {
            source.setResult(null);
        } else {
            source.setException(new ApiException(new Status(statusCode)));
        }
        return source.getTask();
    }
}
