/*
 * Immutable room settings, created only through Builder, whose public fields are assigned directly
 * and then copied by build. The defaults are an empty channel name, both flags off, room id 0 and
 * no WRDSManager. Because build copies the values, changing the builder afterwards leaves configs
 * already built untouched, and one builder can produce several configs.
 */
package app.ui.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.wrsc.WRDSManager;

public class LiveRoomConfig {
    public final boolean heartbeatEnabled;
    public final String channelName;
    public final boolean logEnabled;
    public final long roomId;
    public final WRDSManager wrdsManager;

    /**
     * Private, so instances come only from Builder.build.
     */
    private LiveRoomConfig(long roomId, boolean logEnabled, boolean heartbeatEnabled, String channelName,
            WRDSManager wrdsManager) {
        this.roomId = roomId;
        this.logEnabled = logEnabled;
        this.heartbeatEnabled = heartbeatEnabled;
        this.channelName = channelName;
        this.wrdsManager = wrdsManager;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String channelName = "";
        public boolean heartbeatEnabled = false;
        public boolean logEnabled = false;
        public long roomId = 0L;
        public WRDSManager wrdsManager = null;

        public LiveRoomConfig build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86055);
            if (result.isSupported) {
                return (LiveRoomConfig) result.result;
            }
            return new LiveRoomConfig(this.roomId, this.logEnabled, this.heartbeatEnabled, this.channelName, this.wrdsManager);
        }
    }
}
