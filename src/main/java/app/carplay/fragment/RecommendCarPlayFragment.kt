/*
 * Shows a recommend feed as a child fragment inside the car-play content container and passes
 * visibility changes on to it. onViewCreated attaches the child under a fixed tag, and
 * setUserVisibleHint then sends hide or refresh signals to that same child. Subclasses can change
 * the child and its tag through the open methods.
 */
package app.carplay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ss.android.ugc.aweme.R

import app.feed.skylight.handler.BaseFeedFragment
import app.feed.skylight.handler.RecommendFeedFragment

open class RecommendCarPlayFragment : BaseCarPlayFragment() {

    /**
     * Stays null until onViewCreated assigns it, so the safe calls below do nothing before then.
     */
    private var recommendFragment: BaseFeedFragment? = null

    open fun createRecommendFragment(): RecommendFeedFragment {
        return RecommendFeedFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_carplay_base_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.apply {
            // Looks up the same tag that the replace below uses, so a recreated view reuses
            // the existing child.
            recommendFragment = findFragmentByTag(getRecommendFragmentTag()) as BaseFeedFragment?
                ?: createRecommendFragment().also { recommendFragment = it }
            // Marks the child visible before the commit, so it starts out as the shown page.
            recommendFragment?.userVisibleHint = true
            beginTransaction()
                .replace(
                    R.id.fragment_content_container, recommendFragment!!, getRecommendFragmentTag()
                )
                .commit()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Hints that arrive before this fragment is attached are dropped, including the super
        // call.
        if (!isAdded) return
        super.setUserVisibleHint(isVisibleToUser)
        recommendFragment?.userVisibleHint = isVisibleToUser
        // Hiding only reports lost visibility; showing asks the child to refresh.
        if (isVisibleToUser.not()) {
            recommendFragment?.onUserVisibilityChanged(false)
        } else {
            recommendFragment?.onVisibleRefresh()
        }
    }

    /**
     * Overrides must return the same value on every call, or the lookup in onViewCreated misses
     * the existing child.
     */
    open fun getRecommendFragmentTag(): String? = "recommend_feed_fragment_tag"

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs the teardown hook after the view is gone; the hook does nothing here, and
        // subclasses can override it.
        onCarPlayDestroy()
    }

    override fun onCarPlayDestroy() {
    }
}
