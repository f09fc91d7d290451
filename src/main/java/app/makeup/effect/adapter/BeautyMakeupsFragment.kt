/*
 * Hosts a makeup panel made of a horizontal list of makeup stickers and a column of adjustment
 * bars for the selected sticker's parameters. The scene's makeups panel loads the list
 * asynchronously into listener. Selections come back through StickerSelectHandler, which calls
 * refreshSeekBars. Each bar writes its level straight into the panel for its sticker and
 * parameter. The scene must be set before the adapter is first used, because the adapter captures
 * it when it is built.
 */
package app.makeup.effect.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.activity.BaseFragment
import app.common.util.ScreenUtils2
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectFilterManager
import effect.ui.decor.EdgeSpacingDecoration
import effect.ui.bar.EffectSession
import app.live.recharge2.Sticker
import com.bytedance.android.live.effect.R
import com.bytedance.android.live.effect.base.AdjustPercentBar
import com.bytedance.android.live.effect.base.setting.LiveEffectSettingKeys
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView
import com.bytedance.common.utility.Lists

class BeautyMakeupsFragment : BaseFragment() {

    /**
     * Read when the adapter is lazily built and on every panel lookup, so it has to be set before
     * the view is created, as create does.
     */
    var scene = EffectFilterManager.EffectSceneType.DEFAULT

    var selectedSticker: Sticker? = null

    var effectSession: EffectSession? = null

    /**
     * Built on first access with the scene current at that moment, so later changes to scene do
     * not reach the adapter.
     */
    private val adapterLazy = lazy { MakeupsAdapter(R.layout.garvinia_effect_item_beauty_makeups, scene).apply {
        stickerSelectCallback = StickerSelectHandler(this@BeautyMakeupsFragment)
    } }
    private val adapter by adapterLazy

    /**
     * Resolved from context on first use, and refreshSeekBars returns early while context is null,
     * before it inflates anything.
     */
    private val inflaterLazy = lazy { LayoutInflater.from(context) }
    private val inflater by inflaterLazy

    /**
     * Cached bar rows keyed by effect name followed by parameter tag, so "lip" and "gloss" give
     * "lipgloss". Rows are reused across refreshes rather than inflated again.
     */
    val seekBarHolders: MutableMap<String, SeekBarHolder> = HashMap()

    var pageTag = "live_take_detail"

