/*
 * Shows a bottom dialog where a room admin sees the prompts sent in the current live room and
 * posts a new one. When the view is created, it fetches the prompt list for the room id read at
 * construction. It applies the duration and text limit the server returns, then renders each
 * prompt as a PromptItem marked active or inactive. Tapping the input area opens an InputDialog
 * whose confirm callback posts the text. A successful post appends the prompt to the shared
 * prompts list, re-renders it, and starts a single countdown of the prompt's duration that is
 * wired to refetch the list. All request and timer subscriptions go into one CompositeDisposable,
 * which is cleared on detach, when the dialog also stops observing the live lifecycle.
 */
package app.live.admin.prompt

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.event3.findViewModel
import app.loading.ApiException as ApiException2
import app.interact.audience.ErrorLogConsumer
import com.bytedance.android.live.network.response.ExtraResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse2
import app.core.ServiceLocator
import app.logging.LogUtils
import app.common.util.ActivityUtils
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import app.feed.util.setVisible
import app.accessibility.widget.CommonDialogFragment
import app.live.admin.model.AdminSendPrompt
import app.live.admin.model.PromptsListExtra
import live.admin.prompt.ui.PrompterDataContext
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.room.LiveRoomViewModel
import app.live.roommanage.admin.PromptItem
import app.live.roommanage.admin.PromptListAdapter
import app.common.image.NetworkErrorConsumer
import app.live.interaction.InputDialog
import app.live.ui2.LiveBottomSheetDialog
import live.room.tracking.LiveEventTracker
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.admin.api.AdminApi2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.lifecycle.ILiveLifecycle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import live.util2.LiveUtils
import me.drakeet.multitype.MultiTypeAdapter
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Dialog for viewing the admin's prompts and sending new ones.
 */
internal class AdminPromptDialog : CommonDialogFragment(), InputDialog.InputListener, LiveEventTracker {
    /**
     * Holds every request and timer subscription, and is cleared in onDetach so their callbacks
     * stop once the dialog leaves its host.
     */
    private val disposables = CompositeDisposable()
    private lateinit var recyclerView: RecyclerView
    private lateinit var gradientView: View
    private lateinit var emptyView: View
    private lateinit var multiTypeAdapter: MultiTypeAdapter
    /**
     * Kept from opening the input dialog until a confirm that passes the pre-check; an early
     * return in onConfirm leaves it set.
     */
    private var inputDialog: InputDialog? = null
    /**
     * Shared list: fetchPrompts replaces it with the server list and onConfirm appends a posted
     * prompt to it, then both render it through showPrompts.
     */
    private var prompts: MutableList<AdminSendPrompt> = mutableListOf()
    /**
     * At most one countdown is pending, because onConfirm disposes the previous one before
     * starting another.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * These defaults hold until a fetch returns a positive duration or text limit. The minutes
     * feed the hint text, and the length caps the input dialog when it is created.
     */
    private var promptDurationMinutes = 10
    private var maxInputLength = 50

    /**
     * Read once when the dialog object is built, so later room changes are not picked up; a null
     * id makes both fetching and posting return early.
     */
    private val roomId: Long? = (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.currentRoom?.value?.id

    /**
     * Back-press handler passed to setBackPressProcessor; it gives the same answers whatever the
     * state.
     */
    class DialogDismissPolicy : LiveBottomSheetDialog.SlideCallback {
        override fun onStateChanged(state: Int): Boolean {
            return false
        }

        override fun shouldFullyExpand(): Boolean {
            return true
        }
    }

    /**
     * Opens the prompter description page in a web dialog at the bottom of the screen.
     */
    private object RuleLinkClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val displayMetrics = v.context.resources.displayMetrics
            // Converts pixels to dp for the web dialog width, e.g. 1080 px at density 3.0 gives
            // 360.
            val widthDp = (displayMetrics.widthPixels / displayMetrics.density).roundToInt()
            val url = PrompterDataContext.getDescriptionUrl()
            val webDialog = ServiceLocator.getService(IBrowserService::class.java)
                    .buildWebDialog(url)
                    .setWidth(widthDp)
                    .setHeight(270)
                    .setGravity(Gravity.BOTTOM)
                    .setShowDim(true)
                    .setCancelOnTouchOutside(true)
                    .setBackgroundColor(0)
                    .setRadius(8, 8, 0, 0)
                    .setShowClose(false)
                    .build()
            CommonDialogFragment.showDialog(ActivityUtils.getFragmentActivity(v.context), webDialog)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered here and removed in onDetach, so the observer lives exactly as long as the
        // fragment is attached.
        ServiceLocator.getService(ILiveLifecycle::class.java).addObserver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_decorate_dialog)
        setBackPressProcessor(DialogDismissPolicy())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Window features must be requested before the dialog's content is set, which
        // super.onActivityCreated does, so these calls come first.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)

