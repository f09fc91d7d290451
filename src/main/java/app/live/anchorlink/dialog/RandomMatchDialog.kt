/*
 * Bottom-anchored dialog fragment shown while a random anchor match is pending. It cycles through
 * preview cards of candidate users, shows how long the user has waited, and lets them quit through
 * a confirmation dialog. Match data, waited seconds and the data center come from public fields.
 * Progress arrives through refreshWaitText, which updates both the subtitle and, if it is showing,
 * the confirmation message. A timer started in onViewCreated advances the pager every 2.3 seconds
 * until onDetach disposes it. Views are read through findCachedView, whose cache onDestroyView
 * clears.
 */
package app.live.anchorlink.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.events.ViewLayout
import app.live.interact.multianchor.AnchorPagerAdapter
import app.live.interact.multianchor.CardPageTransformer
import app.live.room.InteractionViewModel
import app.live.stats.EventTracker
import app.live.ui2.CommonDialog
import app.live.ui2.LiveBottomSheetDialog
import app.live.ui2.SheetStatePolicy
import app.sytato.automatch.AutoMatchManager
import app.sytato.model.MatchResultData
import app.ui.util.IntervalTimer
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.multianchor.ui.RandomAnchorLinkViewPager
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import live.search.params.EventParams
import java.util.HashMap
import java.util.concurrent.TimeUnit

