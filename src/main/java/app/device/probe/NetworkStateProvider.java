package app.device.probe;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class NetworkStateProvider extends ResultDispatcher.AbstractResultProvider {
    @Override
    public Object compute(int what, long when, String who, Object extra) {
        // -1 without a sticky intent, 1 while charging or full, 0 otherwise
        int networkState = -1;
        BatteryMonitor requestIntercept
                = BatteryMonitor.getInstance(BidPanel.BidDealDelegate.context);
        Intent batteryInfo = BatteryMonitor.registerReceiverSafely(requestIntercept.context,
                null,
                new IntentFilter(
                        (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{})
                )
        );
        if (batteryInfo != null) {
            int status = batteryInfo.getIntExtra(
                    (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{}),
                    -1
            );
            networkState = status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL ? 1 : 0;
        }
        return networkState;
    }
}
