package app.device.probe;

import java.util.List;

public final class RecentValuesProvider extends ResultDispatcher.AbstractResultProvider {
    @Override
    public Object compute(int what, long when, String who, Object extra) {
        BatteryMonitor requestIntercept
                = BatteryMonitor.getInstance(BidPanel.BidDealDelegate.context);
        synchronized (requestIntercept) {
            int count = requestIntercept.samples.size();
            if (count < 1) {
                return new int[0];
            } else if (count == 1) {
                return new int[] { requestIntercept.samples.get(0) };
            }
            try {
                // at most the last ten samples
                int maxCount = 10;
                int start = count - maxCount;
                if (start <= 0) {
                    start = 0;
                }
                List<Integer> recorders = requestIntercept.samples.subList(start, count);
                int[] data = new int[recorders.size()];
                for (int i = 0; i < recorders.size(); i++) {
                    data[i] = recorders.get(i);
                }
                return data;
            } catch (Throwable ignored) {}
        }
        return new int[0];
    }
}