    /**
     * One adjustment row bound to a single parameter of one sticker. Its bar reports level changes
     * directly to the scene's makeups panel.
     */
    inner class SeekBarHolder(val itemView: View, val sticker: Sticker, val composerConfig: Sticker.StickerParam) {
        val seekBar: AdjustPercentBar = itemView.findViewById(R.id.makeups_beauty_seek_bar)
        val titleView: TextView = itemView.findViewById(R.id.makeups_title)

        init {
            // Double-direction parameters get a bar bounded by 50 and -50, and all others get one
            // bounded by 100 and 0.
            if (composerConfig.doubleDirection) {
                seekBar.setRange(50, -50, 0, false)
            } else {
                seekBar.setRange(100, 0, 0, true)
            }
            seekBar.setColors(
                ScreenUtils2.getColor3(R.color.garvinia_effect_broadcast_beauty_seek_bar_progress_color),
                ScreenUtils2.getColor3(R.color.garvinia_effect_broadcast_beauty_seek_bar_progress_bg_color),
                ScreenUtils2.getColor3(R.color.garvinia_effect_broadcast_beauty_seek_bar_circle_color)
            )
            seekBar.setOnLevelChangeListener(object : AdjustPercentBar.OnLevelChangeListener {
                override fun onLevelChanged(i: Int) {
                    // Each level change is pushed into the panel immediately, so the effect
                    // follows the bar while it is dragged.
                    EffectCenter.getInstance(scene).composer().makeupsPanel().setEffectState(sticker, composerConfig, i)
                }

                override fun onLevelChangeFinished(i: Int) {
                }

                override fun onTouchStarted() {
                }
            })
            titleView.text = composerConfig.paramName
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The VCD setting picks the layout, and onViewCreated checks it again to decide whether to
        // add edge spacing.
        val layout = if (LiveEffectSettingKeys.LIVE_ENABLE_VCD_EFFECT.value) {
            R.layout.garvinia_effect_fragment_beauty_makeups_vcd
        } else {
            R.layout.garvinia_effect_fragment_beauty_makeups
        }
        val view = inflater.inflate(layout, container, false)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Resyncs when the fragment is shown again, since the panel's selection may have changed
        // while it was hidden.
        if (!hidden) {
            updateSelection()
        }
    }

    override fun onPause() {
        val itemCallback = adapter.itemCallback
        EffectCenter.getInstance(adapter.scene).composer().makeupsPanel().setItemCallback(itemCallback)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val itemCallback = adapter.itemCallback
        EffectCenter.getInstance(adapter.scene).composer().makeupsPanel().removeItemCallback(itemCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val errorView = LayoutInflater.from(context).inflate(R.layout.garvinia_effect_broadcast_beauty_panel_error_layout, null)
        // Tapping the error view reloads the list through the same listener used for the first
        // load.
        errorView.setOnClickListener(RetryClickListener(this))
        requireView().findViewById<LoadingStatusView>(R.id.makeups_beauty_loading_view).apply {
            val builder = LoadingStatusView.Builder(this@BeautyMakeupsFragment.context)
            builder.errorView = errorView
            setBuilder(builder.setProgressBarSize(this@BeautyMakeupsFragment.resources.getDimensionPixelSize(R.dimen.garvinia_effect_default_list_progressbar_size)))
            showLoading()
        }
        requireView().findViewById<RecyclerView>(R.id.makeups_beauty_recycle_view).apply {
            layoutManager = LinearLayoutManager(this@BeautyMakeupsFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@BeautyMakeupsFragment.adapter
            if (!LiveEffectSettingKeys.LIVE_ENABLE_VCD_EFFECT.value) {
                addItemDecoration(EdgeSpacingDecoration())
            }
        }
        // Draws bars for whatever sticker is already selected, even before the list finishes
        // loading.
        refreshSeekBars()

        val panel = EffectCenter.getInstance(scene).composer().makeupsPanel()
        panel.loadEffects(listener, effectSession)

        updateSelection()
    }

    fun refreshSeekBars() {
        //刷新调节条。
        view?.findViewById<LinearLayout>(R.id.seek_bar_content)?.removeAllViews()

        if (context == null) {
            return
        }

        val sticker = selectedSticker
        // A null sticker or one without params leaves the container empty.
        if (Lists.isEmpty(sticker?.params)) {
            return
        }
        sticker?.params?.forEach { param ->
            if(!seekBarHolders.containsKey(sticker.effectName + param.paramTag)) {
                val barItemView = inflater.inflate(R.layout.garvinia_effect_item_makeups_seek_bar, view?.findViewById<LinearLayout>(R.id.seek_bar_content), false)
                val holder = SeekBarHolder(barItemView, sticker, param)
                seekBarHolders[sticker.effectName + param.paramTag] = holder
            }
            seekBarHolders[sticker.effectName + param.paramTag]?.let { holder ->
                view?.findViewById<LinearLayout>(R.id.seek_bar_content)!!.addView(holder.itemView)

                // Each bar starts at the level the panel currently holds for this parameter.
                val progress = EffectCenter.getInstance(scene).composer().makeupsPanel().getEffectState(selectedSticker?.effectName
                        ?: "", param)
                holder.seekBar.setPercent(progress)
            }
        }
    }

    fun updateSelection() {
        selectedSticker = EffectCenter.getInstance(scene).composer().makeupsPanel().getSelectedEffect()
        EffectCenter.getInstance(scene).composer().makeupsPanel().deselectEffect(selectedSticker)
        adapter.run {
            val sticker = this@BeautyMakeupsFragment.selectedSticker
            val lastPosition = selectedPosition
            // position 0 is used when the sticker is not in the list
            val index = stickers.indexOfFirst<Sticker> { it == sticker } + 1
            // A sticker at list index 2 gets position 3, while a sticker that is missing or null
            // gives -1 + 1 = 0.
            this.selectedPosition = index
            // Only the old and new rows are redrawn, and only when the new position lies inside
            // the adapter's range.
            if (selectedPosition in (0 until this.itemCount)) {
                this.notifyItemChanged(lastPosition)
                this.notifyItemChanged(selectedPosition)
            }
        }
        refreshSeekBars()
    }

    val listener = object : EffectPanel.ListCallback {
        // Replaces the adapter's list wholesale, hides the loading view and reapplies the panel's
        // selection to the new positions.
        override fun onEffectsLoaded(stickerList: List<Sticker>) {
            adapter.apply {
                this.stickers.clear()
                this.stickers.addAll(stickerList)
                notifyDataSetChanged()
            }
            this@BeautyMakeupsFragment.view?.findViewById<FrameLayout>(R.id.makeups_beauty_loading_view)?.apply {
                this.visibility = View.GONE
            }
            updateSelection()
        }

        override fun onLoadComplete() {
            // Shows the error view, whose click handler reloads the list through
            // RetryClickListener.
            this@BeautyMakeupsFragment.view?.findViewById<LoadingStatusView>(R.id.makeups_beauty_loading_view)?.showError()
        }
    }

    companion object {
        /** A makeups panel for the page (its log tag), the effect session and the scene. */
        @JvmStatic
        fun create(eventPage: String, config: EffectSession?, effectType: EffectFilterManager.EffectSceneType): BeautyMakeupsFragment {
            // Fields are set before the fragment is attached, so the lazy adapter picks up this
            // scene.
            val fragment = BeautyMakeupsFragment()
            fragment.pageTag = eventPage
            fragment.effectSession = config
            fragment.scene = effectType
            return fragment
        }
    }
}
