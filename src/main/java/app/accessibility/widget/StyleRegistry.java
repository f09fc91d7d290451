/*
 * Keeps one ConfigHolder both in the holder field and in a string-keyed styles map. attachContext
 * lets a Robust patch take over the call before it reaches the holder's config.
 */
package app.accessibility.widget;

import android.content.Context;

import app.live.room.callback.StartLiveRoomInterceptor;
import app.live.sdk.ui.room.config.RoomConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class StyleRegistry implements StartLiveRoomInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor puts holder here under the key new_style, so the map entry and the holder
     * field refer to the same ConfigHolder object.
     */
    public Map<String, Object> styles = new HashMap();
    public ConfigHolder holder;

    public StyleRegistry() {
        ConfigHolder configHolder = new ConfigHolder();
        this.holder = configHolder;
        this.styles.put("new_style", configHolder);
    }

    @Override
    public void attachContext(Context context) {
        // When a patch reports isSupported, the patched code has already handled the call and this
        // body is skipped; the holder gets its own separate patch check below.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34044).isSupported) {
            return;
        }
        if (this.holder != null) {
            if (!PatchProxy.proxy(new Object[]{context}, this.holder, ConfigHolder.changeQuickRedirect, false, 34041).isSupported) {
                RoomConfig roomConfig = this.holder.config;
            }
        }
    }
}
