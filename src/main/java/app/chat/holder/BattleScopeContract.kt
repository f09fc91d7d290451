/*
 * Contract for a seat scope that has a guest, giving injectors access to the seat's battle effect,
 * interaction and divider views.
 */
package app.chat.holder

import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.videotalk.battle.GuestBattleSeatEffectView
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.GuestBattleQuickInteractView
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.LinkMicQuickInteractView

/**
 * Extends ExtendedGuestScope, so it sits beside NormalGuestScope2 under the same seat-scope
 * parent.
 */
interface BattleScopeContract : ExtendedGuestScope {
    fun getReload(): GuestBattleSeatEffectView
    fun getBattleLastMinute(): HSImageView
    fun getBattleInteract(): GuestBattleQuickInteractView
    /**
     * Nullable, so callers must handle a seat without a divider view.
     */
    fun getDivider(): View?
    fun getPelroNor(): LinkMicQuickInteractView
}
