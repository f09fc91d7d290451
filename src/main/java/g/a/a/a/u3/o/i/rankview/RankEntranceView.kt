/*
 * A FrameLayout that inflates the v3 rank-entrance layout and hands its two text views to the
 * switcher through SwitchItem and SwitchableView. The rank text serves as both the normal view and
 * textView, and the gap text is the translation view. Each one is found with findViewById through
 * a provider class the first time it is accessed. The layout must therefore be inflated, as init
 * does, before any getter runs.
 */
package g.a.a.a.u3.o.i.rankview

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.android.live.liverankimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import rank.entrance.switcher.SwitchItem
import rank.entrance.switcher.SwitchableView

class RankEntranceView(context: Context) : FrameLayout(context), SwitchItem,
    SwitchableView {
    /**
     * lazy with a single initializer uses synchronized mode, so each lookup runs at most once per
     * view instance.
     */
    private val rankTextLazy: Lazy<TextView> = lazy(RankTextProvider(this))
    private val gapTextLazy: Lazy<TextView> = lazy(GapTextProvider(this))

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        inflate(context, R.layout.garvinia_view_rank_entrance_anim_v3, this)
    }

    /**
     * Makes the rank text visible every time new text is set, whatever its visibility was before.
     */
    fun setRankText(text: String) {
        if (PatchProxy.proxy(arrayOf(text), this, changeQuickRedirect, false, 83959).isSupported) return
        mRankText.setVisibilityVisible()
        mRankText.text = text
    }

    /**
     * Restores the normal view to full opacity and zero horizontal offset, then hides the gap
     * view. This resets the properties an animation may have changed.
     */
    override fun reset() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83954).isSupported) return
        getNormalView()?.alpha = 1f
        getNormalView()?.translationX = 0f
        getTranslationView()?.setVisibilityGone()
    }

    override fun getNormalView(): TextView? {
        val proxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83958)
        return if (proxy.isSupported) proxy.result as TextView? else mRankText
    }

    override val textView: TextView
        get() {
        val proxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83962)
        return if (proxy.isSupported) proxy.result as TextView else mRankText
    }

    override fun getTranslationView(): TextView? {
        val proxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83952)
        return if (proxy.isSupported) proxy.result as TextView? else mGapText
    }

    /**
     * Both backing getters resolve through their Lazy, so repeated calls return the same TextView
     * instance.
     */
    private val mGapText: TextView
        private get() {
            val proxy =
                PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83956)
            return if (proxy.isSupported) proxy.result as TextView else gapTextLazy.value
        }
    private val mRankText: TextView
        private get() {
            val proxy =
                PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83960)
            return if (proxy.isSupported) proxy.result as TextView else rankTextLazy.value
        }

    /**
     * The switcher's layout is this view itself.
     */
    override val layout get() = this

}

/**
 * Lazy initializer for the gap text. It looks up gap_text_v3 inside the owning view.
 */
class GapTextProvider(private val view: RankEntranceView) : () -> TextView {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): TextView {
        val proxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83949)
        return if (proxy.isSupported) proxy.result as TextView else view.findViewById<TextView>(R.id.gap_text_v3)
    }
}

/**
 * Lazy initializer for the rank text. It looks up rank_text_v3 inside the owning view.
 */
class RankTextProvider(private val view: RankEntranceView) : () -> TextView {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): TextView {
        val proxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83950)
        return if (proxy.isSupported) proxy.result as TextView else view.findViewById<TextView>(R.id.rank_text_v3)
    }
}
