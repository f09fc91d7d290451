package app.device.probe;

public final class DeviceInfoProvider extends ResultDispatcher.AbstractResultProvider {
    @Override
    public Object compute(int what, long when, String who, Object extra) {
        BatteryMonitor requestIntercept
                = BatteryMonitor.getInstance(BidPanel.BidDealDelegate.context);
        int res = requestIntercept.getBatteryLevel();
        return res;
    }
}
