// Replaces the location SDK's pending request (com.bytedance.bdlocation.client.LocationRequest): the option a caller asked with and the callback to answer.
package com.bytedance.bdlocation.client;

public class LocationRequest {
    private final LocationOption option;
    private final BDLocationClient.Callback callback;

    public LocationRequest(LocationOption option, BDLocationClient.Callback callback) {
        this.option = option;
        this.callback = callback;
    }

    public LocationOption getOption() {
        return option;
    }

    public BDLocationClient.Callback getCallback() {
        return callback;
    }
}
