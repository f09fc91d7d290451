package app.common.util.notch;

import android.content.Context;
import android.content.res.Configuration;

/**
 * One implementation per vendor is registered in VendorCompatUtils.handlersByVendor, with a
 * fallback for unlisted vendors. Implementations must honour the -1 no-data result, since callers
 * pass it through unchanged.
 */
public interface NotchProvider {

    /**
     * Returns the notch height with a specified configuration.
     * 返回指定配置的凹槽高度。
     *
     * @param context the context which represents an Activity, Service, Notification and so forth,
     *                代表一个活动、服务、通知等的上下文
     * @param config  which may have different orientation than the current screen, this method will
     *                calculate the notch height with the correct screen orientation
     *                可能具有与当前屏幕不同的方向，此方法将计算具有正确屏幕方向的边框高度
     * @return height > 0 if there is a notch, otherwise 0 if there is no notch, and -1 if there is
     * no data,而无刘海，-1无数据。
     */
    int notchHeight(Context context, Configuration config);

    /**
     * Get the device whether to support刘海设备是否支持
     */
    boolean hasNotch();
}
