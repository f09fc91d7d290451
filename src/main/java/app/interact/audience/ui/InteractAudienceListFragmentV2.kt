/*
 * Builds the audience interaction panel: a loading overlay, the apply and invite list child
 * fragments and, for the anchor only, a bidding section driven by an activity-scoped BidViewModel.
 * The companion factory sets the host view, data center and anchor flag; onCreateView then
 * inflates the layout, adds the list fragments when the link widget is shown, and for the anchor
 * inflates the bidding stub and registers observers. updateBidViewState maps the view model's
 * state to which containers and buttons are visible and whether the apply list is shown or
 * removed. updateTitle pushes a matching title through the host view.
 */
package app.interact.audience.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.view.LiveBiddingEndView
import com.bytedance.android.live.renberex.view.LiveBiddingInfoView
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.ui2.CommonDialog
import app.live.ktv.linkutil.KtvLinkHelper
import app.pk.base.InteractPageView
import app.sytato.bid.BidViewModel
import app.live.interact.base.EmojiBase
import app.logging.LogUtils
import app.common.util.ResUtil
import g.a.a.b.a.r.callback.LinkServiceLocator
import androidx.fragment.app.FragmentActivity

class InteractAudienceListFragmentV2 : EmojiBase(), LinkInviteCallback {

    companion object InteractAudienceFactory {
        @JvmStatic
        fun newInstance(dialog: InteractPageView, dataCenter: DataCenter): InteractAudienceListFragmentV2 {
            val audienceFragment = InteractAudienceListFragmentV2()
            audienceFragment.hostView = dialog
            audienceFragment.dataCenter = dataCenter
            // When the data center has no "data_is_anchor" entry, the default false applies, and
            // the bidding section is never set up.
            audienceFragment.isAnchor = dataCenter.get("data_is_anchor", false)
            return audienceFragment
        }
    }

    /**
     * Made visible in onCreateView and hidden only by the two invite callbacks below.
     */
    private lateinit var loadingView: DouyinLoadingLayout
    private lateinit var scrollPanel: NestedScrollView

    /**
     * These bidding views are assigned only in the anchor branch of onCreateView. Calling
     * updateBidViewState, updateStopButton or observer code that touches them on a non-anchor
     * instance would throw UninitializedPropertyAccessException.
     */
    private lateinit var bidStartOrStopContainer: ViewStub
    lateinit var bidStartOrStopView: LiveBiddingInfoView
    private lateinit var bidFinishContainer: ViewStub
    lateinit var bidFinishView: LiveBiddingEndView
    private lateinit var startBiddingButton: TextView
    private lateinit var stopBiddingButton: TextView

    /**
     * Created on the first loadListFragments call and kept afterwards. Later loads therefore reuse
     * the same instances instead of creating duplicates.
     */
    private var applyListFragment: AnchorLinkFragment? = null
    private var inviteListFragment: AnchorLinkInviteFragment? = null

    /**
     * Counts onInviteHidden calls. Nothing in this class resets it.
     */
    private var loadCount = 0
    private var isAnchor: Boolean = false

    private lateinit var mRootView: View
    private var dataCenter: DataCenter? = null


    /**
     * The overlay stays up for the first hidden callback and goes away from the second. For
     * example, the first call makes loadCount 1 and leaves it visible; the second makes it 2 and
     * sets it to GONE.
     */
    override fun onInviteHidden() {
        loadCount++
        if (loadCount >= 2) {
            loadingView.visibility = View.GONE
        }
    }

    /**
     * A shown callback hides the overlay at once, whatever loadCount is.
     */
    override fun onInviteShown() {
        loadingView.visibility = View.GONE
    }

