/*
 * Stand-in for Google Nearby Connections' DiscoveredEndpointInfo
 * (com.google.android.gms.nearby.connection.DiscoveredEndpointInfo).
 */
package com.google.android.gms.nearby.connection;

public final class DiscoveredEndpointInfo {
    private final String serviceId;

    public DiscoveredEndpointInfo(String serviceId) {
        this.serviceId = serviceId;
    }

    /** Never null. */
    public String getServiceId() {
        return serviceId;
    }
}
