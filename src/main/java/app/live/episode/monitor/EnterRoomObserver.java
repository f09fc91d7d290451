/*
 * On each change notification, re-initialises the room monitor and replaces its enter arguments
 * with a fresh Bundle. The new Bundle keeps only the enter-room type and stamps the current time
 * as the enter start time. It then records an info trace event noting the scroll to this room.
 */
package app.live.episode.monitor;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.trace.LogEventBuilder;
import app.live.trace.LogKeys;

import k.o.y_2;

public class EnterRoomObserver implements y_2 {

    public final RoomEnterMonitor viewModel;

    public EnterRoomObserver(RoomEnterMonitor viewModel) {
        this.viewModel = viewModel;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onChanged(Object ignore) {
        // The delivered value is cast to Boolean only for the proxy call; a non-Boolean value
        // throws ClassCastException here.
        if (PatchProxy.proxy(new Object[]{(Boolean) ignore}, this, changeQuickRedirect, false, 51611).isSupported) {
            return;
        }
        viewModel.init();

        Bundle newEnterArguments = new Bundle();

        String EXTRA_USER_ACTION_ENTER_ROOM_TYPE = "live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_TYPE";
        // Reads from the previous bundle before it is replaced, so enterArguments must be non-null
        // at this point; a missing type becomes "".
        String enterRoomType = viewModel.enterArguments.getString(EXTRA_USER_ACTION_ENTER_ROOM_TYPE, "");
        newEnterArguments.putString(EXTRA_USER_ACTION_ENTER_ROOM_TYPE, enterRoomType);

        // enter room start time
        String EXTRA_ENTER_ROOM_STAR_TIME = "live.intent.extra.EXTRA_ENTER_ROOM_STAR_TIME";
        newEnterArguments.putLong(EXTRA_ENTER_ROOM_STAR_TIME, System.currentTimeMillis());

        // Dropping the old bundle discards every other key it held.
        viewModel.enterArguments = newEnterArguments;
        viewModel.recordEvent(LogEventBuilder
            .create(LogKeys.TraceEventType.I, "scroll to this room"));
    }
}
