/*
 * Shows one user's mixes in a horizontal list and pages through them with a view model. onCreate
 * reads the user id and registers for voice events. onViewCreated builds the list and adapter.
 * onActivityCreated then observes results and asks for the first page. Each success appends items
 * and stores the cursor and hasMore flag, which loadMore and canLoadMore use later. Voice events
 * open a mix matched by title, or else the first visible one, and onResume logs a show event for
 * each visible mix.
 */
package app.profile.mix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appnav.RecyclerPanelBinder
import app.event4.VoiceEvent
import app.common.activity.BaseFragment
import app.mix.model.MixInfo
import app.mix.model.MixResult
import app.mix.tracking.CompilationLogger
import app.feed.panel.FeedPanelCallback
import app.voice.guide.SlotSimilarity
import app.voice.guide.VoiceGuideTracker
import app.widget.decoration.MixItemDecoration
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.api.UserManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileMixFragment : BaseFragment(), FeedPanelCallback {
    private lateinit var viewModel: ProfileMixListViewModel
    private var mixAdapter: ProfileMixListAdapter? = null

    private lateinit var profileMixRV: RecyclerView


    private lateinit var uid:String

    /**
     * Paging position from the last successful response; 0 asks for the first page. Only
     * onMixSuccess changes it.
     */
    private var cursor: Long = 0
    private var isSelf: Boolean = false
    /**
     * Starts true, so load-more is allowed before any response arrives.
     */
    private var hasMore: Boolean = true


    override fun canLoadMore(): Boolean {
        return hasMore
    }


    /**
     * Asks for the next page from the stored cursor; the items arrive later through the observed
     * LiveData.
     */
    override fun loadMore() {
        viewModel.fetchProfileMixList(uid, cursor, isSelf)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreate has set uid and isSelf and after onViewCreated has built the
        // adapter. So the first fetch has its inputs, viewLifecycleOwner exists for observing, and
        // onMixSuccess has an adapter to fill.
        viewModel = ViewModelProvider(this).get(ProfileMixListViewModel::class.java)
        observeListResult()
        viewModel.fetchProfileMixList(uid, 0, isSelf)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key gives an empty uid, which is still compared with the current
        // user id.
        uid = arguments?.getString("USER_ID", "") ?: ""
        isSelf = uid == UserManager.inst().curUserId
        // The voice "enter_mix" command ([onEvent]) comes on the event bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded because EventBus throws when a subscriber registers twice; onDestroy undoes
            // this registration.
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun pageType(): Int {
        return 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.profile_mix_list_fragment, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        unobserve()
    }


    /**
     * Runs on the main thread. Items are checked in adapter order, and the first title that
     * SlotSimilarity matches with the spoken action is opened, returning without a report. With no
     * match or no adapter, it clicks the first visible item and reports the action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceEvent) {
        if (isResumed && userVisibleHint && event.schema == "enter_mix") {
            val mixIndex = mixAdapter?.itemCount ?: 0
            for (index in 0 until mixIndex) {
                val similarity = SlotSimilarity.isSimilar(
                    event.action,
                    mixAdapter?.getItemTitle(index)
                )
                if (similarity) {
                    val mixInfo = mixAdapter?.getItem(index)
                    if (mixInfo != null) {
                        mixAdapter?.itemClickListener?.invoke(mixInfo)
                    }
                    return
                }
            }
            // A layout manager that isn't linear ends the handler with no click and no report.
            val flm = profileMixRV.layoutManager as? LinearLayoutManager ?: return
            val fp = flm.findFirstVisibleItemPosition()
            // The cast gives null when no mix holder is bound at that position, so the click is
            // skipped but the action is still reported.
            val firstHolder = profileMixRV.findViewHolderForAdapterPosition(fp) as? ProfileMixListAdapter.ProfileMixViewHolder
            firstHolder?.itemContainer?.performClick()
            VoiceGuideTracker.reportVoiceAction("enter_mix", "homepage_author")
        }
    }




    override fun onResume() {
        super.onResume()
        (profileMixRV.layoutManager as? LinearLayoutManager)?.also { flm->
            val first = flm.findFirstVisibleItemPosition()
            var last = flm.findLastVisibleItemPosition()
            // Stops when nothing is laid out or the position is past the adapter's end; a null
            // adapter counts as 0 items.
            if (last == RecyclerView.NO_POSITION || last >= mixAdapter?.itemCount?:0){
                return@also
            }
            // Skip the trailing footer item
            if (mixAdapter?.getItemViewType(last) == 1024){
                last -= 1
            }
            // Example: positions 0 to 3 are visible and 3 is the footer, so last becomes 2 and
            // mixes 0, 1 and 2 are logged.
            for (index in first..last) {
                mixAdapter?.also {
                    CompilationLogger.logEvent(
                        (it.items[index] as MixInfo).mixId,
                        "others_homepage",
                        "compilation_show"
                    )
                }
            }
        }


    }



    /**
     * Appends the page to the adapter's current items, or to a new list when there is no adapter.
     * A null mixInfos leaves the items alone but still updates the cursor, hasMore and load-more
     * state.
     */
    internal fun onMixSuccess(success: MixResult.Success) {
        // The response gives hasMore as a number; any nonzero value means more pages exist.
        hasMore =  success.data.hasMore != 0
        cursor = success.data.cursor
        val newMixList = mixAdapter?.items ?: arrayListOf()
        success.data.mixInfos?.let {
            newMixList.addAll(it)
            mixAdapter?.setItems(newMixList)
        }
        mixAdapter?.resetLoadMoreState()
        updateLoadMore(hasMore)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileMixRV = view.findViewById(R.id.rv_profile_mix_list)
        setupMixRV()
    }



    //region listeners
    private fun observeListResult() {
        // The observer is bound to the view's lifecycle. Empty and Error results fall into the
        // empty branch, so the list and paging state stay as they were.
        viewModel.mixResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is MixResult.Success -> onMixSuccess(result)
                else -> {
                }
            }
        }
    }

    private fun unobserve() {
        // Nothing to clean up.
    }

    private fun setupMixRV() {
        profileMixRV.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        RecyclerPanelBinder.bind(profileMixRV, this)
        mixAdapter = ProfileMixListAdapter(uid)
        mixAdapter?.setNoMoreText(0)
        mixAdapter?.loadMoreListener = MixRefreshCallback(this)
        profileMixRV.adapter = mixAdapter
        // The 8dp gap is converted to pixels for the screen's density.
        val spacing = UIUtils.dip2Px(context, 8f).toInt()
        profileMixRV.addItemDecoration(MixItemDecoration(spacing))
    }

    //endregion
    //region utils
    override fun updateLoadMore(loadMore: Boolean) {
        // Only the no-more case acts. Dropping the listener stops further paging, and the adapter
        // shows its end state. A true value changes nothing.
        if (!loadMore) {
            mixAdapter?.loadMoreListener = null
            mixAdapter?.showLoadMoreEmpty()
        }
    }

    //endregion
}
