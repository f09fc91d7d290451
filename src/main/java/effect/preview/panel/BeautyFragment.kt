/*
 * Hosts a beauty control child fragment inside beauty_list_content and dims that list, plus the
 * reset row, while the effect session's FLOW_KEY value is positive. The layout is chosen by the
 * LIVE_ENABLE_VCD_EFFECT setting when the view is inflated. initView then builds the child from
 * effectType and config, so both must be assigned before the view is created. The dim state is
 * computed once in initView and again on each show or hide.
 */
package effect.preview.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentTransaction
import app.common.activity.BaseFragment
import app.live.areafilter.layout.BeautyLayoutConfig
import com.bytedance.android.live.effect.R
import com.bytedance.android.live.effect.base.setting.LiveEffectSettingKeys
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectConstants
import commerce.filter.callback.EffectFilterManager.EffectSceneType
import effect.ui.bar.EffectSession
import effect.ui.decor.BeautyControlFragment

class BeautyFragment : BaseFragment() {
    /**
     * Selects which EffectCenter instance supplies the FLOW_KEY value, and is passed to
     * BeautyControlFragment.create when the view is created.
     */
    var effectType: EffectSceneType = EffectSceneType.DEFAULT
    /**
     * Passed through unchanged as the child's session. Null is accepted and forwarded as is.
     */
    var config: EffectSession? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both layouts are expected to contain reset_view, small_item_beauty_seek_bar,
        // beauty_list_content and toast_view, because initView and onHiddenChanged look up those
        // ids.
        val layoutID = if (LiveEffectSettingKeys.LIVE_ENABLE_VCD_EFFECT.value){
            R.layout.garvinia_effect_fragment_preview_beauty_vcd
        }else {
            R.layout.garvinia_effect_fragment_preview_beauty
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(layoutID, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Re-reads FLOW_KEY on each visibility change, so a value that changed while this fragment was
     * hidden shows up when it is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Skips the update until the view exists, since requireView would throw before that.
        if (!viewCreated) return
        // While the flow value is positive the beauty list is dimmed and the toast view is shown
        if (EffectCenter.getInstance(effectType).session().getInt(EffectConstants.FLOW_KEY) > 0) {
            requireView().findViewById<View>(R.id.toast_view).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.beauty_list_content).alpha = 0.5f
            requireView().findViewById<LinearLayout>(R.id.reset_view).alpha = 0.5f
        } else {
            requireView().findViewById<View>(R.id.toast_view).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.beauty_list_content).alpha = 1f
            requireView().findViewById<LinearLayout>(R.id.reset_view).alpha = 1f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The config takes views from this fragment's own layout, so this must run after
        // inflation, which is why it is called from onViewCreated.
        val beautyControlFragment = BeautyControlFragment.create(effectType, BeautyLayoutConfig(
            resetView = requireView().findViewById(R.id.reset_view),
            seekBarView = requireView().findViewById(R.id.small_item_beauty_seek_bar),
            layoutId = if(LiveEffectSettingKeys.LIVE_ENABLE_VCD_EFFECT.value){
                // The small item layout follows the same setting as onCreateView, while
                // largeLayoutId stays the same in both cases.
                R.layout.garvinia_effect_item_preview_external_beauty_small_item_vcd
            }else{
                R.layout.garvinia_effect_item_preview_external_beauty_small_item
            },
            largeLayoutId = R.layout.garvinia_effect_item_preview_beauty_small_item
        ).apply {
            // Sets the session on the new child before the transaction adds it. The this@ label
            // refers to the outer fragment's config, not a field of the child.
            this.session = this@BeautyFragment.config
        })
        val mTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        mTransaction.add(R.id.beauty_list_content, beautyControlFragment)
        // commitAllowingStateLoss lets the add go through even after state is saved, at the cost
        // of the add possibly not being restored.
        mTransaction.commitAllowingStateLoss()
        // Sets the initial dim state. For example, a FLOW_KEY of 0 leaves toast_view GONE and both
        // views at alpha 1, while any value of 1 or more shows the toast and halves the alpha.
        if (EffectCenter.getInstance(effectType).session().getInt(EffectConstants.FLOW_KEY) > 0) {
            requireView().findViewById<View>(R.id.toast_view).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.beauty_list_content).alpha = 0.5f
            requireView().findViewById<LinearLayout>(R.id.reset_view).alpha = 0.5f
        } else {
            requireView().findViewById<View>(R.id.toast_view).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.beauty_list_content).alpha = 1f
            requireView().findViewById<LinearLayout>(R.id.reset_view).alpha = 1f
        }
        // The listener is attached once per view creation and is not changed in onHiddenChanged.
        requireView().findViewById<View>(R.id.toast_view).setOnClickListener(RepelToastListener)
    }

    companion object
}
