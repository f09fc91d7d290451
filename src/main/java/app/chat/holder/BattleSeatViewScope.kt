/*
 * Wraps one battle seat's item view, along with its quick-interact and effect views, in a child
 * scope of a CountScope. Each getter override returns one of the views supplied to the
 * constructor. The count is not stored here but read from the parent scope on every call.
 */
package app.chat.holder

import android.view.View
import app.scope.base.ScopeBase
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.videotalk.battle.GuestBattleSeatEffectView
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.GuestBattleQuickInteractView
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.LinkMicQuickInteractView

internal class BattleSeatViewScope(
  parentScope: CountScope,
  val itemView: View,
  headerView: View?,
  private val mPelroNor: LinkMicQuickInteractView,
  private val mBattleInteract: GuestBattleQuickInteractView,
  private val battleLastMinuteEffect: HSImageView,
  private val battleSeatEffect: GuestBattleSeatEffectView,
) : ScopeBase<CountScope>(parentScope), CountHolder, LoadFinishListener, BattleScopeContract {
  // The passed header view is not kept; this scope never exposes one.
  override fun getDivider(): View? = null
  override fun getPelroNor() = mPelroNor
  override fun getBattleInteract() = mBattleInteract
  override fun getBattleLastMinute() = battleLastMinuteEffect
  /**
   * Returns the seat effect view, the same object passed in as battleSeatEffect.
   */
  override fun getReload() = battleSeatEffect
  /**
   * Delegates on each call, so the value follows the parent's current count.
   */
  override fun getCount(): Int = parentScope.getCount()

}
