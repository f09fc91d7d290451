/*
 * Marks the ecFlashRedDotClickEver setting true and copies every request key into a Bundle as a
 * string. It then stamps the click time and shows a countdown dialog. When the countdown
 * completes, its callback calls dispatchEvent, which opens a hybrid view from that Bundle.
 */
package app.live.jsbridge.hooks;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.interaction.CountdownDialog;
import app.playback.progress.LivePageView;
import app.core.ServiceLocator;
import app.prefs.LiveSettingKeys2;
import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

import java.util.Iterator;

import org.json.JSONObject;

import kotlin.Unit;

public class CountdownHandler extends CommandMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object invoke(Object paramsObj, BridgeContext ctx) {
        JSONObject params = (JSONObject) paramsObj;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, ctx}, this, changeQuickRedirect, false, 72541);
        if (result.isSupported) {
            return result.result;
        }
        LiveSettingKeys2.ecFlashRedDotClickEver.setValue(Boolean.TRUE);
        Bundle bundle = new Bundle();
        // Each value goes in through optString, so numbers and nested objects are stored in string
        // form; for example, count_time 5 becomes "5".
        for (Iterator<String> iterator = params.keys(); iterator.hasNext();) {
            String key = iterator.next();
            bundle.putString(key, params.optString(key));
        }
        // A missing or non-numeric count_time falls back to 3.
        int countTime = params.optInt("count_time", 3);
        // Stored after the copy loop, so it replaces any click_time key sent by the page.
        bundle.putLong("click_time", System.currentTimeMillis());
        CountdownDialog.Companion.showCountdown(ctx.context, countTime, () -> dispatchEvent(ctx, bundle));
        return  null;
    }

    public static Unit dispatchEvent(BridgeContext ctx, final Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, bundle}, null, changeQuickRedirect, true, 72542);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        ServiceLocator.getService(LivePageView.class).createHybridView(ctx.context, bundle);
        return Unit.INSTANCE;
    }
}
