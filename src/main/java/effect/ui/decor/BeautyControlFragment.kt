package effect.ui.decor

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.activity.BaseFragment
import app.live.areafilter.ComposerIntensity
import app.live.areafilter.layout.BeautyLayoutConfig
import app.live.areafilter.network.StickerResultConverter
import app.live.areafilter.panel.BeautySeekBarViews
import app.live.recharge2.Sticker
import app.loadstats.StickerConverter
import com.bytedance.android.live.effect.R
import com.bytedance.android.live.effect.base.AdjustPercentBar
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectChannelCallback
import commerce.filter.callback.EffectConstants
import commerce.filter.callback.EffectFilterManager
import effect.ui.bar.EffectSession
import effect.ui.bar.store.EffectPreferenceKeys
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The beauty panel of a scene (placed by BeautyFragment and SmallItemBeautyDialog): the list of
 * the beauty panel's stickers with the beauty switch (BeautyAdapter, whose choices come back
 * through BeautyStateCallback), the host's seek bar for the selected sticker's level
 * (SeekBarListener) and the host's reset view, which asks before it sets every level back to its
 * default (DialogActionClickListener, ConfirmDialogListener). The stickers are the panel's
 * effects, fetched by the scene's channel loader (ApplyClickListener fetches again).
 */
class BeautyControlFragment : BaseFragment() {

    var scope: EffectFilterManager.EffectSceneType = EffectFilterManager.EffectSceneType.DEFAULT

    /** The effect panel whose stickers the list shows. */
    var panelName: String = EffectConstants.BEAUTY_PANEL

    var session: EffectSession? = null

    var selectedSticker: Sticker? = null

    var resetView: View? = null

    var seekBar: AdjustPercentBar? = null

    var itemLayoutId: Int = R.layout.garvinia_effect_item_preview_external_beauty_small_item

    var largeItemLayoutId: Int = R.layout.garvinia_effect_item_preview_beauty_small_item

    private var adapter: BeautyAdapter? = null

    /** Fills the list with the panel's stickers that have a level to set or children. */
    val downloadCallback: EffectChannelCallback = object : EffectChannelCallback {
        override fun onChannelLoaded(response: EffectChannelResponse?) {
            val stickers = response?.allCategoryEffects.orEmpty()
                .map { StickerResultConverter.convert(it, StickerConverter.toSticker(it)) }
                .filter { it.params.isNotEmpty() || !it.children.isNullOrEmpty() }
            AndroidSchedulers.mainThread().scheduleDirect {
                adapter?.setStickers(stickers)
                refreshViews()
            }
        }

        override fun onChannelFailed() {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val beautyAdapter = BeautyAdapter(scope, itemLayoutId, largeItemLayoutId, true)
        beautyAdapter.isSwitchOn = EffectPreferenceKeys.ENABLE_BEAUTY.getValue(scope) != false
        beautyAdapter.callback = BeautyStateCallback(this)
        adapter = beautyAdapter
        (view as RecyclerView).adapter = beautyAdapter
        // A tap on the list while it is empty fetches the panel again.
        view.setOnClickListener(ApplyClickListener(this))
        seekBar?.setOnProgressChangeListener(SeekBarListener(this))
        resetView?.setOnClickListener(DialogActionClickListener(this))
        EffectCenter.getInstance(scope).getChannelLoader().fetchChannel(panelName, downloadCallback)
        refreshViews()
    }

    /** The view that accessibility reads after a level change. */
    fun accessibilityFocusView(): View? = seekBar

    /** Shows the selected sticker's level on the seek bar, and the switch state on the list. */
    fun refreshViews() {
        val switchOn = adapter?.isSwitchOn != false
        val sticker = selectedSticker
        val param = sticker?.params?.firstOrNull()
        seekBar?.let { bar ->
            if (switchOn && sticker != null && param != null) {
                if (param.doubleDirection) {
                    bar.setRange(50, -50, 0, false)
                } else {
                    bar.setRange(100, 0, 0, true)
                }
                val value = EffectCenter.getInstance(scope).composer().findNode(sticker.effectId.toString(), param.paramTag)
                bar.setPercent(if (value == null) param.value else ComposerIntensity.toProgress(param, value))
                bar.visibility = View.VISIBLE
            } else {
                bar.visibility = View.INVISIBLE
            }
        }
        resetView?.alpha = if (switchOn) 1f else 0.5f
        adapter?.notifyDataSetChanged()
    }

    /** Asks whether every beauty level should go back to its default. */
    fun showConfirmDialog() {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(R.string.garvinia_effect_beauty_reset_confirm)
            .setPositiveButton(R.string.garvinia_effect_beauty_reset, ConfirmDialogListener(this))
            .setNegativeButton(R.string.garvinia_cancel, CancelDialogListener)
            .show()
    }

    /** Sets every beauty sticker's levels back to their defaults. */
    fun onDialogConfirmed() {
        val composer = EffectCenter.getInstance(scope).composer()
        adapter?.stickers?.forEach { sticker ->
            sticker.params.forEach { param ->
                composer.applySticker(panelName, sticker, param.paramTag, ComposerIntensity.toIntensity(param, param.value))
            }
        }
        composer.refresh()
        refreshViews()
    }

    companion object {
        /** A panel for a host page that gives its reset view, seek bar and item layouts. */
        @JvmStatic
        fun create(scope: EffectFilterManager.EffectSceneType, config: BeautyLayoutConfig): BeautyControlFragment {
            val fragment = BeautyControlFragment()
            fragment.scope = scope
            fragment.resetView = config.resetView
            fragment.seekBar = config.seekBarView
            fragment.itemLayoutId = config.layoutId
            fragment.largeItemLayoutId = config.largeLayoutId
            fragment.session = config.session
            return fragment
        }

        /** A panel for a dialog that gives its reset view and seek bar. */
        @JvmStatic
        fun newInstance(scope: EffectFilterManager.EffectSceneType, views: BeautySeekBarViews): BeautyControlFragment {
            val fragment = BeautyControlFragment()
            fragment.scope = scope
            fragment.resetView = views.resetView
            fragment.seekBar = views.seekBar
            return fragment
        }
    }
}
