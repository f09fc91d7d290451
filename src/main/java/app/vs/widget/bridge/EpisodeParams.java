/*
 * Builds the string parameters reported with the interactive dot request. The episode id is always
 * put; the room owner's id is added only when the data center yields room info that has a non-null
 * owner. The presenter and the request are kept as fields.
 */
package app.vs.widget.bridge;

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.api.VSInteractiveLoadRequest;

import app.common.util.LiveDataCenterKt;
import valvodor.model.ValvoDorInfo;

import java.util.HashMap;

public class EpisodeParams extends HashMap<String, String> {
    public final VsInteractivePresenter presenter;
    public final VSInteractiveLoadRequest request;

    public EpisodeParams(VsInteractivePresenter vsInteractivePresenter, VSInteractiveLoadRequest vSInteractiveLoadRequest) {
        this.presenter = vsInteractivePresenter;
        this.request = vSInteractiveLoadRequest;
        put("episode_id", String.valueOf(vSInteractiveLoadRequest.episodeId));
        ValvoDorInfo vsCompatRoomSafety = LiveDataCenterKt.vsCompatRoomSafety(vsInteractivePresenter.dataCenter);
        if (vsCompatRoomSafety != null && vsCompatRoomSafety.getOwner() != null) {
            put("author_id", String.valueOf(vsCompatRoomSafety.getOwner().getId()));
        }
    }
}
