/*
 * Runnable that finishes a room entry on an existing interaction fragment. It first checks the
 * fragment's room view model and its active flag; if either check fails, it reports an event and
 * stops. Otherwise it copies the room and enter extras onto the fragment, refreshes the room tag,
 * schedules widget loading, starts message querying and handles member entry. Last, it posts the
 * completion callback to the main thread.
 */
package app.live.interaction;

import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.LiveRoomViewModel;
import app.common.util.MainThread;
import live.preload.interaction.InteractionOpt;
import live.util2.LiveUtils;

import java.util.HashMap;

public class ContinueShowTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AbsInteractionFragment fragment;
    public final EnterRoomExtra enterRoomExtra;
    /**
     * Optional callback, posted to the main thread only after a successful run. It is not invoked
     * when either validity check fails.
     */
    public final Runnable onComplete;
    public final Room room;

    public ContinueShowTask(AbsInteractionFragment absInteractionFragment, Room room, EnterRoomExtra enterRoomExtra, Runnable runnable) {
        this.fragment = absInteractionFragment;
        this.room = room;
        this.enterRoomExtra = enterRoomExtra;
        this.onComplete = runnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41805).isSupported) {
            return;
        }
        LiveRoomViewModel liveRoomViewModel = this.fragment.roomViewModel;
        // A missing or completed view model means the room context has been torn down. The task
        // logs this, reports which of the two cases applied, and exits without touching the
        // fragment.
        if (liveRoomViewModel == null || liveRoomViewModel.isComplete()) {
            int hashCode = this.fragment.roomViewModel != null ? this.fragment.roomViewModel.hashCode() : 0;
            InteractionOpt.logInfo(LiveUtils.newStringBuilder("RoomContext is null: ").append(this.fragment.roomViewModel == null).toString());
            InteractionOpt.logInfo("RoomContext is not valid, this=" + hashCode() + " context=" + hashCode);
            InteractionOpt.logInfo("Current RoomContext is cleared, return continueShow");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("data_context_is_null", (this.fragment.roomViewModel == null) + "");
            hashMap.put("method", "continueShow");
            InteractionOpt.reportEvent("garvinia_interaction_opt_data_context_invalid_error", hashMap);
            return;
        }
        AbsInteractionFragment absInteractionFragment = this.fragment;
        // A live view model is not enough: the fragment must also be marked active, or the task
        // reports a not-init event and stops.
        if (!absInteractionFragment.isActive) {
            InteractionOpt.logInfo("RoomContext has not init");
            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("method", "prepareWidget");
            InteractionOpt.reportEvent("garvinia_interaction_opt_data_context_not_init_error", hashMap2);
            return;
        }
        // enterRoomExtra is assigned before the handleMemberEnter call below, which reads it back
        // from the fragment and so receives the new value.
        absInteractionFragment.room = this.room;
        absInteractionFragment.isDirectComplete = true;
        absInteractionFragment.enterRoomExtra = this.enterRoomExtra;
        InteractionOpt.logInfo("update some global data on continue room enter");
        this.fragment.updateActivityTransmission();
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{this.fragment}, null, AbsInteractionFragment.changeQuickRedirect, true, 42036);
        // The tag comes from the patch redirect when one handles the call, and otherwise from the
        // fragment's current tag. Either way it is written back with setRoomTag.
        String str = proxy.isSupported ? (String) proxy.result : this.fragment.getRoomTag();
        this.fragment.setRoomTag(str);
        this.fragment.widgetLoadScheduler.schedule();
        AbsInteractionFragment absInteractionFragment2 = this.fragment;
        ChangeQuickRedirect changeQuickRedirect2 = AbsInteractionFragment.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{absInteractionFragment2}, null, changeQuickRedirect2, true, 41938).isSupported) {
            absInteractionFragment2.startMessageQuery();
        }
        AbsInteractionFragment absInteractionFragment3 = this.fragment;
        absInteractionFragment3.handleMemberEnter(absInteractionFragment3.enterRoomExtra);
        if (this.onComplete != null) {
            MainThread.post(this.onComplete);
        }
    }
}
