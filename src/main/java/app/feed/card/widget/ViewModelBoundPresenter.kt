/*
 * Attaches a page view model of the given class to the card's aweme and wires the collect
 * behaviour once per presenter. On each fragment update after params are bound, it fetches the
 * view model for the FeedFragment and pushes the current aweme to it. On the first such update it
 * also registers the collect and state observers, launches a CollectBlock and sets the collect
 * click listener. onBindViewModel pushes the aweme again whenever the fragment resumes or the card
 * is shown.
 */
package app.feed.card.widget

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.feed.card.page.FeedFragment
import app.feed.card.page.FeedFragmentViewModel
import app.feed.card.page.viewmodel.FeedPageViewModel
import app.feed.card.page.viewmodel.PageViewModel
import app.feed.card.presenter.CollectBlock
import app.feed.card.presenter.CollectClickListener
import app.feed.card.presenter.CollectObserver
import app.feed.card.presenter.CollectPresenter
import app.feed.card.presenter.StateObserver
import app.feed.util.safeLaunch

abstract class ViewModelBoundPresenter<VIEW_MODEL : PageViewModel>(
    enableLifeCycle: Boolean = false,
    cardStyle: Int = 0,
    private val viewModelClass: Class<VIEW_MODEL>
) : BaseFeedPresenter(enableLifeCycle, cardStyle) {

    /**
     * Prevents repeated fragment updates from adding duplicate observers, blocks or click
     * listeners.
     */
    private var observersRegistered = false
    /**
     * Assigned in onFragmentUpdated; getViewModel throws if called before that.
     */
    private lateinit var dataVM: VIEW_MODEL

    final override fun onFragmentUpdated(fragment: Fragment?) {
        if (paramsBound) {
            (fragment as? FeedFragment)?.let { feedFragment ->
                dataVM =
                    qContext.getViewModel(viewModelClass, feedFragment)
                // Pushed on every update so the view model follows the aweme currently bound to
                // this card.
                dataVM.setAweme(aweme)
                if (!observersRegistered) {
                    //首次绑定时注册收藏相关的监听
                    val collectPresenter = this as CollectPresenter
                    val pageViewModel = dataVM as FeedPageViewModel
                    pageViewModel.collectLiveData.observe(feedFragment, CollectObserver(collectPresenter))
                    pageViewModel.stateLiveData.observe(feedFragment, StateObserver(collectPresenter))
                    val collectBlock = CollectBlock(
                        feedFragment,
                        Lifecycle.State.STARTED,
                        null,
                        collectPresenter,
                        pageViewModel
                    )
                    // Runs in the fragment's lifecycle scope; the CollectBlock is given the
                    // STARTED state and the same presenter and view model as the observers.
                    feedFragment.lifecycleScope.safeLaunch { collectBlock.run() }
                    collectPresenter.collectContainer.setOnClickListener(
                        CollectClickListener(collectPresenter, pageViewModel)
                    )
                    // Set only after all the wiring; if a cast above throws, the flag stays false.
                    observersRegistered = true
                }
            }
        }
    }

    override fun onBindViewModel(fragment: FeedFragment, viewModel: FeedFragmentViewModel) {
        viewModel.fragmentResumed.observe(fragment, object : Observer<Boolean?> {
            override fun onChanged(onResumed: Boolean?) {
                // A null emission throws through !!, and false does nothing.
                if (onResumed!!) {
                    // Requires dataVM to be set by onFragmentUpdated first, otherwise getViewModel
                    // throws.
                    getViewModel().setAweme(aweme)
                }
            }
        })
        // Same refresh when the card becomes shown; the parameter named onResumed carries the
        // shown flag.
        viewModel.shown.observe(fragment, object : Observer<Boolean?> {
            override fun onChanged(onResumed: Boolean?) {
                if (onResumed!!) {
                    getViewModel().setAweme(aweme)
                }
            }
        })
    }

    fun getViewModel(): VIEW_MODEL {
        return dataVM
    }
}
