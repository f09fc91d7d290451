/*
 * Base class for listeners told of hot-update stages: each Status constant names a stage and
 * carries a display name, and onEvent passes the stage along with a Bundle.
 */
package app.update.event;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.update.error.PatchRuntimeException;

public abstract class StatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public enum Status {
        REQUEST("请求"),
        INTERCEPT_WIFI("非wifi下载拦截"),
        INTERCEPT_PREDOWNLOAD("预下载拦截"),
        DOWNLOAD("下载"),
        PATCH("合成"),
        CHECK("检查"),
        READY("准备"),
        HOTUPDATE("热更");

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The display name given by each constant; it is public and not final.
         */
        public String eventName;

        private Status(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName() {
            return this.eventName;
        }
    }

    // subclasses are expected to override this; the base version always throws
    public void onEvent(Status status, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{status, bundle}, this, changeQuickRedirect, false, 119244).isSupported) {
            return;
        }
        // Reached only when no loaded patch redirects the call first.
        throw new PatchRuntimeException();
    }
}
