package app.hunter.config;

import ext.sdk.thanos.core.config.UpgradeConfig;

/** The upgrade service's endpoints, on the domain that UpgradeConfig selects (online or BOE). */
public final class HunterConstants {
    private HunterConstants() {
    }

    /** The upgrade query: https://{domain}{requestUpdatePath}. */
    public static String getUpgradeUrl() {
        return "https://" + UpgradeConfig.getDomain() + UpgradeConfig.requestUpdatePath;
    }
}
