/*
 * Hosts a makeup list child fragment in beauty_list_content. If the child fragment manager already
 * holds a BeautyMakeupsFragment there, that one is reused; otherwise a new one is created from
 * eventPage, config and effectType. Those three values are read only on the first access to
 * makeupPanel, from onViewCreated or onHiddenChanged, so they should be assigned before then.
 * Visibility changes are forwarded to the panel.
 */
package effect.preview.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import app.common.activity.BaseFragment
import app.makeup.effect.adapter.BeautyMakeupsFragment
import com.bytedance.android.live.effect.R
import commerce.filter.callback.EffectFilterManager.EffectSceneType
import effect.ui.bar.EffectSession

class MakeupFragment : BaseFragment() {
    var effectType: EffectSceneType = EffectSceneType.DEFAULT
    var eventPage: String = ""

    var config: EffectSession? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.garvinia_effect_fragment_preview_beauty_makeups, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        makeupPanel.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Avoids adding the panel a second time when it was found already attached in the
        // container.
        if (makeupPanel.isAdded) return
        val mTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        mTransaction.add(R.id.beauty_list_content, makeupPanel)
        mTransaction.commitAllowingStateLoss()
    }

    private val panelLazy = lazy {
        // The container lookup happens only on first access, and the lazy then keeps returning the
        // same instance.
        childFragmentManager.findFragmentById(R.id.beauty_list_content) as? BeautyMakeupsFragment
            ?: BeautyMakeupsFragment.create(eventPage, config, effectType)
    }

    private val makeupPanel: BeautyMakeupsFragment by panelLazy

    companion object
}
