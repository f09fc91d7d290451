// Replaces the location SDK's GNSS collection settings (com.bytedance.bdlocation.gnss.GnssSetting): the values the settings manager applies, held in one shared instance.
package com.bytedance.bdlocation.gnss;

public class GnssSetting {
    private static final GnssSetting INSTANCE = new GnssSetting();

    private String deviceBrand;
    private boolean enableGnssDetectWork;
    private boolean enableGnssMonitor;
    private int gnssCollectNum;
    private long gnssInterval;
    private int indexEvaluateTotalTimes;
    private long indexEvaluateInterval;

    public static GnssSetting getInstance() {
        return INSTANCE;
    }

    public void setDeviceBrand(String value) { deviceBrand = value; }
    public void setEnableGnssDetectWork(boolean value) { enableGnssDetectWork = value; }
    public void setEnableGnssMonitor(boolean value) { enableGnssMonitor = value; }
    public void setGnssCollectNum(int value) { gnssCollectNum = value; }
    public void setGnssInterval(long value) { gnssInterval = value; }
    public void setIndexEvaluateTotalTimes(int value) { indexEvaluateTotalTimes = value; }
    public int getIndexEvaluateTotalTimes() { return indexEvaluateTotalTimes; }
    public void setIndexEvaluateInterval(long value) { indexEvaluateInterval = value; }
    public long getIndexEvaluateInterval() { return indexEvaluateInterval; }
}
