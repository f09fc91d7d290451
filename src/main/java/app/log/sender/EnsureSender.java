/*
 * Sender for the ENSURE process type that adds the common params from BaseSender and dispatches
 * the event with no packet at all. It returns false from allowsCache, allowsUpload and
 * allowsRetry, turning off all three policies for this type.
 */
package app.log.sender;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ProcessType;
import app.util.EventDispatcher;
import app.event.LogEvent;

public class EnsureSender extends BaseSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EnsureSender(Context context,
                        ActivityTracker tracker,
                        SendListener model) {
        super(ProcessType.ENSURE, context, tracker, model);
    }

    @Override public LogEvent decorate(LogEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 101833);
        if (result.isSupported) {
            return (LogEvent) result.result;
        }
        addCommonParams(event);
        // A null packet is passed because this sender never builds an EventPacket; callbacks get
        // the event with only its common params.
        EventDispatcher.dispatchEvent(event, null, callbacks);
        return event;
    }

    @Override public boolean allowsCache() {
        return false;
    }

    @Override public boolean allowsUpload() {
        return false;
    }

    @Override public boolean allowsRetry() {
        return false;
    }
}
