/*
 * File downloader for the inference config that only keeps the NetworkSpeedManager it is built
 * with; it declares no overrides.
 */
package net.dorvafen;

import com.bytedance.vcloud.iesnetworkpredictnative.NetworkSpeedManager;
import com.ss.android.ml.InferenceConfig;

public final class SpeedDownloader implements InferenceConfig.IFileDownloader {
    public final NetworkSpeedManager speedManager;

    public SpeedDownloader(NetworkSpeedManager networkSpeedManager) {
        this.speedManager = networkSpeedManager;
    }
}
