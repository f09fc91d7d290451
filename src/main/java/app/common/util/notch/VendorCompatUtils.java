package app.common.util.notch;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;
import live.foldscreen.FoldScreenDetector;
import live.foldscreen.HonorNotchProvider;
import live.foldscreen.HuaweiNotchProvider;
import live.foldscreen.SamsungFoldDetector;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 *  厂商兼容性
 */
public class VendorCompatUtils {
    /**
     * Keys are upper-case trimmed manufacturer names, matching how lookups normalise
     * Build.MANUFACTURER. The default_manufacture entry is the fallback for unlisted vendors;
     * removing it makes unknown devices report -1 or false.
     */
    public static Map<String,NotchProvider> handlersByVendor=new HashMap<String,NotchProvider>(){{
        put("HUAWEI",new HuaweiNotchProvider());
        put("SAMSUNG",new SamsungFoldDetector());
        put("HONOR",new HonorNotchProvider());
        put("default_manufacture",new FoldScreenDetector());
    }};

    /**
     * Returns current screen notch height.
     * 返回当前屏幕的刘海高度。
     * @return height > 0 if there is a notch, otherwise 0 if there is no notch, and -1 if there is
     * no data,而无刘海，-1无数据。
     */
    public static int currentNotchHeight(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10173);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return notchHeightFor(ScreenUtils2.getContext(),
                ScreenUtils2.getResources2().getConfiguration());
    }

    /**
     * Returns the notch height with the specified configuration.
     * 返回指定配置的凹槽高度。
     * @param context the context which represents an Activity, Service, Notification and so forth,
     *                代表一个活动、服务、通知等的上下文
     * @param config  which may have different orientation than the current screen, this method will
     *                calculate the notch height with the correct screen orientation
     *                可能具有与当前屏幕不同的方向，此方法将计算具有正确屏幕方向的边框高度
     * @return height > 0 if there is a notch, otherwise 0 if there is no notch, and -1 if there is
     * no data,而无刘海，-1无数据。
     */
    public static int notchHeightFor(Context context,Configuration config){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,config}, null, changeQuickRedirect, true, 10171);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Upper-casing and trimming must match the map keys, e.g. "Huawei " becomes "HUAWEI".
        String manufacturer=Build.MANUFACTURER.toUpperCase(Locale.ROOT).trim();
        NotchProvider notch=handlersByVendor.get(manufacturer);
        if(notch==null){
            notch=handlersByVendor.get("default_manufacture");
        }
        // Only reached if the fallback entry was removed from the mutable public map; -1 means no
        // data.
        if(notch==null) return -1;
        return notch.notchHeight(context, config);
    }

    /**
     * Returns the notch height with a specified configuration.
     * 返回指定配置的凹槽高度。
     * @param config which may have different orientation than the current screen, this method will
     *               calculate the notch height with the correct screen orientation
     *               可能具有与当前屏幕不同的方向，此方法将计算具有正确屏幕方向的边框高度
     * @return height > 0 if there is a notch, otherwise 0 if there is no notch, and -1 if there is
     * no data,而无刘海，-1无数据。
     */
    public static int notchHeightWith(Configuration config){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 10169);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // A null config falls back to the current resources configuration rather than failing.
        if(config==null){
            return currentNotchHeight();
        }else{
            return notchHeightFor(ScreenUtils2.getContext(),config);
        }
    }

    /**
     * name of vendor of Android Devices
     * Android设备供应商的名称
     */
    public static String manufacturerName(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10170);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same normalisation as the map keys, so this name can be used to look up
        // handlersByVendor.
        return Build.MANUFACTURER.toUpperCase(Locale.ROOT).trim();
    }

    /**
     * Get the device whether to support刘海设备是否支持
     */
    public static boolean hasNotch(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10172);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Lookup mirrors notchHeightFor so both methods pick the same provider for a device.
        String manufacturer=Build.MANUFACTURER.toUpperCase(Locale.ROOT).trim();
        NotchProvider notch=handlersByVendor.get(manufacturer);
        if(notch==null){
            notch=handlersByVendor.get("default_manufacture");
        }
        // With no provider at all the device is treated as having no notch.
        if(notch==null) return false;
        return notch.hasNotch();
    }
    /**
     * Whether the layouts adapt to a foldable/notched screen: they do on a device whose vendor
     * detector reports one (hasNotch).
     */
    public static boolean isAdaptEnabled(){
        return hasNotch();
    }

    /**
     * The display mode of the configuration: 0 for the unfolded (wide, smallest width 600dp and
     * more) screen, 1 for the folded/phone screen.
     */
    public static int getDisplayMode(Configuration config){
        if(config==null) return 1;
        return config.smallestScreenWidthDp>=600 ? 0 : 1;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
