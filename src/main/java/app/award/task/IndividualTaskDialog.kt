/*
 * Shows a panel for one task and switches between loading, error and content views inside it.
 * onCreate finds the views, wires the dismiss and retry listeners and reads the current room and
 * user. It then either binds the task it was given or fetches one with loadTask. loadTask fetches
 * on an io thread and delivers on the main thread, where it stores the task, posts it to the
 * shared IndividualTaskViewModel and calls bindTask. bindTask fills the text, reward tag and
 * subtitle, starts a one-second countdown for a running task and logs show and click events.
 * onDismiss disposes both subscriptions and clears state so the next showing starts fresh.
 */
package app.award.task

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bytedance.android.live.core.widget.LiveTextView
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.individualtask.api.IndividualTaskApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.lighten.loader.SmartImageView

import app.award.task.format.ExpireTimeFormatter
import app.common.util.ResUtil
import app.ui.util.IntervalTimer
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.event3.findViewModel
import app.common.util.ImageLoader
import app.live.message.TaskBannerInfo
import app.live.room.LiveRoomViewModel
import app.live.room3.LiveServiceProvider
import live.search.params.EventParams
import app.live.stats.EventTracker
import app.logging.LogUtils
import app.network.api.NetworkManager
import app.ui.picker.PositionedDialog
import app.user.model2.UserInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * The dialog is its own dismiss listener; onCreate registers it, so every dismissal runs the
 * subscription teardown in onDismiss.
 */
class IndividualTaskDialog : PositionedDialog, DialogInterface.OnDismissListener {

    companion object Factory {
        /**
         * The portrait flag comes from LiveRoomViewModel and falls back to true when that view
         * model is absent or its value is null.
         */
        fun create(task: TaskBannerInfo? = null, context: Context): PositionedDialog {
            val isPortrait = (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)
                    ?.isPortraitInteraction2
                    ?.value as Boolean? ?: true

            return IndividualTaskDialog(task, context, isPortrait)
        }
    }

    private var taskGroup: View? = null
    private var loadingView: ViewGroup? = null
    private var errorContainer: ViewGroup? = null
    private var retryButton: TextView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var rewardIcon: SmartImageView? = null
    private var rewardDescView: TextView? = null
    private var rewardTipView: ViewGroup? = null
    private var doneButton: TextView? = null
    private var blankContainer: View? = null
    private var panelTitleView: LiveTextView? = null

    // Created at the end of onCreate, so it may still be null while the first task is bound
    var viewModel: IndividualTaskViewModel? = null
    private var room: Room? = null
    private var currentUser: UserInfo? = null
    /**
     * Guards against overlapping fetches; set in loadTask and cleared in both subscribe callbacks
     * and in onDismiss.
     */
    private var loading: Boolean = false
    /**
     * Either given at construction or replaced by a successful fetch; cleared on dismiss.
     */
    var task: TaskBannerInfo? = null
    private val activityContext: Context
    private var taskInfoSubscription: Disposable? = null
    private var countdownSubscription: Disposable? = null

    /**
     * The constructor is private, so callers go through create. The context must be a
     * FragmentActivity, because onCreate casts it to obtain the view model. The done button also
     * passes it to the schema handler.
     */
    private constructor(task: TaskBannerInfo?, context: Context, isPortraitInteraction: Boolean) : super(context, isPortraitInteraction) {
        this.activityContext = context
        this.task = task
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.garvinia_dialog_individual_task)

        blankContainer = findViewById(R.id.individual_task_container_blank)
        panelTitleView = findViewById(R.id.panel_title_ltv)
        taskGroup = findViewById(R.id.individual_task_group)
        loadingView = findViewById(R.id.task_loading_view)
        errorContainer = findViewById(R.id.task_error_container)
        retryButton = findViewById(R.id.task_retry_btn)
        titleView = findViewById(R.id.task_title)
        subtitleView = findViewById(R.id.task_subtitle)
        rewardIcon = findViewById(R.id.task_reward_icon)
        rewardDescView = findViewById(R.id.task_reward_desc)
        rewardTipView = findViewById(R.id.task_reward_tip)
        doneButton = findViewById(R.id.task_done_btn)

