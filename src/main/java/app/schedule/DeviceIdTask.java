/*
 * Polls the app info for a device id. Once the id is non-empty and not "0", it is stored in the
 * shared holder and written out through DeviceIdWriter. Otherwise the task reschedules itself
 * after intervalMillis, so polling stops only when a usable id is found.
 */
package app.schedule;

import android.os.Handler;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.util.AppContext2;
import app.util.AppContext2.DeviceIdHolder;
import app.log.SettingsStore;
import app.crash.core.util.DeviceIdWriter;
import app.crash.files.Logger2;

/**
 * 轮询 did，拿到有效值后保存
 */
public class DeviceIdTask extends DelayedTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DeviceIdTask(Handler handler,
                        long initialDelay,
                        long intervalMillis) {
        super(handler, initialDelay, intervalMillis);
    }

    @Override public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101842).isSupported) {
            return;
        }
        String did = AppContext2.appInfo.getDid();
        if (!TextUtils.isEmpty(did) && !"0".equals(did)) {
            DeviceIdHolder holder = AppContext2.deviceIdHolder();
            // When the holder's patch redirect handles the call, both the in-memory update and the
            // settings write are skipped.
            if (!PatchProxy.proxy(new Object[]{did}, holder, DeviceIdHolder.changeQuickRedirect, false, 101766).isSupported) {
                holder.deviceId = did;
                SettingsStore store = SettingsStore.getInstance();
                if (!PatchProxy.proxy(new Object[]{did}, store, SettingsStore.changeQuickRedirect, false, 101763).isSupported) {
                    try {
                        // Write failures are swallowed; the id stays in memory and polling still
                        // ends.
                        DeviceIdWriter.write(store.context, did, false);
                    } catch (Throwable ignored) {
                    }
                }
            }
            Logger2.log("[DeviceIdTask] did is " + did);
        } else {
            scheduleNext(intervalMillis);
            Logger2.log("[DeviceIdTask] did is null, continue check.");
        }
    }
}
