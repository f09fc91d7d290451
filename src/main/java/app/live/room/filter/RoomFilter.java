/*
 * Decides whether a widget's short-touch animation may be shown, and records shows for the
 * once-per-lifecycle rule. shouldShow() first requires a shortTouchInfo that is visible, has
 * showAnimation 1 and a non-empty image URL, then applies the rule chosen by animationType.
 * recordRecent() adds the widget type to recentIds, which shouldShow() checks for type 2. Both id
 * lists are static, so they are shared by all callers.
 */
package app.live.room.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.base.model.WidgetConfig;
import app.prefs.LiveSettingKeys2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class RoomFilter {
    static public ChangeQuickRedirect changeQuickRedirect;
    /**
     * Checked for animationType 3: a widget type listed here is not shown under that rule.
     */
    public static List<Integer> blockedIds = new ArrayList<>();
    public static List<Integer> recentIds = new ArrayList<>();

    /**
     * 是否需要显示
     */
    public static boolean shouldShow(WidgetConfig config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 53609);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (config == null || config.shortTouchInfo == null) {
            return false;
        }
        if (!config.shortTouchInfo.visible) {
            return false;
        }
        if (config.shortTouchInfo.showAnimation != 1) {
            return false;
        }
        if (TextUtils.isEmpty(config.shortTouchInfo.imgUrl)) {
            return false;
        }
        final int type = config.type;
        switch (config.shortTouchInfo.animationType) {
            case 1:
                // 不限制
                return true;
            case 2:
                // 该生命周期只能一次
                return !recentIds.contains(type);
            // A type listed in blockedIds is hidden; any other type is shown.
            case 3:
                return !blockedIds.contains(type);
            case 4:
                // 每天只能播放一次
                final Map<String, String> map = LiveSettingKeys2.LIVE_COMMON_SHORT_TOUCH_ANIMATION_RECORD.getValue();
                // Shown unless the date stored for this widget type equals today's date formatted
                // as yyyy-MM-dd; a type with no stored entry is always shown.
                if (map.containsKey(String.valueOf(type))) {
                    return !TextUtils.equals(map.get(String.valueOf(type)),
                            new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
                }
                return true;
            // Any other animationType, including 0, hides the animation.
            default:
                return false;
        }
    }

    /**
     * 记录已展示动画的类型，仅对 animationType 为 2 的生效。
     */
    public static void recordRecent(WidgetConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 53610).isSupported) {
            return;
        }

        if (config == null || config.shortTouchInfo == null) {
            return;
        }
        final int type = config.type;
        // Other animation types record nothing; recording a type twice adds a duplicate, which
        // contains() treats the same as one entry.
        if (config.shortTouchInfo.animationType == 2) {
            recentIds.add(type);
        }
    }
}
