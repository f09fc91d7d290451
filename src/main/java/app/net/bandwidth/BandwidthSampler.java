/*
 * Exposes one shared sampler, bound to the shared ConnectionClassManager and created only through
 * the nested holder class.
 */
package app.net.bandwidth;

/**
 * 速度采样
 */
public class BandwidthSampler extends DeviceBandwidthSampler {

    private BandwidthSampler(ConnectionClassManager connectionClassManager) {
        super(connectionClassManager);
    }

    public static class SamplerHolder {
        public static final BandwidthSampler INSTANCE = new BandwidthSampler(ConnectionClassManager.ManagerHolder.INSTANCE);
    }
}
