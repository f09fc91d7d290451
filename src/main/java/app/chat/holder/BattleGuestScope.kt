/*
 * Scope for one guest seat in battle mode that exposes the seat's views to injectors and takes its
 * count from the parent item scope. It receives views that are already resolved and only hands
 * them back. Each view getter returns its constructor argument unchanged.
 */
package app.chat.holder

import android.view.View
import app.scope.base.ScopeBase
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.videotalk.battle.GuestBattleSeatEffectView
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.GuestBattleQuickInteractView
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.LinkMicQuickInteractView

class BattleGuestScope(
    private val __parentScope: ItemCountScope,
    private val itemView: View,
    private val divider: View?,
    private val mPelroNor: LinkMicQuickInteractView,
    private val mBattleInteract: GuestBattleQuickInteractView,
    private val battleLastMinuteEffect: HSImageView,
    private val battleSeatEffect: GuestBattleSeatEffectView
) : ScopeBase<ItemCountScope>(__parentScope), ItemCountHolder, BattleScopeContract, ItemCountScope {

    /**
     * Delegates on every call rather than caching, so the value follows whatever the parent scope
     * reports at that moment.
     */
    override fun getCount(): Int = __parentScope.getCount()

    /**
     * Returns the view passed in as battleSeatEffect; no reloading happens here.
     */
    override fun getReload(): GuestBattleSeatEffectView = battleSeatEffect

    override fun getBattleLastMinute(): HSImageView = battleLastMinuteEffect

    override fun getBattleInteract(): GuestBattleQuickInteractView = mBattleInteract

    override fun getDivider(): View? = divider

    override fun getPelroNor(): LinkMicQuickInteractView = mPelroNor
}
