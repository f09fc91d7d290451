/*
 * Presenter built on PkBellPresenter that refetches the anchor's battle settings for a room. It
 * routes a successful response to AnchorMatchConsumer, which updates this presenter's view, and
 * sends errors to IgnoreErrorConsumer.INSTANCE.
 */
package app.live.interact.pk.presenter

import app.network.api.NetworkManager
import app.pk.model.dto.BattleSettingsHolder
import com.bytedance.android.live.network.response.ApiResponse
import app.pk.base.PkBellFragment
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.pk.base.PkBellPresenter

public class PkPresenter2 : PkBellPresenter {


    constructor (view: PkBellFragment): super(view)

    fun getAnchorBattleSettingRefresh(room: Room) {
        // room.owner is dereferenced directly, so the room must carry its owner.
        NetworkManager.getInstance().getService(LinkPKApi::class.java)
            .getAnchorBattleSetting(room.id, room.owner.secUid, room.owner.id, 0)
            .`as`(bindUntilDestroy<ApiResponse<BattleSettingsHolder>>())
            .subscribe(AnchorMatchConsumer<Any>(this), IgnoreErrorConsumer.INSTANCE)
    }
}
