/*
 * Binds font-colour choices into list rows, each with a name, a colour swatch, a level badge, a
 * check icon and a lock. It tracks one selected config together with its position. Tapping a
 * usable row moves the selection by hand: it clears the previous row's holder, or asks for a
 * rebind when that holder is off screen. It then reports the new choice to colorClickListener.
 * Tapping a locked row goes to showLockTip, which picks its action from the required level: 0
 * means a login or a direct selection callback, 1 means a join hint, and higher values mean an
 * upgrade hint.
 */
package danmaku.rights.panel

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.util.dpToPxInt
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.visibleOrGone
import live.barrage.toColorInt
import app.settings.util.SettingItem2
import app.core.ServiceLocator
import app.ui.tooltip.TooltipBuilder
import app.ui.util.debounceClick
import app.user.model.GiftViewModelManager
import app.user.model2.UserInfo
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse.FontColorConfig
import g.a.a.a.b1.v5.z0.e.o0.f.panel.SkewBarDrawable
import me.drakeet.multitype.ItemViewBinder
import vs.comment.log.CommentLogger

class ColorListAdapter(
    private val recyclerView: RecyclerView,
    config: BulletStyleConfigResponse.FontColorConfig?,
    private val colorClickListener: ColorClickListener?,
    val colorSelectListener: ColorSelectListener?,
    private val isCompact: Boolean,
) : ItemViewBinder<FontColorConfig, ColorViewHolder>() {

    companion object {
        private const val LOCKED_CAN_CLICK_ALPHA = 0.3f
        private const val DEFAULT_ALPHA = 1F
    }

    private val context = recyclerView.context

    /**
     * Every bind applies this colour to the name, so a change shows only on rows bound after it.
     */
    var defaultTextColor: Int
    /**
     * This must stay paired with selectedConfig. A tap uses it to find the previously selected
     * row, and until setSelectedConfig runs, position 0 is treated as that row.
     */
    private var selectedPosition = 0
    /**
     * Bind compares this with each row's config using ==, so an equal config counts as selected
     * even if it is a different instance.
     */
    private var selectedConfig: FontColorConfig? = null

    init {
        defaultTextColor = "000000".toColorInt()
    }

    override fun onBindViewHolder(
        holder: ColorViewHolder,
        config: FontColorConfig,
    ) {
        with(holder) {
            colorNameView.text = config.colorName
            colorNameView.setTextColor(defaultTextColor)
            levelView.background = SkewBarDrawable(config.levelNameBgColor.toColorInt())
            // A missing privilegeStatus gives the text " v0 ", but setLevelVisibility hides the
            // badge whenever the level is 0 or less.
            levelView.text = " v" + (config.privilegeStatus?.needCyvaliaLevel ?: 0) + " "
            levelView.setTextColor(config.levelNameColor.toColorInt())
            if (config.isOnlyWhite()) {
                selectView.setImageResource(R.drawable.garvinia_vs_color_select_black)
            } else {
                selectView.setImageResource(R.drawable.garvinia_vs_color_select_white)
            }

            if (selectedConfig == config) {
                selectView.visibility = View.VISIBLE
                this@ColorListAdapter.setLevelVisibility(levelView, true, config.privilegeStatus?.needCyvaliaLevel ?: 0)
                setNameBold(holder, true)
            } else {
                selectView.visibility = View.GONE
                this@ColorListAdapter.setLevelVisibility(levelView, false, config.privilegeStatus?.needCyvaliaLevel ?: 0)
                setNameBold(holder, false)
            }

            // A missing privilegeStatus counts as locked. Locked rows stay clickable at 0.3 alpha,
            // so the lock tip can be shown.
            val canUse = config.privilegeStatus?.canUse ?: false
            if (canUse) {
                lockView.setVisibilityGone()
                itemView.alpha = DEFAULT_ALPHA
            } else {
                lockView.setVisibilityVisible()
                itemView.alpha = LOCKED_CAN_CLICK_ALPHA
            }
            colorView.colors =
                config.colorValue.map {
                    it.toColorInt()
                }
            // The listener is set again on every bind and captures this row's config and holder.
            colorView.setOnClickListener(debounceClick { clickColor ->
                if (!canUse) {
                    this@ColorListAdapter.showLockTip(config, clickColor)
                    return@debounceClick
                }
                // selectedConfig is updated before notifyItemChanged runs, so the rebound previous
                // row no longer matches and draws as unselected.
                val previousSelectedItem = selectedConfig
                selectedConfig = config
                // A row that is scrolled off screen or recycled returns no ColorViewHolder here,
                // which is why the else branch rebinds it through the adapter instead.
                val previousSelectedViewHolder = recyclerView.findViewHolderForLayoutPosition(selectedPosition)
                if (previousSelectedViewHolder is ColorViewHolder) {
                    previousSelectedViewHolder.selectView.visibility = View.GONE
                    this@ColorListAdapter.setLevelVisibility(
                        previousSelectedViewHolder.levelView,
                        false,
                        previousSelectedItem?.privilegeStatus?.needCyvaliaLevel ?: 0,
                    )
                    setNameBold(previousSelectedViewHolder, false)
                } else {
                    adapter.notifyItemChanged(selectedPosition)
                }
                selectView.visibility = View.VISIBLE
                this@ColorListAdapter.setLevelVisibility(
                    levelView,
                    true,
                    config.privilegeStatus?.needCyvaliaLevel ?: 0,
                )
                setNameBold(holder, true)
                // The row's current adapter position is saved so the next tap can clear this row.
                selectedPosition = adapterPosition
                colorClickListener?.onColorClick(config)
                CommentLogger.logClick("selected")
            })

            setIsLastPositionMarginGone(holder)
        }
    }

    private fun setIsLastPositionMarginGone(holder: ColorViewHolder) {
        // With 5 items, the row at position 4 gets 17dp. The others get 10dp in compact mode and
        // 19dp otherwise.
        val isLastPosition = holder.position == adapter.itemCount - 1
        val marginWidthPx = if (isCompact) {
            // compact 模式间距变小
            if (isLastPosition) 17.0f.dpToPxInt() else 10.0f.dpToPxInt()
        } else {
            if (isLastPosition) 17.0f.dpToPxInt() else 19.0f.dpToPxInt()
        }
        with(holder.rightMarginView) {
            layoutParams.width = marginWidthPx
            visibleOrGone(visible = true)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ColorViewHolder {
        val itemView = inflater.inflate(R.layout.garvinia_vs_viewholder_danmaku_color, parent, false)
        return ColorViewHolder(itemView)
    }

    private fun setLevelVisibility(
        levelView: View,
        selected: Boolean,
        level: Int,
    ) {
        // The badge shows only on unselected rows whose required level is above 0.
        if (selected || level <= 0) {
            levelView.setVisibilityGone()
        } else {
            levelView.setVisibilityVisible()
        }
    }

    /**
     * This only stores state and does not redraw anything, so rows show it only after they are
     * bound again.
     */
    fun setSelectedConfig(
        config: FontColorConfig,
        position: Int,
    ) {
        selectedPosition = position
        selectedConfig = config
    }

    private fun showLockTip(config: FontColorConfig, anchorView: View) {
        // A missing privilegeStatus returns without any tip.
        when (val needCyvaliaLevel = config.privilegeStatus?.needCyvaliaLevel ?: return) {
            0 -> {
                // If the user is not logged in, this loads the current user and hands the config
                // to ColorSubscriber. Errors go to an empty handler. A logged-in user is passed
                // straight to onColorSelected, without changing the selection here.
                if (ServiceLocator.getService(IUserService::class.java).user().isLogin.not()) {
                    ServiceLocator.getService(IUserService::class.java).user().loadCurrentUser(
                        context,
                        GiftViewModelManager.newBuilder().apply {
                            key = SettingItem2.getFollowText()
                            value = SettingItem2.getFollowImageUrl()
                            label = "vs_color_danmu_panel"
                            tag = "live"
                            level = 1 }.build()
                    ).subscribe(ColorSubscriber<UserInfo>(this, config), { })
                } else {
                    colorSelectListener?.onColorSelected(config)
                }
            }
            1 -> {
                showTooltip(context.getString(R.string.garvinia_vs_danmaku_rights_join_hint), anchorView)
            }
            else -> {
                showTooltip(
                    context.getString(R.string.garvinia_vs_danmaku_rights_upgrade_hint, needCyvaliaLevel),
                    anchorView
                )
            }
        }
    }

    private fun showTooltip(text: String, anchorView: View) {
        // This requires the RecyclerView's context to be a FragmentActivity, otherwise the cast
        // throws.
        TooltipBuilder(context as FragmentActivity).textMode(true).text(text)
            .duration(2000).needUpDownBehavior(false)
            .interceptTouchEvent(true).build().show(anchorView, Gravity.TOP, true)
    }


    /**
     * Changing the paint flag does not redraw the view by itself, so invalidate forces the bold
     * change to appear.
     */
    private fun setNameBold(holder: ColorViewHolder, isBold: Boolean) {
        val paint = holder.colorNameView.paint
        paint.isFakeBoldText = isBold
        holder.colorNameView.invalidate()
    }

    interface ColorClickListener {
        fun onColorClick(config: FontColorConfig)
    }

    interface ColorSelectListener {
        fun onColorSelected(config: FontColorConfig)
    }
}
