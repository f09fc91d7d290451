// Replaces the location SDK's service (com.bytedance.bdlocation.service.BDLocationService): the process-wide
// instance; no polling timer runs in this stand-in, so a changed controller interval has nothing to reset.
package com.bytedance.bdlocation.service;

public class BDLocationService {
    private static final BDLocationService INSTANCE = new BDLocationService();

    public static BDLocationService getInstance() {
        return INSTANCE;
    }

    /** Nothing is scheduled, so nothing is rescheduled. */
    public void resetControllerIntervalMs() {
    }
}
