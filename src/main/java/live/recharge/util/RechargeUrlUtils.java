/*
 * Reads and rewrites query strings of Android Uris: an integer parameter with a fallback, a URL
 * with room and user parameters appended ahead of caller parameters, and a Uri with chosen
 * parameter names dropped. Each method first asks PatchProxy and returns its result when the call
 * is supported, running the local code only otherwise. buildUrl takes the current room and user
 * from ServiceLocator at call time.
 */
package live.recharge.util;

import android.net.Uri;
import android.net.Uri.Builder;

import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.user.IUserService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;

public class RechargeUrlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取Query整数
     *
     * @param uri          地址
     * @param key          参数名
     * @param defaultValue 默认值
     * @return int
     */
    public static int getQueryInt(Uri uri, String key, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key, Integer.valueOf(defaultValue)}, null, changeQuickRedirect, true, 31093);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        } else {
            try {
                // requireNonNull turns a missing key into an exception, so missing, non-numeric or
                // out-of-range values all fall through to the catch and defaultValue is returned;
                // for example "?n=abc" yields defaultValue, while "?n=7" yields 7.
                defaultValue = Integer.parseInt(Objects.requireNonNull(uri.getQueryParameter(key)));
            } catch (Exception ex) {
                // 参数缺失或无法解析时返回默认值
            }

            return defaultValue;
        }
    }

    /**
     * 构建URL，附加房间与用户的公共参数以及传入的参数
     *
     * @param url         原地址
     * @param extraParams 额外参数
     * @return java.lang.String
     */
    public static String buildUrl(String url, Map<String, String> extraParams) {
        // 判断补丁是否存在
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, extraParams}, null, changeQuickRedirect, true, 31094);
        // 存在
        if (result.isSupported) {
            // 返回结果
            return ((String)result.result);
        } else {
            // 创建一个地址构造器
            Builder builder = Uri.parse(url).buildUpon();
            // 判断补丁是否存在
            PatchProxyResult commonResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31096);
            Map commonParams;
            if (commonResult.isSupported) {
                commonParams = (Map) commonResult.result;
            } else {
                HashMap hashMap = new HashMap();
                commonParams = hashMap;
                IRoomService liveRoomService = ServiceLocator.getService(IRoomService.class);
                // user_id is added only when a current room exists, so with no room the map stays
                // empty and only extraParams are appended.
                if (liveRoomService != null && liveRoomService.getCurrentRoom() != null) {
                    hashMap.put("room_id", String.valueOf(liveRoomService.getCurrentRoom().getId()));
                    hashMap.put("anchor_id", String.valueOf(liveRoomService.getCurrentRoom().getOwnerUserId()));
                    IUserService userService = ServiceLocator.getService(IUserService.class);
                    if (userService != null && userService.user() != null) {
                        hashMap.put("user_id", String.valueOf(userService.user().getCurrentUserId()));
                    }
                }
            }

            // Common parameters go in before extraParams, and appendQueryParameter adds rather
            // than replaces, so a key present in the URL, the common map and extraParams appears
            // once for each source; extraParams must not be null.
            Iterator iterator = commonParams.entrySet().iterator();

            Entry entry;
            while(iterator.hasNext()) {
                entry = (Entry)iterator.next();
                builder.appendQueryParameter((String)entry.getKey(), (String)entry.getValue());
            }

            iterator = extraParams.entrySet().iterator();

            while(iterator.hasNext()) {
                entry = (Entry)iterator.next();
                builder.appendQueryParameter((String)entry.getKey(), (String)entry.getValue());
            }

            return builder.toString();
        }
    }

    /**
     * 删除询问参数
     *
     * @param uri        地址
     * @param removeKeys 要删除的参数名
     * @return android.net.Uri
     */
    public static Uri removeQueryParams(Uri uri, List<String> removeKeys) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, removeKeys}, (Object)null, changeQuickRedirect, true, 31097);
        if (result.isSupported) {
            return (Uri)result.result;
        } else if (uri.getQueryParameterNames() == null) {
            return uri;
        } else {
            Set<String> names = uri.getQueryParameterNames();
            // Only the query is cleared, so scheme, path and fragment carry over while kept names
            // are re-added; for example "p?x=1&y=2" with removeKeys [y] becomes "p?x=1".
            Builder builder = uri.buildUpon().clearQuery();
            Iterator iterator = names.iterator();

            while(iterator.hasNext()) {
                String name = (String)iterator.next();
                // Every value of each kept name is added back, so a=1&a=2 stays a=1&a=2.
                // removeKeys must not be null.
                if (!removeKeys.contains(name)) {
                    for (String value : uri.getQueryParameters(name)) {
                        builder.appendQueryParameter(name, value);
                    }
                }
            }

            return builder.build();
        }
    }
}