        val window = dialog!!.window
        if (window != null) {
            window.navigationBarColor = Color.TRANSPARENT
            // Same 270 dp height as the description web dialog; the window fills the width and
            // sits at the bottom.
            val height = ScreenUtils2.dpToPxInt(270f)
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.garvinia_dialog_admin_prompt, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // clear() disposes any pending fetch, post and countdown but keeps the composite usable if
        // the fragment is attached again.
        disposables.clear()
        ServiceLocator.getService(ILiveLifecycle::class.java).removeObserver(this)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        recyclerView = rootView.findViewById(R.id.rv_prompts)
        gradientView = rootView.findViewById(R.id.stupid_gradient)
        emptyView = rootView.findViewById(R.id.tv_prompts_empty)

        // Registers the PromptItem binder; showPrompts later swaps the items for PromptItem
        // wrappers.
        multiTypeAdapter = MultiTypeAdapter().apply {
            register(PromptItem::class.java, PromptListAdapter())
            items = prompts
        }

        recyclerView.adapter = multiTypeAdapter
        rootView.findViewById<View>(R.id.iv_prompter_desc).setOnClickListener(RuleLinkClickListener)
        rootView.findViewById<View>(R.id.container_edit_text).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val promptInput = rootView.findViewById<TextView>(R.id.tv_fake_prompter_edit)
                // The input dialog is pre-filled with whatever text the placeholder view shows at
                // the moment of the tap.
                val initValue = promptInput.text ?: ""
                val fragmentManager = ActivityUtils.getFragmentActivity(rootView.context)?.supportFragmentManager
                // Without an activity fragment manager the click is only logged, and no input
                // dialog is created.
                if (fragmentManager == null) {
                    LogUtils.error("PromptDialog", "null fragment manager when showing input dialog, ignore click")
                    return
                }
                // maxInputLength is read now, so a limit from a fetch that finishes later applies
                // only from the next opening.
                inputDialog = InputDialog.newInstance(title = "", defaultInput = initValue.toString(),
                        limitNum = maxInputLength, confirmButtonEnabledOnStart = false, safeDismissOnConfirm = false)
                        .apply {
                            // Set on the arguments after newInstance and before showing, so the
                            // flag is present when the dialog is created.
                            arguments?.putBoolean("live.intent.extra.TOUCH_OUTSIDE_DISMISS", true)
                            // This dialog receives the input callbacks, including onConfirm.
                            listener = this@AdminPromptDialog

                            showSafely(fragmentManager, "admin_prompt")
                        }
            }
        })

        // Shows the default duration text at once; the fetch may replace it with the server's
        // value.
        updateDurationText()
        fetchPrompts()
    }

    private fun updateDurationText() {
        // Returns without change when the view is already gone, e.g. a fetch answering after the
        // view was destroyed.
        val rootView = view ?: return

        val promptInput = rootView.findViewById<TextView>(R.id.tv_fake_prompter_edit)
        promptInput?.text = ScreenUtils2.getFormattedString(
                R.string.garvinia_template_admin_prompt_duration,
                promptDurationMinutes)
    }

    private fun fetchPrompts() {
        if (roomId == null) {
            LogUtils.error("PromptDialog", "input confirm, room id is null")
            return
        }
        val result = LiveUtils.createApi(AdminApi2::class.java)
                .fetchPrompts(roomId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ExtraResponse<MutableList<AdminSendPrompt>, PromptsListExtra>> {
                    override fun accept(response: ExtraResponse<MutableList<AdminSendPrompt>, PromptsListExtra>) {
                        val extra = response.extra
                        // Non-positive values from the server keep the current settings, e.g. a
                        // duration of 0 leaves 10 minutes.
                        if (extra.duration > 0) {
                            promptDurationMinutes = extra.duration
                        }
                        if (extra.textLimit > 0) {
                            maxInputLength = extra.textLimit
                        }
                        updateDurationText()
                        // A null data list becomes empty, which shows the empty view.
                        prompts = response.data ?: mutableListOf()
                        // extra.now is passed as the reference time and compared in milliseconds
                        // by showPrompts.
                        showPrompts(prompts, extra.now)
                    }
                }, object : ErrorLogConsumer() {
                    override fun accept(throwable: Throwable) {
                        super.accept(throwable)
                        // On failure the empty state is shown with the device clock as time, while
                        // prompts keeps its previous contents.
                        showPrompts(mutableListOf(), System.currentTimeMillis())
                    }
                })

        if (result != null) {
            disposables.add(result)
        }
    }

    private fun showPrompts(list: List<AdminSendPrompt>, now: Long) {
        // List, gradient and empty view are toggled together, so exactly one of the list or the
        // empty text is visible.
        val hasPrompts = list.isNotEmpty()
        recyclerView.setVisible(hasPrompts)
        gradientView.setVisible(hasPrompts)
        emptyView.setVisible(!hasPrompts)
        if (hasPrompts) {
            // Only the newest prompt can still be active, until its start time plus duration (seconds) has passed.
            multiTypeAdapter.items = list.mapIndexed { index, prompt ->
                PromptItem(prompt, index == list.lastIndex && now < (prompt.createTime + prompt.duration) * 1000L)
            }
            multiTypeAdapter.notifyDataSetChanged()
            // Keeps the newest prompt, which is last in the list, in view.
            recyclerView.scrollToPosition(list.lastIndex)
        }
    }

    private fun reportSendFailure(errorCode: Int) {
        val user = LiveRoomViewModel.getOrCreate()?.user?.value
        EventTracker.getInstance().sendLog("livesdk_prompter_send_message_fail",
                PrompterDataContext.buildPromptParams(user).apply {
                    // Maps the two known API codes to reasons; other codes, including 0 when the
                    // error is not an ApiException2, become e.g. "unknown_0".
                    put("fail_reason", when (errorCode) {
                        4002140 -> "frequency_limit"
                        4002143 -> "break_rule"
                        else -> "unknown_$errorCode"
                    })
                }, Room::class.java, EventParams::class.java)
    }

    override fun onTextChanged(input: String?) {

    }

    override fun onConfirm(input: String?) {
        val user = LiveRoomViewModel.getOrCreate()?.user?.value
        // Empty or null text, a missing room id or no current user only logs a warning, and the
        // input dialog reference is kept.
        if (input.isNullOrEmpty() || roomId == null || user == null) {
            LogUtils.warn("PromptDialog", "input confirm pre-check failed, input: $input, roomId: $roomId, user: $user")
            return
        }

        val result = LiveUtils.createApi(AdminApi2::class.java)
                .postPrompt(roomId, input)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ApiResponse2<AdminSendPrompt>?> {
                    override fun accept(response: ApiResponse2<AdminSendPrompt>?) {
                        // A null response or null data is logged and nothing is added, so no
                        // countdown starts.
                        val prompt = response?.data
                        if (prompt == null) {
                            LogUtils.error("PromptDialog", "post prompt resp get null")
                            return
                        }

                        EventTracker.getInstance().sendLog("livesdk_prompter_send_message_success",
                                PrompterDataContext.buildPromptParams(user).apply {
                                    put("prompt", prompt.content ?: "")
                                }, Room::class.java, EventParams::class.java)
                        // Appends to the shared list and re-renders it with the server time from
                        // this response.
                        prompts.add(prompt)
                        showPrompts(prompts, response.extra.now)

                        // Removing it from the composite and disposing it cancels the older
                        // countdown, so only the latest post's duration counts.
                        countdownDisposable?.let {
                            disposables.remove(it)
                            it.dispose()
                        }
                        // Fires once after the prompt's duration in seconds and hands the emission
                        // to AdminRefreshConsumer, built around a RefetchConsumer for this dialog.
                        countdownDisposable = Observable.timer(prompt.duration.toLong(), TimeUnit.SECONDS)
                                .compose(RxTransformers.applySchedulers())
                                .subscribe(AdminRefreshConsumer(RefetchConsumer(this@AdminPromptDialog)))

                        countdownDisposable?.let { disposables.add(it) }
                    }
                }, object : NetworkErrorConsumer() {
                    override fun accept(throwable: Throwable?) {
                        super.accept(throwable)
                        val e = throwable as? ApiException2
                        val errorCode = e?.errorCode ?: 0
                        reportSendFailure(errorCode)
                    }
                })

        if (result != null) {
            disposables.add(result)
        }

        // Runs right after subscribing, not after the response, so the reference is dropped
        // whatever the request's outcome.
        inputDialog?.checkPatch()
        inputDialog = null
    }

    override fun trackEvent(event: LiveEventTracker.LiveEvent, roomId: String, params: Map<String, Any?>) {
        // Dismisses only while the dialog is showing and only on EndSession; other events and
        // their params are ignored.
        if (isShowingDialog() && event == LiveEventTracker.LiveEvent.EndSession) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        checkPatch()
    }

    override fun checkPatch() {}

    /** Holds the dialog whose prompts are fetched again when a sent prompt's countdown ends. */
    class RefetchConsumer(val dialog: AdminPromptDialog)

    companion object {
        /** Fetches the prompt list again, so an expired prompt no longer shows as active. */
        fun refetchPrompts(dialog: AdminPromptDialog) {
            // Goes through fetchPrompts, so a null room id only logs, and a result replaces
            // prompts, the duration and the text limit.
            dialog.fetchPrompts()
        }
    }
}