        // Both listeners receive this dialog.
        blankContainer?.setOnClickListener(DismissClickListener(this))
        retryButton?.setOnClickListener(RefreshClickListener(this))
        this.setOnDismissListener(this)

        // Room stays null if the view model or its value is missing; it is only used for its id in
        // the fetch.
        room = (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)
                ?.currentRoom
                ?.value as Room?

        currentUser = ServiceLocator.getService(IUserService::class.java).user().currentUser

        val task = this.task
        // A missing or invalid preset task is treated as absent and fetched instead of shown.
        if (task == null || task.isInvalid) {
            loadTask()
        } else {
            bindTask(task)
        }

        // The view model is obtained after binding, so a preset task is bound while viewModel is
        // still null and formatExpireText then receives a null watchTask.
        viewModel = ViewModelProviders.of(this.activityContext as FragmentActivity)
                .get(IndividualTaskViewModel::class.java)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        taskInfoSubscription?.dispose()
        countdownSubscription?.dispose()
        loading = false
        task = null
    }

    internal fun loadTask() {
        // A second call while a fetch is in flight is ignored rather than queued.
        if (loading) {
            return
        }

        loading = true

        // INVISIBLE rather than GONE keeps each view's layout space, so the panel does not resize
        // while switching states.
        taskGroup?.visibility = View.INVISIBLE
        errorContainer?.visibility = View.INVISIBLE
        loadingView?.visibility = View.VISIBLE

        // Missing user or room pass null secUid or room id to the request; results arrive on the
        // main thread so views can be touched directly.
        taskInfoSubscription = NetworkManager.getInstance()
                .getService(IndividualTaskApi::class.java)
                .getTaskInfo(currentUser?.secUid, room?.id, ServiceLocator.getService(IHostContext::class.java).liveId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { r ->
                    loading = false

                    // A null data list or a null first entry shows the error state. Only the first
                    // task in the list is used.
                    val tasks = r?.data ?: return@Consumer showErrorState()
                    val task = tasks[0] ?: return@Consumer showErrorState()

                    // The field is set before bindTask because the event logging in bindTask reads
                    // this field, not its parameter.
                    this.task = task
                    this.viewModel?.taskLiveData?.postValue(task)
                    this.bindTask(task)
                }, Consumer { e ->
                    loading = false

                    e.printStackTrace()
                    showErrorState()
                })
    }

    /**
     * Error state: only the error container, with its retry button, is visible.
     */
    private fun showErrorState() {
        taskGroup?.visibility = View.INVISIBLE
        errorContainer?.visibility = View.VISIBLE
        loadingView?.visibility = View.INVISIBLE
    }

    private fun bindTask(task: TaskBannerInfo?) {
        // Fetched results can also be invalid, so this check repeats the one in onCreate.
        if (task == null || task.isInvalid) {
            showErrorState()
            return
        }

        taskGroup?.visibility = View.VISIBLE
        errorContainer?.visibility = View.INVISIBLE
        loadingView?.visibility = View.INVISIBLE

        //埋点
        with(LinkedHashMap<String, String>()) {
            this["toast_type"] = "unique_task"
            this["task_name"] = this@IndividualTaskDialog.task?.title ?: ""
            this["task_type"] = this@IndividualTaskDialog.task?.taskType?.toString() ?: ""
            this["reward_type"] = this@IndividualTaskDialog.task?.rewardType?.toString() ?: ""

            EventTracker.getInstance().sendLog("livesdk_unique_task_show",
                    this, Room::class.java, EventParams::class.java)
        }

        // The panel title is only overwritten when present, so the layout's own text stays
        // otherwise.
        task.panelTitle?.run {
            panelTitleView?.setText(this)
        }
        titleView?.setText(task.title)
        doneButton?.setText(task.buttonName)

        // The countdown runs only for a task that is not expired and whose status equals 2. Any
        // other task gets a subtitle with no time text, which is the expired string when isExpired
        // is true.
        if (!task.isExpired() && task.status == 2) {
            val expireTimeText = ExpireTimeFormatter
                    .formatExpireText(context, task.expireAfter.toLong(), task.isWatchTask, viewModel?.watchTask)

            updateSubtitle(task.isExpired(), task, expireTimeText)

            // countdown
            val endTime = task.expireAfter.toLong()
            // Disposing first keeps a rebind from leaving two timers updating the same views.
            countdownSubscription?.dispose()
            // Ticks each second until TimeLeftPredicate(endTime) returns true; each tick goes to
            // CountdownConsumer with this dialog, the end time and the task.
            countdownSubscription = IntervalTimer.interval(1, TimeUnit.SECONDS)
                    .compose(RxTransformers.applySchedulers())
                    .takeUntil(TimeLeftPredicate(endTime)) // Predicate
                    .subscribe(CountdownConsumer(this, endTime, task), ErrorPrinter.instance) // onError
        } else {
            updateSubtitle(task.isExpired(), task, null)
        }
        // Without an icon URL the icon is removed from layout (GONE) instead of left blank.
        val url = task.tagIconUrl
        if (!url.isNullOrEmpty()) {
            rewardIcon?.let { ImageLoader.buildFromUrl(url).display(it) }
            rewardIcon?.visibility = View.VISIBLE
        } else {
            rewardIcon?.visibility = View.GONE
        }

        // Tag text first gets the default link colour; the block below may replace it.
        if (!task.tagText.isNullOrEmpty()) {
            rewardDescView?.text = task.tagText
            rewardDescView?.setTextColor(context.getResources().getColor(R.color.garvinia_std_link_2))
            rewardTipView?.visibility = View.VISIBLE
        } else {
            rewardTipView?.visibility = View.GONE
        }

        // dynamic color
        if (!task.tagTextColor.isNullOrEmpty()) {
            // A malformed colour string makes Color.parseColor throw, so the default colour is
            // kept. For example, "#FF0000" parses to red and "red" is also accepted.
            try {
                val color = Color.parseColor(task.tagTextColor)
                rewardDescView?.setTextColor(color)
            } catch (ignored: Throwable) {
            }

        }

        // The listener captures this bound task for the schema, while the event fields read the
        // dialog's task field.
        doneButton?.setOnClickListener {
            //埋点
            with(LinkedHashMap<String, String>()) {
                this["toast_type"] = "unique_task"
                this["task_name"] = this@IndividualTaskDialog.task?.title ?: ""
                this["task_type"] = this@IndividualTaskDialog.task?.taskType?.toString() ?: ""
                this["reward_type"] = this@IndividualTaskDialog.task?.rewardType?.toString() ?: ""

                EventTracker.getInstance().sendLog("livesdk_unique_task_click",
                        this, Room::class.java, EventParams::class.java)
            }

            val schema = task.schema
            // The schema opens only when it is non-empty and a live service exists; failures are
            // logged. The dialog is dismissed in every case.
            if (!schema.isNullOrEmpty()) {
                try {
                    val service = LiveServiceProvider.getLiveService()
                    service?.let {
                        it.handleSchema(activityContext, Uri.parse(schema))
                    }
                } catch (t: Throwable) {
                    LogUtils.logWithLevel(Log.ERROR, "IndividualTaskDialog", "failed to open uri $schema", t)
                }

            }
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun updateSubtitle(isExpired: Boolean, task: TaskBannerInfo, timeText: String?) {
        subtitleView?.let {
            val expireTimeStr = context.resources.getString(R.string.garvinia_individual_task_expired)
            val subtitleStr: String? = task.subTitle
            val subtitle = if (isExpired) {
                expireTimeStr

            } else if (timeText.isNullOrEmpty()) {
                subtitleStr
            } else if (!task.isWatchTask) {
                val timeColor = "<font color='" + task.subTitleColor + "'>" + timeText + "</font>"
                val suffixStr = "," + timeColor
                task.subTitle + suffixStr + ResUtil.getString(R.string.garvinia_individual_watch_task_expire_time_suffix)
            } else {
                val timeColorStr = "<font color='" + task.subTitleColor + "'>" + timeText + "</font>"
                subtitleStr + timeColorStr + ResUtil.getString(R.string.garvinia_individual_watch_task_expire_time_suffix)
            }
            // The subtitle is parsed as HTML so the font tag colours the time; a null subtitle
            // is parsed as empty text.
            it.text = Html.fromHtml(subtitle ?: "")
        }
    }

}
