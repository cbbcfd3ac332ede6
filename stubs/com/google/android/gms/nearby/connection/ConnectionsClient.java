/*
 * Stand-in for Google Nearby Connections' ConnectionsClient
 * (com.google.android.gms.nearby.connection.ConnectionsClient). There are no other devices here.
 * Discovery starts and finds no one. Advertising starts, and one device asks to connect
 * (onConnectionInitiated) after PEER_DELAY_MS, as a real one takes a while to find the host; once
 * accepted, it connects (onConnectionResult, status 0) and then
 * leaves (onDisconnected), so a host plays its seat. Payloads to a connected endpoint are
 * accepted and go nowhere; a call naming any other endpoint fails with STATUS_ENDPOINT_UNKNOWN.
 * Callbacks and tasks report on the main thread.
 */
package com.google.android.gms.nearby.connection;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ConnectionsClient {
    /** ConnectionsStatusCodes. */
    private static final int STATUS_ALREADY_ADVERTISING = 8001;
    private static final int STATUS_ALREADY_DISCOVERING = 8002;
    private static final int STATUS_ENDPOINT_UNKNOWN = 8011;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long PEER_DELAY_MS = 1500;

    private boolean advertising;
    private boolean discovering;
    /** Endpoints that asked to connect, with the advertiser's callback, until accepted. */
    private final Map<String, ConnectionLifecycleCallback> initiated = new HashMap<>();
    private final Set<String> connected = new HashSet<>();

    public synchronized Task<Void> startAdvertising(String name, String serviceId,
                                                    final ConnectionLifecycleCallback callback, AdvertisingOptions options) {
        if (advertising) {
            return done(STATUS_ALREADY_ADVERTISING);
        }
        advertising = true;
        final String endpointId = UUID.randomUUID().toString().substring(0, 4);
        initiated.put(endpointId, callback);
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionInitiated(endpointId, new ConnectionInfo());
            }
        }, PEER_DELAY_MS);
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

    /** The endpoint connects; once that is reported, it disconnects. */
    public synchronized Task<Void> acceptConnection(final String endpointId, PayloadCallback callback) {
        final ConnectionLifecycleCallback lifecycle = initiated.remove(endpointId);
        if (lifecycle == null) {
            return done(STATUS_ENDPOINT_UNKNOWN);
        }
        connected.add(endpointId);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                lifecycle.onConnectionResult(endpointId, new ConnectionResolution(new Status(0)));
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (disconnect(endpointId)) {
                            lifecycle.onDisconnected(endpointId);
                        }
                    }
                });
            }
        });
        return done(0);
    }

    public synchronized Task<Void> sendPayload(String endpointId, Payload payload) {
        return done(connected.contains(endpointId) ? 0 : STATUS_ENDPOINT_UNKNOWN);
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
        initiated.clear();
        connected.clear();
    }

    private synchronized boolean disconnect(String endpointId) {
        return connected.remove(endpointId);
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
