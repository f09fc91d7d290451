/*
 * Hosts a filter list child fragment and an optional intensity slider (filter_seek_bar).
 * Selections from the list arrive at panelListener. It notifies filterChangeListener, stores the
 * helper's default intensity under effectType, and then resynchronises the slider for the chosen
 * index. The list fragment is built lazily, once per FilterFragment, from the filter models
 * EffectCenter holds at first access. The slider is shown only when
 * LIVE_ANCHOR_FILTER_SLIDER_ENABLE is on and filterHelper.isFilterConfig() is true.
 */
package effect.preview.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import app.common.activity.BaseFragment
import app.common.util.ScreenUtils2
import g.a.a.b.p.effectfilter.FilterItemDecoration
import g.a.a.b.p.effectfilter.FilterAdapter.OnFilterSelectedListener
import app.live.areafilter.layout.LayoutConfig
import com.bytedance.android.live.effect.R
import com.bytedance.android.live.effect.base.AdjustPercentBar
import com.bytedance.android.live.effect.base.setting.LiveEffectSettingKeys
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectFilterManager.EffectSceneType
import effect.ui.bar.store.EffectPreferenceKeys

class FilterFragment : BaseFragment() {

    /**
     * filterHelper reads this on every access, but panelLazy captures it only once, so a later
     * change affects the helper and not an already built panel.
     */
    var effectType: EffectSceneType = EffectSceneType.DEFAULT
    /**
     * Optional external listener, called before the preference and the slider are updated.
     */
    var filterChangeListener: OnFilterSelectedListener? = null

    /**
     * This is evaluated on each access, using effectType as it is at that time. A
     * later assignment to effectType changes which helper is used.
     */
    val filterHelper get() = EffectCenter.getInstance(effectType).filterManager()

    /**
     * Passed into the list fragment as its selection callback, so list selections reach this
     * fragment through here.
     */
    private val panelListener = object : OnFilterSelectedListener {
        override fun onFilterSelected(index: Int) {
            filterChangeListener?.onFilterSelected(index)
            // Written before updateSeekBar runs, using the same defaultIntensity that
            // updateSeekBar then uses for the slider range.
            EffectPreferenceKeys.PREVIEW_FILTER_DEFAULT_INTENSITY.setValue(effectType,filterHelper.defaultIntensity())
            updateSeekBar(index)
        }
    }

    /**
     * Evaluated on first read of filterPanel, from initView or onHiddenChanged, whichever comes
     * first. Later changes to the model list are not picked up by the built panel.
     */
    private val panelLazy = lazy {
        val filterConfig = LayoutConfig(R.layout.garvinia_effect_item_preview_live_filter, FilterItemDecoration())
        app.live.areafilter.FilterFragment.newInstance(
            panelListener,
            EffectCenter.getInstance(effectType).getFilterPanel().filterModels,
            filterConfig,
            effectType
        )

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutID = if (LiveEffectSettingKeys.LIVE_ENABLE_VCD_EFFECT.value){
            R.layout.garvinia_effect_fragment_preview_filter_vcd
        }else{
            R.layout.garvinia_effect_fragment_preview_filter
        }
        return inflater.inflate(layoutID, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reading filterPanel here builds the panel if it does not exist yet, even when this runs
        // before the view exists.
        filterPanel.onHiddenChanged(hidden)
        updateSeekBar(filterHelper.currentIndex())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Colours and the level listener are set up only while the setting is on. Otherwise
        // updateSeekBar always hides the bar.
        if (LiveEffectSettingKeys.LIVE_ANCHOR_FILTER_SLIDER_ENABLE.value) {
            requireView().findViewById<AdjustPercentBar>(R.id.filter_seek_bar)
                .setColors(
                    ScreenUtils2.getColor3(R.color.garvinia_effect_broadcast_beauty_seek_bar_progress_color),
                    ScreenUtils2.getColor3(R.color.garvinia_effect_broadcast_beauty_seek_bar_progress_bg_color),
                    ScreenUtils2.getColor3(R.color.garvinia_effect_broadcast_beauty_seek_bar_circle_color),
                )
            requireView().findViewById<AdjustPercentBar>(R.id.filter_seek_bar).setDefaultCircleConfig(R.color.white)
            // The listener is given a reference to this fragment.
            requireView().findViewById<AdjustPercentBar>(R.id.filter_seek_bar)
                .setOnLevelChangeListener(FilterSeekListener(this))
        }
        val mTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        mTransaction.add(R.id.filter_list_content, filterPanel)
        mTransaction.commitAllowingStateLoss()
        // Syncs the slider with the helper's current selection once the panel has been queued.
        updateSeekBar(filterHelper.currentIndex())
    }

    private fun updateSeekBar(index: Int) {
        // Returns when there is no view, for example before onCreateView or after onDestroyView,
        // so that later requireView calls cannot throw.
        val seekBar = view?.findViewById<AdjustPercentBar>(R.id.filter_seek_bar) ?: return
        if (LiveEffectSettingKeys.LIVE_ANCHOR_FILTER_SLIDER_ENABLE.value) {
            if (filterHelper.isFilterConfig()) {
                requireView().findViewById<AdjustPercentBar>(R.id.filter_seek_bar)
                    .setPercent(filterHelper.currentPercent())
                // Re-applies the helper's current percent to the given index, using the same value
                // the slider was just set to.
                filterHelper.updateLevel(index,
                    filterHelper.currentPercent(),
                    false)
                requireView().findViewById<AdjustPercentBar>(R.id.filter_seek_bar)
                    .setRange(100,0,filterHelper.defaultIntensity(),true)
                requireView().findViewById<View>(R.id.filter_seek_bar).visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the bar's layout space reserved, unlike GONE.
                requireView().findViewById<View>(R.id.filter_seek_bar).visibility = View.INVISIBLE
            }
        } else {
            requireView().findViewById<View>(R.id.filter_seek_bar).visibility = View.INVISIBLE
        }
    }

    /**
     * The delegate reads panelLazy during construction. This works because panelLazy is declared
     * earlier in the class body.
     */
    private val filterPanel: app.live.areafilter.FilterFragment by panelLazy

    companion object
}
