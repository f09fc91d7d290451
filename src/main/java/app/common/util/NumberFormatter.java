/*
 * Turns counts into short display strings. formatCount uses the compact k/m style when
 * AppConfig2.compactFormatEnabled is set, and otherwise the 万/千万/亿 style of formatCountCn.
 * formatCountWanYi and formatCountParts use only 万 and 亿, cut down to one decimal by integer
 * division; the latter returns the number and unit separately. Division goes through
 * LiveUtils.divideScaled and text through TextFormatUtils.format.
 */
package app.common.util;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room3.AppConfig2;
import live.util2.LiveUtils;

public class NumberFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /*
     * 根据compact开关决定使用缩写格式还是中文格式
     * */
    public static String formatCount(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{count}, null, changeQuickRedirect, true, 9387);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The flag is read on every call, so changing it affects the next formatted value.
        if (AppConfig2.compactFormatEnabled) {
            /*缩写格式
             * 1k 50k
             * */
            PatchProxyResult compactResult = PatchProxy.proxy(new Object[]{count}, null, changeQuickRedirect, true, 9388);
            // The compact branch has its own redirect point, separate from the redirect for the
            // whole method.
            if (compactResult.isSupported) {
                return (String) compactResult.result;
            }

            String value;
            // Bands: below 1000, including negative counts, the number is shown as it is; below
            // 100000 it gets one decimal and "k"; below 1000000 no decimal and "k"; from 1000000
            // on, one decimal and "m".
            if (count < 1000) {//一千以内的数字不处理
                value = "" + count;
            } else if (count < 100000) {//十万以内的数字单位简写为k
                value = TextFormatUtils.format("%.1f", LiveUtils.divideScaled(count, 1.0, 1000.0)) + "k";
            } else if (count < 1000000) {//一百万以内的数字单位简写为k
                value = TextFormatUtils.format("%.0f", LiveUtils.divideScaled(count, 1.0, 1000.0)) + "k";
            } else {//一百万以上的数字单位简写为m
                value = TextFormatUtils.format("%.1f", LiveUtils.divideScaled(count, 1.0, 1000000.0)) + "m";
            }
            return value;
        }
        return formatCountCn(count);
    }

    /*中文格式
     * 1万， 1.5万
     * */
    public static String formatCountCn(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{count}, null, changeQuickRedirect, true, 9385);
        if (result.isSupported) {
            return (String) result.result;
        }

        String value;
        // Negative counts also fall into this first band and are printed unchanged.
        if (count < 10000) {//一万以内的数字不处理
            value = "" + count;
        } else if (count < 100000) {//十万以内的数字单位简写为万
            value = TextFormatUtils.format("%.1f", LiveUtils.divideScaled(count, 1.0, 10000.0)) + "万";
        } else if (count < 1000000) {//一百万以内的数字单位简写为w
            // The bands from 100000 to 1000000 and from 1000000 to 10000000 use the same format,
            // so both show whole 万 values.
            value = TextFormatUtils.format("%.0f", LiveUtils.divideScaled(count, 1.0, 10000.0)) + "万";
        } else if (count < 10000000) {//一千万以内的数字单位简写为w
            value = TextFormatUtils.format("%.0f", LiveUtils.divideScaled(count, 1.0, 10000.0)) + "万";
        } else if (count < 100000000) {//1千万(1000万)到1亿，显示为（1.5千万）
            value = TextFormatUtils.format("%.1f", LiveUtils.divideScaled(count, 1.0, 10000000.0)) + "千万";
        } else if (count < 1000000000) {//1亿到10亿
            value = TextFormatUtils.format("%.1f", LiveUtils.divideScaled(count, 1.0, 100000000.0)) + "亿";
        } else {//>=10亿
            value = TextFormatUtils.format("%.0f", LiveUtils.divideScaled(count, 1.0, 100000000.0)) + "亿";
        }
        return value;
    }

    public static String formatCountWanYi(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{count}, null, changeQuickRedirect, true, 9390);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Works in tenths by integer division, so it truncates rather than rounds: 15300 gives d10
        // = 15 and "1.5万", 19999 gives 19 and "1.9万", and 20000 gives 20 and "2万" with no ".0".
        if (count < 10000) {//一万以内的数字不处理
            return String.valueOf(count);
        } else if (count < 100000000) {// 万
            long d10 = count * 10 / 10000;
            String rawNumberStr = (d10 % 10 == 0) ? "" + (d10 / 10) : TextFormatUtils.format("%.1f", d10 / 10.0f);
            return LiveUtils.concat(rawNumberStr, "万");
        } else {//亿
            // The same tenths logic in units of 亿: 250000000 gives d10 = 25 and "2.5亿".
            long d10 = count * 10 / 100000000;
            String rawNumberStr = (d10 % 10 == 0) ? "" + (d10 / 10) : TextFormatUtils.format("%.1f", d10 / 10.0f);
            return LiveUtils.concat(rawNumberStr, "亿");
        }
    }

    /**
     * Uses the same arithmetic as formatCountWanYi but returns (number, unit), with an empty unit
     * below 10000; for example, 15300 gives ("1.5", "万").
     */
    public static Pair<String, String> formatCountParts(long count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{count}, null, changeQuickRedirect, true, 9384);
        if (result.isSupported) {
            return (Pair<String, String>) result.result;
        }

        String value;
        String unit;

        if (count < 10000) {//一万以内的数字不处理
            value = String.valueOf(count);
            unit = "";
        } else if (count < 100000000) {// 万
            long d10 = count * 10 / 10000;
            value = (d10 % 10 == 0) ? "" + (d10 / 10) : TextFormatUtils.format("%.1f", d10 / 10.0f);
            unit = "万";
        } else {//亿
            long d10 = count * 10 / 100000000;
            value = (d10 % 10 == 0) ? "" + (d10 / 10) : TextFormatUtils.format("%.1f", d10 / 10.0f);
            unit = "亿";
        }
        return new Pair<>(value, unit);
    }
}
