/*
 * One speed sample with its weight, cost time and timestamp; records order by speed so
 * SpeedCalculator can walk them in ascending order.
 */
package net.dorvafen;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

public class SpeedRecord implements Comparable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long mCostTime;
    public long mCurrentTime;
    public double mSpeed;
    public double mWeight;

    /**
     * Fields are assigned before the check so the exception message built by toString shows the
     * rejected values; a negative speed or weight throws IllegalArgumentException, while zero is
     * allowed.
     */
    public SpeedRecord(double speed, double weight, long costTime, long currentTime) {
        this.mSpeed = speed;
        this.mWeight = weight;
        this.mCostTime = costTime;
        this.mCurrentTime = currentTime;
        if (speed < 0.0d || weight < 0.0d) {
            throw new IllegalArgumentException(toString());
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120420);
        return proxy.isSupported ? (String) proxy.result : LiveUtils.appendLongAndChar(
                LiveUtils.createBuilder("SpeedRecord{mSpeed=").append(this.mSpeed).append(", mWeight=").append(this.mWeight).append(", mCostTime=").append(this.mCostTime).append(", currentTime="), this.mCurrentTime, '}');
    }

    /**
     * Orders by mSpeed alone, ascending; weight and times are ignored, so samples with equal speed
     * compare as 0. The cast throws ClassCastException for an argument that is not a SpeedRecord.
     */
    @Override
    public int compareTo(Object obj) {
        SpeedRecord speedRecord = (SpeedRecord) obj;
        double speed = this.mSpeed;
        double otherSpeed = speedRecord.mSpeed;
        if (speed == otherSpeed) {
            return 0;
        }
        return speed < otherSpeed ? -1 : 1;
    }
}
