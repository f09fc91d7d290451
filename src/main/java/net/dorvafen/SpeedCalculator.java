/*
 * Computes a weighted median of speed samples for NetworkSpeedManager; a delegates to b, and each
 * consults the patch hook first.
 */
package net.dorvafen;

import com.bytedance.vcloud.iesnetworkpredictnative.NetworkSpeedManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.Queue;

public class SpeedCalculator implements NetworkSpeedManager.c {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SpeedCalculator() {
    }

    // Weighted median: the speed at which the cumulative weight (sorted by speed) reaches half the total.
    @Override
    public double b(Queue<SpeedRecord> queue, SpeedRecord[] records) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{queue, records}, this, changeQuickRedirect, false, 120393);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        // -1 marks "not found"; after the loop a value that is still negative is rejected.
        double median = -1.0d;
        if (queue.size() < 1) {
            return -1.0d;
        }
        // Copies the queue into the caller's buffer and sorts only the first size entries, so
        // records must be at least as long as the queue, and any later slots are ignored.
        queue.toArray(records);
        Arrays.sort(records, 0, queue.size());
        int size = queue.size();
        double totalWeight = 0.0d;
        for (int i = 0; i < size; i++) {
            totalWeight += records[i].mWeight;
        }
        // Example: speeds 1, 2, 3 with weights 1, 1, 2 give a total of 4 and remaining 2;
        // subtracting 1 and then 1 reaches 0 at speed 2, which is returned. All-zero weights
        // return the slowest speed.
        double remaining = totalWeight / 2.0d;
        for (int i2 = 0; i2 < size; i2++) {
            remaining -= records[i2].mWeight;
            if (remaining <= 0.0d) {
                median = records[i2].mSpeed;
                break;
            }
        }
        if (median < 0.0d) {
            throw new IllegalArgumentException();
        }
        return median;
    }

    @Override
    public double a(Queue<SpeedRecord> queue, SpeedRecord[] records) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{queue, records}, this, changeQuickRedirect, false, 120394);
        return proxy.isSupported ? ((Double) proxy.result).doubleValue() : b(queue, records);
    }
}
