/*
 * Base for feed card presenters that caches fields from VideoItemParams and exposes two hooks to
 * subclasses. onParamsBound sets paramsBound and the cached fields, then calls onModelBound.
 * onFragmentInit calls onBindViewModel only after that bind, and only when the fragment is a
 * FeedFragment. Both entry points are final, so subclasses extend this class only through the
 * hooks.
 */
package app.feed.card.widget

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import android.content.Context
import androidx.fragment.app.Fragment
import app.feed.card.page.FeedFragment
import app.feed.card.page.FeedFragmentViewModel
import app.feed.card.presenter.BaseVideoPresenter
import app.ui.contract.Marker
import com.ss.android.ugc.aweme.feed.model.Aweme

abstract class BaseFeedPresenter(
    enableLifeCycle: Boolean = false,
    cardStyle: Int = 0
) : BaseVideoPresenter(enableLifeCycle, cardStyle) {

    //< ====== 业务字段 begin ====== >
    private lateinit var mAweme: Aweme
    private lateinit var mContext: Context
    private lateinit var mEventType: String
    private var source: String? = null
    private var pageName: String? = null
    /**
     * Becomes true only after a VideoItemParams bind and is never reset; it gates the fragment
     * callbacks here and in subclasses.
     */
    var paramsBound = false
    private lateinit var mFragment: Fragment
    //< ====== 业务字段 end ====== >

    val aweme: Aweme
        get() = mAweme

    /**
     * Like aweme above, these getters throw UninitializedPropertyAccessException if read before a
     * VideoItemParams bind.
     */
    val context: Context
        get() = mContext

    val eventType: String
        get() = mEventType

    val fragment: Fragment
        get() = mFragment

    final override fun onFragmentInit(fragment: Fragment?) {
        // Before params are bound, this call skips the view-model hookup entirely.
        if (paramsBound) {
            (fragment as? FeedFragment)?.apply {
                onBindViewModel(
                    this,
                    qContext.getViewModel(FeedFragmentViewModel::class.java, this)
                )
            }
        }
    }

    /**
     * A null model or one of another type is ignored, leaving earlier state and paramsBound
     * unchanged.
     */
    final override fun onParamsBound(model: Marker?) {
        (model as? VideoItemParams)?.let { params ->
            paramsBound = true
            mAweme = params.aweme
            mFragment = params.fragment
            mContext = qContext.context
            mEventType = params.eventType
            source = params.source
            pageName = params.pageViewName
            // Called last, so subclasses see every cached field already set.
            onModelBound(params)
        }
    }

    open fun onModelBound(model: VideoItemParams) {}

    open fun onBindViewModel(fragment: FeedFragment, viewModel: FeedFragmentViewModel) {}
}
