/*
 * Shows a centred reward card for a finished live task and reports what the user does with it.
 * onCreate sets up the window and picks the gold or cash layout by amountType. It then binds the
 * views and fills them from AwardDialogData, and only then logs the show event. The confirm,
 * cancel and dismiss views get separate click listener classes that call back into this dialog.
 * Every cancel path ends in the cancel listener, which notifies AwardDialogListener and logs a
 * close event. Every event carries the reward-type field from buildReportParams.
 */
package app.live.award.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.live.task.model.LiveTaskData
import app.live.stats.EventTracker
import com.bytedance.android.live.profit.impl.R
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap

/**
 * 极速直播任务弹窗
 */
class AwardDialog(
    context: Context,
    viewModel: RapidTaskViewModel?,
    val dataCenter: DataCenter,
    val data: AwardDialogData,
    val listener: AwardDialogListener?
) : Dialog(context, R.style.garvinia_RedEnvelopeDialogStyle) {

    private var rootLayout: ViewGroup? = null

    private var cardTitle: TextView? = null
    private var cardSubTitle: TextView? = null
    private var confirmButton: TextView? = null

    private var awardNum: TextView? = null
    private var taskDescription: TextView? = null

    private var dismissView: View? = null
    private var dismissTopView: View? = null

    /**
     * Read once when the dialog is built, and true when the data center has no value; only the
     * landscape scaling in onCreate depends on it.
     */
    val isPortrait: Boolean = dataCenter.get("data_is_portrait", true)

    /**
     * 弹窗参数
     */
    data class AwardDialogData(
        var taskType: Int, // 任务类型 0-观看任务，1-首次送礼任务
        var amount: Long, // 数值
        var amountType: Int, //任务发放对象类型 0-金币，1-现金
        var popupPrimary: String?, // 主标题
        var popupSecondary: String?, // 任务描述
        var popupButton: String?, // 按钮
    )

    /**
     * 弹窗交互事件
     */
    interface AwardDialogListener {
        fun onConfirm() // 点击确认按钮
        fun onCancel() // 弹窗被取消
    }

    /**
     * Reading value in onDetachedFromWindow creates the container if nothing made it earlier, so
     * the clear there always has an object to act on.
     */
    private val disposables: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }

    /**
     * Builds a new map on each call, so callers can add fields such as show_type without changing
     * other events. For example, amountType 0 gives watch_reward "2" and 1 gives "1"; any other
     * value returns an empty map.
     */
    fun buildReportParams(): HashMap<String, String> {
        val params = hashMapOf<String, String>()

        // 金币上报 2，现金上报 1
        when (data.amountType) {
            0 -> {
                params["watch_reward"] = 2.toString()
            }

            1 -> {
                params["watch_reward"] = 1.toString()
            }
        }

        return params
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // Without a window nothing can be laid out, so the dialog closes at once and skips the
        // rest of setup, including the show event.
        if (window == null) {
            dismiss()
            return
        }
        window.apply {
            // Android requires requestFeature before setContentView below, or it throws.
            requestFeature(Window.FEATURE_NO_TITLE)
            attributes.apply {
                gravity = android.view.Gravity.CENTER
            }
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Any amountType other than 0 uses the cash layout.
        val layoutId = when (data.amountType) {
            0 -> R.layout.garvinia_dialog_rapid_live_gold_award_task
            1 -> R.layout.garvinia_dialog_rapid_live_cash_award_task
            else -> R.layout.garvinia_dialog_rapid_live_cash_award_task
        }
        setContentView(layoutId)

        rootLayout = findViewById(R.id.root_layout)
        if (isPortrait.not()) {
            // The scaling is queued on the view rather than applied inline; in landscape the card
            // shrinks to 74% on both axes.
            rootLayout?.post {
                rootLayout?.scaleX = 0.74f
                rootLayout?.scaleY = 0.74f
            }
        }

        // Back press, an outside touch and both blank views all cancel the dialog, so this is the
        // one place that calls onCancel and logs the close event; the plain dismiss in the
        // null-window case does not reach it.
        setOnCancelListener {
            listener?.onCancel()
            reportCancel()
        }
        // Must follow setContentView, because the lookups run on the inflated rootLayout; if
        // root_layout is missing, every view stays null and the safe calls do nothing.
        initView()
        reportShow()
    }

    override fun onDetachedFromWindow() {
        // Disposes any held subscriptions but leaves the container usable.
        disposables.value.clear()
        super.onDetachedFromWindow()
    }

    /**
     * 初始化view
     */
    private fun initView() {
        cardTitle = rootLayout?.findViewById(R.id.tv_card_title)
        cardSubTitle = rootLayout?.findViewById(R.id.tv_card_sub_title)
        confirmButton = rootLayout?.findViewById(R.id.btn_confirm)
        awardNum = rootLayout?.findViewById(R.id.tv_award_num)
        taskDescription = rootLayout?.findViewById(R.id.tv_task_description)
        dismissView = rootLayout?.findViewById(R.id.view_blank_dismiss)
        dismissTopView = rootLayout?.findViewById(R.id.view_blank_dismiss_top)

        // The confirm listener does not close the dialog itself.
        confirmButton?.setOnClickListener(ConfirmClickListener(this))
        dismissView?.setOnClickListener(CancelClickListener(this))
        dismissTopView?.setOnClickListener(DismissClickListener(this))
        setPageData()
    }

    /**
     * 填充数据
     */
    private fun setPageData() {
        cardTitle?.text = data.popupPrimary
        taskDescription?.text = data.popupSecondary
        confirmButton?.text = data.popupButton
        // Cash amounts go through LiveTaskData.format2 and fill both awardNum and the subtitle.
        // Coin amounts appear only in the subtitle as the raw number, such as 1500 giving "1500",
        // and awardNum keeps its layout text.
        if (data.amountType == 1) {
            val num = LiveTaskData.format2(data.amount)
            awardNum?.text = num
            cardSubTitle?.text =
                context.resources.getString(R.string.garvinia_rapid_live_award_dialog_desc_cash, num)
        } else {
            val num = data.amount.toString()
            cardSubTitle?.text =
                context.resources.getString(R.string.garvinia_rapid_live_award_dialog_desc_coin, num)
        }
    }

    private fun reportShow() {
        // Task types other than 0 and 1 log no show event.
        val eventName = when (data.taskType) {
            0 -> "watchmissionfinish_show"
            1 -> "firstgiftmissionfinish_show"
            else -> null
        }
        eventName?.let {
            EventTracker.getInstance().sendLog(it, buildReportParams().apply {
                put(
                    "show_type",
                    "manual"
                )
            })
        }
    }

    private fun reportCancel() {
        // Same task-type mapping as reportShow, but the close event carries no show_type.
        val eventName = when (data.taskType) {
            0 -> "watchmissionclose_click"
            1 -> "firstgiftmissionclose_click"
            else -> null
        }
        eventName?.let {
            EventTracker.getInstance().sendLog(eventName, buildReportParams())
        }
    }
}
