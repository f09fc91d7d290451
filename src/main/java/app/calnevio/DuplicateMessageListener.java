/*
 * Forwards the live message SDK's duplicate-message callbacks to
 * InviteSuccessConsumer.reportDuplicate. Each report carries the room id read from the provider at
 * callback time, so a changed room is picked up without building a new listener.
 */
package app.calnevio;

import app.common.util.ValueProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageDuplicateListener;

public class DuplicateMessageListener implements OnMessageDuplicateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read on every callback rather than once at construction.
     */
    public final ValueProvider<Long> roomIdProvider;

    public DuplicateMessageListener(ValueProvider<Long> valueGetter) {
        this.roomIdProvider = valueGetter;
    }

    @Override
    public void onMessageDuplicated(long duplicateMessageId, int method, int repeatCount, long duplicateTimestamp) {
        if (PatchProxy.proxy(new Object[]{new Long(duplicateMessageId), new Integer(method), new Integer(repeatCount), new Long(duplicateTimestamp)}, this, changeQuickRedirect, false, 80403).isSupported) {
            return;
        }
        // If the patch proxy has not handled the call, all four SDK arguments are passed through
        // unchanged.
        InviteSuccessConsumer.reportDuplicate(this.roomIdProvider.get(), duplicateMessageId, method, repeatCount, duplicateTimestamp);
    }
}
