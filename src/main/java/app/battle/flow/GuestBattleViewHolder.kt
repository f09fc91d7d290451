/*
 * Controls one guest seat. On each onChanged it shows either the invite prompt or the join-battle
 * prompt, depending on BattleManager.ViewerState, and it dims the seat while an invite is active
 * or a battle runs. Anchor status and the audio-room flag are read once from LiveRoomViewModel at
 * construction, and they decide whether icons, texts and opacity change. The dimmed look is a
 * reversible toggle: makeTransparent saves the original backgrounds and text colour,
 * restoreOpacity puts them back, and the transparent flag guards both. The nested predicates match
 * a scope when its count or index is zero and the injector config flag is on.
 */
package app.battle.flow

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.chat.holder.BaseGuestHolder
import app.chat.holder.ChatViewInjectorConfig
import app.chat.holder.CountInjectable
import app.chat.holder.CountScope
import app.chat.holder.ItemCountInjectable
import app.chat.holder.ItemCountScope
import app.chat.holder.ItemIndexInjectable
import app.chat.holder.ItemIndexScope
import app.chat.holder.NormalGuestScope2
import app.common.util.ScreenUtils2
import app.event3.ValueCell
import app.sytato.platform.model.LinkPlayerInfo
import app.live.room.RoomValue
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import scope.Scope2

class GuestBattleViewHolder(scope: NormalGuestScope2) : BaseGuestHolder<NormalGuestScope2>(scope) {
    /**
     * setInviteActive sets this; while it is true, onChanged keeps the seat dimmed even outside a
     * battle.
     */
    private var inviteActive = false
    /**
     * This starts true and only showBattleJoin clears it; requestInvite does nothing until that
     * has happened.
     */
    private var idle = true
    /**
     * This guards makeTransparent and restoreOpacity, so the originals are captured once and
     * restored once per toggle.
     */
    private var transparent = false
    private var savedContainerBackground: Drawable? = null
    private var savedIconBackground: Drawable? = null
    private var savedTextColor = 0
    var position = 0
    private val icon: ImageView = scope.getAvatar1()
    private val avatarView: HSImageView? = scope.getImage1()
    private val container: ViewGroup? = scope.getContainer()
    private val label: TextView = scope.getNameView1()
    private val featureEnabled: Boolean
    private val audioLive: Boolean

    init {
        val viewModel = LiveRoomViewModel.getOrCreate()
        var anchor = false
        // featureEnabled ends up true only when the view model exists and its isAnchor value is
        // true. When it is true, requestInvite and showBattleJoin leave the icon and label texts
        // untouched.
        val anchorCell: RoomValue<*>? = viewModel?.isAnchor
        if (viewModel != null && anchorCell != null && anchorCell.value as Boolean) {
            anchor = true
        }
        featureEnabled = anchor
        val roomViewModel = LiveRoomViewModel.getOrCreate()
        // This falls back to false when there is no view model, no current room or no room value.
        audioLive = (run { if (roomViewModel == null) null else roomViewModel.currentRoom }?.value as Room?)?.isLiveTypeAudio ?: false
    }