    @SuppressLint("CommitTransaction")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.garvinia_dialog_interact_audience_list_fragment_v2, container, false)
        loadingView = mRootView.findViewById(R.id.loading_view)
        loadingView.visibility = View.VISIBLE
        scrollPanel = mRootView.findViewById(R.id.data_scroll_panel)

        // The list fragments are created with this fragment as their callback. If the link service
        // is missing or widget 2 is not shown, they are not added here.
        if (isInteractEnabled()) {
            loadListFragments(true)
        }

        if (isAnchor) {
            bidStartOrStopContainer = mRootView.findViewById<ViewStub>(R.id.start_or_stop_bidding_container)
            bidFinishContainer = mRootView.findViewById<ViewStub>(R.id.bidding_linking_container)
            // Inflating replaces the stub with its layout, which is why the buttons and info view
            // can only be found by id after this line. The finish stub is not inflated here.
            bidStartOrStopContainer.inflate()
            bidFinishContainer.invalidate()
            startBiddingButton = mRootView.findViewById<TextView>(R.id.start_bidding_btn)
            stopBiddingButton = mRootView.findViewById<TextView>(R.id.stop_bidding_btn)
            bidStartOrStopView = mRootView.findViewById<LiveBiddingInfoView>(R.id.link_biding_info_container)
            // The view model is scoped to the activity, so other fragments in the same activity
            // get the same instance. The !! throws if the fragment has no context.
            val bidViewModel = ViewModelProviders.of((context as FragmentActivity?)!!).get(BidViewModel::class.java)

            bidStartOrStopView.bindViewModel(bidViewModel)
            startBiddingButton.setOnClickListener(BraveVelMicClickListener(bidViewModel))
            stopBiddingButton.setOnClickListener(BidEndClickListener(this, bidViewModel))

            // Each observer receives this fragment and the view model so that it can drive the
            // public update methods as values change.
            bidViewModel.bidPaidState.observe(this, BidStateObserver(this, bidViewModel), true)
            bidViewModel.bidInfo.observe(this, BiddingInfoObserver(this, bidViewModel), true)
            bidViewModel.dealInfo.observe(this, BidDealInfoObserver(this, bidViewModel), true)
            bidViewModel.loadCountLiveData.observe(this, LinkStateObserver(this))
            // Syncs the views and title with the current state once, before any observer fires.
            updateBidViewState(bidViewModel)
            updateTitle(bidViewModel)
        }

        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun isInteractEnabled(): Boolean {
        return LinkServiceLocator.getLinkInternalService()?.isWidgetShown(2) ?: false
    }

    /**
     * isOpened is passed to both child factories. Only fragments not yet added are added, so a
     * repeated call commits an empty transaction. commit() schedules the change and does not apply
     * it immediately.
     */
    fun loadListFragments(
            isOpened: Boolean
    ) {
        LogUtils.info(
                "InteractAudienceListFragmentV2",
                "interact audience loadListFragment"
        )
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        var applyListFragment = applyListFragment
        if (applyListFragment == null) {
            applyListFragment = AnchorLinkFragment.getInstance(hostView, isOpened, dataCenter, this)
            this.applyListFragment = applyListFragment
        }
        var inviteListFragment = inviteListFragment
        if (inviteListFragment == null) {
            inviteListFragment = AnchorLinkInviteFragment.getInstance(hostView, isOpened, dataCenter, this)
            this.inviteListFragment = inviteListFragment
        }
        if (!applyListFragment.isAdded) {
            fragmentTransaction.add(R.id.interact_apply_container, applyListFragment, "apply_list")
        }
        if (!inviteListFragment.isAdded) {
            fragmentTransaction.add(R.id.interact_invite_container, inviteListFragment, "invite_list")
        }
        fragmentTransaction.commit()
    }


    /**
     * Removes both lists but keeps the references, so a later loadListFragments adds the same
     * instances again.
     */
    fun unloadListFragment() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        applyListFragment?.let { fragmentTransaction.remove(it) }
        inviteListFragment?.let { fragmentTransaction.remove(it) }
        fragmentTransaction.commit()
    }

    private fun removeApplyListFragment() {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (applyListFragment != null) {
            fragmentTransaction.remove(applyListFragment!!)
        }
        fragmentTransaction.commit()
    }

    /**
     * Unlike removeApplyListFragment, this only calls show on the kept instance. When the
     * reference is null, an empty transaction is committed.
     */
    private fun showApplyListFragment() {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val applyListFragment = applyListFragment
        if (applyListFragment != null) {
            fragmentTransaction.show(applyListFragment)
        }
        fragmentTransaction.commit()
    }

    // Asks the anchor to confirm before the bidding is terminated
    fun showTerminateBiddingDialog(bidViewModel: BidViewModel) {
        val builder = CommonDialog.Builder(context, 0)
        builder.params.type = 7
        val dialogBuilder = builder.setTitle(R.string.garvinia_interact_audience_link_terminate_bidding_title)
                .setMessage(R.string.garvinia_interact_audience_link_terminate_bidding_message)
                .setButton(1, R.string.garvinia_interact_audience_link_terminate_bidding_cancel, DismissDialogClickListener())
                .setButton(0, R.string.garvinia_interact_audience_link_terminate_bidding_confirm, TerminateBidDialogListener(bidViewModel))
        // Back press and outside touches are disabled, so the dialog closes only through one of
        // its two buttons.
        dialogBuilder.params.cancelable = false
        dialogBuilder.params.cancelableOnTouchOutside = false
        dialogBuilder.show()
    }


    private fun setDialogTitle(title: String?) {
        // The title is not set on a title view; it is handed to the host view's showToast.
        hostView.showToast(title)
    }

    /**
     * The states are checked in order: inactive, waiting to start, bidding, then linking. The
     * first match wins, and if none matches, no view changes. For example, an active model that is
     * bidding but not waiting shows the stop button in its normal style, refreshes the info view
     * when bidInfo has a value, and removes the apply list.
     */
    fun updateBidViewState(bidViewModel: BidViewModel?) {
        if (bidViewModel == null) {
            return
        }
        if (!bidViewModel.isActive) {
            bidStartOrStopContainer.visibility = View.GONE
            bidFinishContainer.visibility = View.GONE
            showApplyListFragment()
        } else if (bidViewModel.isWaitingToStart) {
            bidStartOrStopContainer.visibility = View.VISIBLE
            bidFinishContainer.visibility = View.GONE
            startBiddingButton.visibility = View.VISIBLE
            stopBiddingButton.visibility = View.GONE
            removeApplyListFragment()
        } else if (bidViewModel.isBidding) {
            bidStartOrStopContainer.visibility = View.VISIBLE
            bidFinishContainer.visibility = View.GONE
            startBiddingButton.visibility = View.GONE
            stopBiddingButton.visibility = View.VISIBLE
            updateStopButton(false)
            val biddingInfo = bidViewModel.bidInfo?.value
            if (biddingInfo != null) {
                bidStartOrStopView.setBiddingInfo(biddingInfo)
            }
            removeApplyListFragment()
        } else if (bidViewModel.isLinking) {
            // Making the stub visible inflates it, so the lookup of bidding_end_view on the next
            // lines only succeeds after this call.
            bidFinishContainer.visibility = View.VISIBLE
            bidStartOrStopContainer.visibility = View.GONE
            // bidFinishView is assigned only here, so the public field stays uninitialized until
            // the linking state has been reached once.
            bidFinishView = mRootView.findViewById<LiveBiddingEndView>(R.id.bidding_end_view)
            val dealInfo = bidViewModel.dealInfo?.value
            if (dealInfo != null) {
                bidFinishView.setBidPaidSytatoDealInfo(dealInfo)
            }
            removeApplyListFragment()
        }
    }

    /**
     * With true, the button gets the abort background, the liquidation text and white text, and
     * stops being clickable. With false, it gets the stop background, the stop text and dark text,
     * and becomes clickable again.
     */
    fun updateStopButton(useAbortBackgroundRes: Boolean) {
        val background: Int =
                if (useAbortBackgroundRes) R.drawable.garvinia_bg_audience_link_bidding_abort_btn else R.drawable.garvinia_bg_audience_link_bidding_stop_btn
        stopBiddingButton.setBackgroundResource(background)

        val text: Int =
                if (useAbortBackgroundRes) R.string.garvinia_interact_audience_link_payment_guest_liquidation else R.string.garvinia_interact_audience_link_payment_bidding_stop
        stopBiddingButton.setText(getString(text))

        val textColor =
                if (useAbortBackgroundRes) "#FFFFFFFF" else "#161823"
        stopBiddingButton.setTextColor(Color.parseColor(textColor))
        stopBiddingButton.isClickable = !useAbortBackgroundRes
    }

    fun updateTitle(bidViewModel: BidViewModel) {
        // A supported KTV room takes priority over every bid state and gets an empty title. The
        // final branch uses the same audience title string as getTitle.
        if (KtvLinkHelper.isCurrentRoomSupported()) {
            setDialogTitle("")
        } else if (bidViewModel.isBidding) {
            setDialogTitle(getString(R.string.garvinia_interact_audience_link_payment_guest_bidding))
        } else if (bidViewModel.isLinking) {
            setDialogTitle(getString(R.string.garvinia_interact_audience_link_payment_guest_linking))
        } else {
            setDialogTitle(getString(R.string.garvinia_live_interact_title_audience))
        }
    }


    override fun getDimAmount(): Float {
        return 432f
    }

    override fun getTitle(): String {
        // Matches the default title that updateTitle falls back to when the room is not bidding or
        // linking.
        return ResUtil.getString(R.string.garvinia_live_interact_title_audience)
    }
}
