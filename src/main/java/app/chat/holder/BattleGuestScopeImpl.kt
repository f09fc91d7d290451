/*
 * Same seat scope as BattleGuestScope, but it reads an index from an ItemIndexScope parent instead
 * of a count from an ItemCountScope. Views are held as given and returned unchanged by the
 * getters.
 */
package app.chat.holder

import android.view.View
import app.scope.base.ScopeBase
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.videotalk.battle.GuestBattleSeatEffectView
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.GuestBattleQuickInteractView
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.LinkMicQuickInteractView

class BattleGuestScopeImpl(
    private val __parentScope: ItemIndexScope,
    private val itemView: View,
    private val divider: View?,
    private val mPelroNor: LinkMicQuickInteractView,
    private val mBattleInteract: GuestBattleQuickInteractView,
    private val battleLastMinuteEffect: HSImageView,
    private val battleSeatEffect: GuestBattleSeatEffectView
) : ScopeBase<ItemIndexScope>(__parentScope), ItemIndexHolder, BattleScopeContract, ItemIndexScope {

    /**
     * Read from the parent on every call rather than cached.
     */
    override fun getIndex(): Int = __parentScope.getIndex()

    override fun getReload(): GuestBattleSeatEffectView = battleSeatEffect

    override fun getBattleLastMinute(): HSImageView = battleLastMinuteEffect

    override fun getBattleInteract(): GuestBattleQuickInteractView = mBattleInteract

    override fun getDivider(): View? = divider

    override fun getPelroNor(): LinkMicQuickInteractView = mPelroNor
}