class RandomMatchDialog : CommonDialogFragment() {
    companion object {
        /**
         * Sheet callback used as the back-press processor: SheetStatePolicy decides each state
         * change, and the sheet is never fully expanded.
         */
        private val NoOpCallback = object : LiveBottomSheetDialog.SlideCallback {
            override fun onStateChanged(newState: Int) = SheetStatePolicy.allowStateChange(this, newState)

            override fun shouldFullyExpand() = false
        }

        /**
         * Hides the soft keyboard for the focused view in the dialog. It does nothing if the
         * dialog, context, focused view or input service is missing, or if the input method is
         * inactive.
         */
        private fun RandomMatchDialog.hideKeyboard() {
            val currentDialog = dialog ?: return
            val context = getContext() ?: return
            val currentFocusView = currentDialog.getCurrentFocus() ?: return
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0)
            }
        }
    }

    val disposables = CompositeDisposable()
    /**
     * Quit-confirmation dialog, kept so refreshWaitText can update its message while it is
     * showing.
     */
    var matchDialog: CommonDialog? = null
    /**
     * Pager position; it starts at 2 and the card timer increments it on every tick without bound.
     */
    var pageIndex = 2
    var dataCenter: DataCenter? = null
    public var waitedSeconds = 0
    public var matchInfo: MatchResultData? = null
    /**
     * Lazily created map from view id to looked-up view; onDestroyView clears it.
     */
    var viewCache: HashMap<Int, View?>? = null

    /**
     * Records the waited time and rewrites the subtitle. While expectTime is still ahead it shows
     * the remaining seconds, e.g. expectTime 30 and i 10 gives 20. Otherwise it shows the waited
     * seconds, e.g. expectTime 30 and i 45 gives 45. Without matchInfo the subtitle is left as it
     * is.
     */
    public fun refreshWaitText(i: Int) {
        waitedSeconds = i
        matchInfo?.let { matchInfo1: MatchResultData ->
            if (matchInfo1.expectTime > i) {
                (findCachedView(R.id.sub_title) as TextView).setText(
                    ScreenUtils2.getFormattedString(R.string.garvinia_interact_anchor_link_random_match_dialog_sub_title_waiting, matchInfo1.expectTime - waitedSeconds),
                )
            } else {
                (findCachedView(R.id.sub_title) as TextView).setText(
                    ScreenUtils2.getFormattedString(R.string.garvinia_interact_anchor_link_random_match_dialog_sub_title_waited, waitedSeconds),
                )
            }
        }
        // Keeps an open quit-confirmation message in step with the new count.
        matchDialog?.let { commonDialog ->
            updateDialogContent(commonDialog)
        }
    }
    /**
     * Touches the dialog only while it is visible; the next quit tap builds a new dialog with the
     * current count anyway.
     */
    private fun updateDialogContent(commonDialog: CommonDialog) {
        if (commonDialog.isShowing()) {
            val formattedMessage = ScreenUtils2.getFormattedString(
                R.string.garvinia_interact_anchor_link_cancel_random_match_message,
                waitedSeconds,
            )
            commonDialog.setMessage(formattedMessage)
        }
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Makes the window full width, as tall as its content, transparent, and pinned to the
        // bottom of the screen. The dialog must already exist at this point.
        dialog!!.getWindow()?.let { currentWindow ->
            val layoutParams = currentWindow.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            currentWindow.attributes = layoutParams
            currentWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            currentWindow.setGravity(Gravity.BOTTOM)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.garvinia_live_interact_dialog)
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = inflater.inflate(R.layout.garvinia_dialog_anchor_link_random_match, container, false)

    public override fun onDetach() {
        super.onDetach()
        // The timer subscription is disposed here, not in onDestroyView. A disposed
        // CompositeDisposable also disposes anything added to it later.
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        val inflater = LayoutInflater.from(getContext())
        val adapter = AnchorPagerAdapter(context, inflater)
        // Shows the pager and hides the static image; the carousel itself is set up only when
        // matchInfo is present.
        val viewPager = findCachedView(R.id.vp) as RandomAnchorLinkViewPager
        viewPager.visibility = View.VISIBLE
        val fateImageView = findCachedView(R.id.fate_image) as HSImageView
        fateImageView.visibility = View.GONE
        matchInfo?.let {
            adapter.setItems(it.previewUsers)
            viewPager.isClickable = false
            // Negative margin lets neighbouring cards overlap the current one
            val screenWidth = ScreenUtils2.getSystemScreenWidth().toFloat()
            // For example, a 1080 px wide screen gives a margin of -864 px.
            viewPager.pageMargin = -(screenWidth / 1.25f).toInt()
            val viewPager2 = findCachedView(R.id.vp) as RandomAnchorLinkViewPager
            // Keeps two pages alive on each side so the overlapping neighbours stay laid out.
            viewPager2.offscreenPageLimit = 2
            val cardPageTransformer = CardPageTransformer(findCachedView(R.id.vp) as RandomAnchorLinkViewPager)
            (findCachedView(R.id.vp) as ViewPager).setPageTransformer(false, cardPageTransformer)
            val viewPager3 = findCachedView(R.id.vp) as RandomAnchorLinkViewPager
            viewPager3.adapter = adapter
            val viewPager4 = findCachedView(R.id.vp) as RandomAnchorLinkViewPager
            // Starts on the card at pageIndex, which is 2 on the first show.
            viewPager4.currentItem = pageIndex
        }
        // Advance to the next candidate card on every tick
        val disposable = IntervalTimer.interval(2300L, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers()).subscribe { _ ->
            pageIndex++
            (findCachedView(R.id.vp) as RandomAnchorLinkViewPager?)?.let { v -> v.currentItem = pageIndex }
        }
        // Tracks the subscription so onDetach stops the card timer.
        disposable?.let {
            disposables.add(it)
        }
        // Fills the subtitle at once instead of waiting for the next external update.
        refreshWaitText(waitedSeconds)
        val quitTextView = findCachedView(R.id.quit) as TextView
        quitTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // enter_from defaults to "connection_panel" and is replaced by the view model's
                // pixEnterFrom when one exists. The same reference goes to both confirmation
                // buttons, so all three click logs report the same value.
                val f = Ref.ObjectRef<String>().apply {
                    this.element = "connection_panel"
                }
                InteractionViewModel.getOrCreate(dataCenter, 0L)?.let {
                    f.element = it.pixEnterFrom.value as String
                }
                // Logs the tap on quit before asking for confirmation.
                hashMapOf(Pair("enter_from", f.element), Pair("user_id", ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId().toString()), Pair("action_type", "quit")).apply {
                    EventTracker.getInstance()
                        .sendLog("livesdk_random_connection_matching_click", this, Room::class.java, EventParams::class.java)
                }
                // Builds a confirmation that touching outside cannot dismiss and that shows the
                // current wait. Button 0 keeps waiting and button 1 quits.
                val builder = CommonDialog.Builder(this@RandomMatchDialog.getContext(), 0)
                builder.params.type = 4
                builder.params.cancelableOnTouchOutside = false
                val s = ScreenUtils2.getFormattedString(
                    R.string.garvinia_interact_anchor_link_cancel_random_match_message,
                    waitedSeconds,
                )
                builder.params.message = s
                matchDialog = builder.setButtonParams(0, ScreenUtils2.getString(R.string.garvinia_interact_anchor_link_cancel_random_match_wait), ContinueClickListener(f)).setButtonParams(
                    1,
                    ScreenUtils2.getString(R.string.garvinia_interact_anchor_link_cancel_random_match_quit),
                    object : DialogInterface.OnClickListener {
                        @Suppress("Unused_parameter")
                        override fun onClick(di: DialogInterface, i: Int) {
                            hashMapOf(Pair("enter_from", f.element), Pair("user_id", ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId().toString()), Pair("action_type", "quit")).apply {
                                EventTracker.getInstance()
                                    .sendLog("livesdk_random_connection_matching_quit_pop_click", this, Room::class.java, EventParams::class.java)
                            }
                            // Confirming cancels auto-matching. If the cross-room holder still
                            // marks random matching, the flag is cleared and a ViewLayout with x =
                            // 2 and tag false is put into the data center under
                            // cmd_multi_state_change.
                            AutoMatchManager.getInstance().cancelAutoMatch()
                            if (LinkCrossRoomDataHolder.getInstance().randomMatching) {
                                LinkCrossRoomDataHolder.getInstance().randomMatching = false
                                ViewLayout().apply { x = 2;this.tag = false }
                                    .apply { dataCenter?.put("cmd_multi_state_change", this) }
                            }
                            // Closes the confirmation first, then this match dialog.
                            di.dismiss()
                            this@RandomMatchDialog.dismiss()
                        }
                    },
                ).create()
                // Shows the dialog only if it is not already visible.
                matchDialog?.let { s ->
                    if (!s.isShowing()) s.show()
                }
            }
        })
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Cancelling by back press or by touching outside hides the keyboard first.
        dialog.setOnCancelListener {
            hideKeyboard()
        }
        dialog.setCanceledOnTouchOutside(true)
        setBackPressProcessor(NoOpCallback)
        return dialog
    }

    /**
     * Returns the view with id i from the fragment's root view and caches hits. It returns null
     * when the fragment has no view. A miss is stored as null and looked up again on the next
     * call.
     */
    fun findCachedView(i: Int): View? {
        viewCache = viewCache ?: HashMap<Int, View?>()
        var viewFound = viewCache?.get(i)
        if (viewFound == null) {
            val rootView = view ?: return null
            viewFound = rootView.findViewById(i)
            viewCache?.put(i, viewFound)
        }
        return viewFound
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views so a recreated view hierarchy is looked up afresh.
        checkPatch()
    }

    // Clears the cached view lookups
    override fun checkPatch() {
        viewCache?.clear()
    }

}