    override fun onChanged(linkPlayerInfo: LinkPlayerInfo?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(linkPlayerInfo, i), this, changeQuickRedirect, false, 21395).isSupported) {
            return
        }
        // The position is stored before the later proxy checks, so it updates even when those
        // steps are skipped.
        position = i
        if (!PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 21401).isSupported) {
            if (!BattleManager.ViewerState.isInBattle()) {
                requestInvite(i)
            } else {
                showBattleJoin()
            }
        }
        // Audio rooms never change opacity here, while setInviteActive toggles it without this
        // check.
        if (!audioLive && !(PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21398).isSupported)) {
            if (inviteActive || BattleManager.ViewerState.isInBattle()) {
                makeTransparent()
            } else {
                restoreOpacity()
            }
        }
    }


    fun restoreOpacity() {
        // A call while the seat is not dimmed returns here, so the saved values are written back
        // only once per dimming.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21396).isSupported || !transparent) {
            return
        }
        transparent = false
        icon.alpha = 1.0f
        label.alpha = 1.0f
        // makeTransparent captures the saved backgrounds and colour only when a container exists,
        // so they are restored only in that case.
        if (container != null) {
            container.background = savedContainerBackground
            avatarView?.alpha = 1.0f
            avatarView?.background = savedIconBackground
            label.setTextColor(savedTextColor)
        }
    }

    fun makeTransparent() {
        // Skipping when already transparent keeps the first capture. A second capture would save
        // the cleared null background and white text, and restoreOpacity would then bring those
        // back.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21403).isSupported || transparent) {
            return
        }
        LogUtils.debug("transparent_holder", "enable transparent")
        transparent = true
        // The icon and label drop to 34% opacity. With a container, the avatar drops further to 8%
        // over a white background and the label text turns white.
        icon.alpha = 0.34f
        label.alpha = 0.34f
        if (container != null) {
            savedContainerBackground = container.background
            savedIconBackground = avatarView?.background
            savedTextColor = label.currentTextColor
            container.background = null
            avatarView?.alpha = 0.08f
            avatarView?.setBackgroundColor(Color.parseColor("#FFFFFF"))
            label.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

    fun requestInvite(i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 21400).isSupported) {
            return
        }
        // This acts only after showBattleJoin has cleared idle. The label shows the invite-link
        // text while the empty holder is interacting, and the waiting text otherwise.
        if (!idle) {
            if (!featureEnabled) {
                label.text = ScreenUtils2.getString(
                        if (viewHolderScope.getEmptyHolder().isInteracting()) R.string.garvinia_live_radio_interact_invite_link else R.string.garvinia_live_radio_interact_waiting)
                icon.setImageResource(R.drawable.garvinia_icon_apply_plus_new)
            }
            // This also runs for anchors, binding the empty holder with no player at this
            // position.
            viewHolderScope.getEmptyHolder().bindGuest(null, i)
        }
    }

    fun setInviteActive(z: Boolean) {
        // The Boolean reaches the proxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>((if (z) 1 else 0).toByte()), this, changeQuickRedirect, false, 21397).isSupported) {
            return
        }
        inviteActive = z
        if (z) {
            makeTransparent()
        } else {
            restoreOpacity()
        }
    }

    fun setVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        // Without a container, only the icon is hidden; the label keeps its visibility.
        if (container != null) {
            container.visibility = visibility
        } else {
            icon.visibility = visibility
        }
    }

    fun showBattleJoin() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21402).isSupported) {
            return
        }
        // Clearing idle is what lets later requestInvite calls take effect.
        idle = false
        if (!featureEnabled) {
            icon.setImageResource(R.drawable.garvinia_icon_apply_guest_battle)
            if (audioLive) {
                // In audio rooms the battle icon is centred without scaling.
                icon.scaleType = ImageView.ScaleType.CENTER
            }
        }
        // The join-battle label is skipped while the empty holder is interacting, so the label
        // keeps its current text.
        if (!viewHolderScope.getEmptyHolder().isInteracting() && !featureEnabled) {
            label.setText(R.string.garvinia_guest_battle_interact_join_battle)
        }
    }

    class LinkScopePredicate : Scope2.Predicate2<Scope2> {
        /**
         * When the proxy reports support, its Boolean result is returned. Otherwise this matches
         * only when the count is zero and the chat view injector is enabled. The target must be an
         * ItemCountScope, or the cast throws.
         */
        override fun matches(target: Scope2): Boolean {
            val scope: ItemCountScope = target as ItemCountScope
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(scope), this, changeQuickRedirect, false, 21392)
            if (result.isSupported) {
                return result.result as Boolean
            } else {
                return scope.getCount() == 0 && ChatViewInjectorConfig.isChatViewInjectorEnabled
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class RadioScopePredicate : Scope2.Predicate2<Scope2> {
        /**
         * This uses the same rule as LinkScopePredicate but on the item index, so only index 0
         * matches while the injector is enabled.
         */
        override fun matches(target: Scope2): Boolean {
            val scope: ItemIndexScope = target as ItemIndexScope
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(scope), this, changeQuickRedirect, false, 21393)
            if (result.isSupported) {
                return result.result as Boolean
            } else {
                return scope.getIndex() == 0 && ChatViewInjectorConfig.isChatViewInjectorEnabled
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class BattleScopePredicate : Scope2.Predicate2<Scope2> {
        /**
         * This applies the same count-zero rule as LinkScopePredicate to a CountScope.
         */
        override fun matches(target: Scope2): Boolean {
            val scope: CountScope = target as CountScope
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(scope), this, changeQuickRedirect, false, 21394)
            if (result.isSupported) {
                return result.result as Boolean
            } else {
                return scope.getCount() == 0 && ChatViewInjectorConfig.isChatViewInjectorEnabled
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
