/*
 * Shows a bottom-anchored waiting dialog while a random PK match is being searched. It cycles
 * preview anchors through a pager and counts down the expected wait in the title. Callers set
 * matchModel, dataCenter and activityName before the view is built, and then push the elapsed time
 * through refreshTitle. The page-advance subscription lives in disposables until the fragment
 * detaches. The quit button either hands off to a PkRandomWaitDialog or logs a cancel event,
 * restarts matching through LinkAutoMatchManager and dismisses.
 */
package app.live.interact.pk.random.wait

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ActivityUtils
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import g.a.a.b.a.q.pkrandom.HeadScalePageTransformer
import g.a.a.b.a.q.pkrandom.RandomAnchorPagerAdapter
import app.live.stats.EventTracker
import app.ui.util.IntervalTimer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import sytato.battle.automatch.LinkAutoMatchManager
import live.base.robust.link.LinkCrossRoomDataHolder
import live.search.params.CrossRoomParams
import live.search.params.EventParams
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel
import com.bytedance.android.live.liveinteract.pk.ui.RandomPkViewPager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 随机 PK 匹配等待弹窗
 */
class PkRandomWaitDialog2 : CommonDialogFragment() {

    /**
     * Must be set before onViewCreated; while it is null the pager gets no user list, the title is
     * never filled and the cancel event carries no wait-time fields.
     */
    var matchModel: LinkAutoMatchModel? = null
    /**
     * Holds the last value passed to refreshTitle, and is also the seed refreshTitle uses when the
     * view is created.
     */
    var elapsedSeconds: Int = 0 // 单位秒
    var dataCenter: DataCenter? = null
    var activityName: String = ""
    /**
     * Divisor used by formatDuration to split seconds into minutes and seconds.
     */
    var secondsPerMinute = 60
    /**
     * Holds the pager auto-advance subscription and is disposed in onDetach.
     */
    var disposables = CompositeDisposable()
    /**
     * Pager index the carousel starts on; it matches previewUserList[2], which onViewCreated
     * writes into nameView. Each timer emission advances it by one.
     */
    var currentPage = 2

    private lateinit var titleView: TextView
    private lateinit var subTitleView: TextView
    private lateinit var viewPager: RandomPkViewPager
    private lateinit var nameView: TextView
    private lateinit var quitView: TextView
    private lateinit var waitView: TextView
    /**
     * Kept so that refreshTitle can keep its waitedSeconds in step while it is showing.
     */
    var flashChoiceDialog: PkRandomWaitDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
                DialogFragment.STYLE_NO_TITLE,
                R.style.garvinia_live_interact_dialog
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // A non-zero high-speed-match setting picks the v2 layout. Both layouts must provide every
        // id looked up below, or findViewById fails on the lateinit assignments.
        val view = if (LiveSettingKeys.LIVE_PK_RANDOM_ENABLE_HIGH_SPEED_MATCH.value != 0) {
            inflater.inflate(R.layout.garvinia_dialog_pk_random_match_v2, container, false)
        } else {
            inflater.inflate(R.layout.garvinia_dialog_pk_random_match, container, false)
        }

        titleView = view.findViewById(R.id.title)
        subTitleView = view.findViewById(R.id.sub_title)
        viewPager = view.findViewById(R.id.vp)
        nameView = view.findViewById(R.id.name)
        quitView = view.findViewById(R.id.quit)
        waitView = view.findViewById(R.id.wait)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the window full width, wrap-height and bottom-aligned, with no decor padding and a
        // transparent background, and stops the soft keyboard from resizing it.
        dialog?.let {
            it.window?.decorView?.setPadding(0, 0, 0, 0)
            it.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.window?.setGravity(Gravity.BOTTOM)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.let {
            val inflater=LayoutInflater.from(context)
            val adapter =RandomAnchorPagerAdapter(it.context,inflater)
            // Everything in this block is skipped when matchModel is null, so neither the adapter
            // nor the title is set up.
            matchModel?.run {
                adapter.setUserInfo(previewUserList)
                viewPager.apply {
                    setClickable(false)
                    // The negative margin makes pages overlap so that neighbours show beside the
                    // centre item. For example, a 1080 px screen gives -(1080 / 1.25) = -864.
                    pageMargin = -(ScreenUtils2.getSystemScreenWidth() / 1.25F).toInt()
                    // Keeps two pages on each side alive so the overlapping neighbours stay drawn.
                    offscreenPageLimit = 2
                    setPageTransformer(false,HeadScalePageTransformer(this))
                    setAdapter(adapter)
                    setCurrentItem(currentPage)
                }
                // Fills the title right away from the current elapsedSeconds instead of waiting
                // for the first outside refresh.
                refreshTitle(elapsedSeconds)
                // Only a list with at least three entries has an item at the starting index 2.
                if (!previewUserList.isNullOrEmpty() && previewUserList.size >= 3) {
                    nameView.text = previewUserList[2]?.nickname
                }
            }

            // Advances the pager 2300 ms later on the scheduler from
            // RxTransformers.applySchedulers, which drives the carousel.
            disposables.add(IntervalTimer.delay(2300, TimeUnit.MILLISECONDS)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(object : Consumer<Long> {
                        override fun accept(aLong: Long?) {
                            currentPage++
                            viewPager.setCurrentItem(currentPage)
                        }
                    }))
            // Keeps the name label on the selected page. position % size maps indexes past the
            // list end back into it; for example, position 5 with 3 users shows user 2.
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    if (matchModel != null && matchModel!!.previewUserList != null) {
                        val modelList = matchModel!!.previewUserList
                        nameView.text = modelList[position % modelList.size]?.nickname
                    }
                }
            })

            quitView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    // In speed-match mode with the setting equal to 2, the quit button opens the
                    // choice dialog instead of cancelling. It passes along the elapsed seconds,
                    // the model and the activity name.
                    if (LinkAutoMatchManager.getInstance().speedMatch) {
                        val highSpeedMatch = LiveSettingKeys.LIVE_PK_RANDOM_ENABLE_HIGH_SPEED_MATCH.value
                        if (highSpeedMatch != null && highSpeedMatch == 2) {
                            matchModel?.let {
                                flashChoiceDialog = PkRandomWaitDialog()
                                flashChoiceDialog?.waitedSeconds=elapsedSeconds
                                flashChoiceDialog?.autoMatchModel=matchModel
                                flashChoiceDialog?.activityName=activityName

                                flashChoiceDialog?.let {
                                    ActivityUtils.getFragmentActivity(context)?.supportFragmentManager?.let { fm -> it.showSafely(fm, "PkRandomFlashChoiceDialog") }
                                }
                            }
                            // Returns whether or not matchModel was null, so in this mode the
                            // cancel event and restartMatch never run.
                            return
                        }
                    }

                    /**
                     * 主动取消匹配
                     */
                    val params: MutableMap<String, String> = HashMap()
                    matchModel?.let {
                        // wait_time_left is expectTime minus elapsed and goes negative once the
                        // expected time has passed. For example, 60 - 75 gives -15.
                        params["wait_time_left"] = (it.expectTime.minus(elapsedSeconds)).toString()
                        params["total_wait_time"] = elapsedSeconds.toString()
                        params["system_assign_wait_time"] = it.expectTime.toString()
                    }
                    params["click_from"] = "wait_banner"
                    // Either flag on LinkCrossRoomDataHolder marks the match as an activity one,
                    // which also adds the holder's activityName to the event.
                    val isOperationActivity = LinkCrossRoomDataHolder.getInstance().matchByActivity || LinkCrossRoomDataHolder.getInstance().showActivityText
                    params["pk_description"] = if (isOperationActivity) "activity" else "routine"
                    params["pk_activity_type"] = if (isOperationActivity) LinkCrossRoomDataHolder.getInstance()
                            .activityName else ""

                    // Records the cancel together with the holder's log params and a
                    // CrossRoomParams whose type is 300.
                    EventTracker.getInstance().track(
                            "match_cancel_click",
                            params,
                            LinkCrossRoomDataHolder.getInstance().getLogParams(),
                            Room::class.java,
                            EventParams::class.java,
                            CrossRoomParams().apply { type = 300 }
                    )

                    // Restarts matching before the dialog goes away. Cancelling with the back key
                    // or an outside touch does not take this path.
                    LinkAutoMatchManager.getInstance().restartMatch()
                    dismiss()
                }
            })

            // This button only closes the dialog and leaves matching running.
            waitView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    dismiss()
                }
            })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs only on cancel (back key or outside touch); dismiss() calls from the buttons do not
        // trigger it.
        dialog.setOnCancelListener {
            hideKeyboard(this)
        }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        // Disposing stops any pending page-advance emission after the fragment leaves its
        // activity.
        disposables.dispose()
    }

    /**
     * Stores the new elapsed time and rebuilds both title lines. The dialog's views must already
     * exist, because the lateinit fields are read when matchModel is set.
     */
    fun refreshTitle(time: Int) {
        elapsedSeconds = time
        matchModel?.let {

            // While elapsed time is at most the expected time, the title shows the remaining time
            // as mm:ss. For example, 90 - 25 = 65 gives "01:05". After that it shows the raw
            // elapsed seconds.
            if (it.expectTime >= elapsedSeconds) {
                if (LinkCrossRoomDataHolder.getInstance().showActivityText && LinkCrossRoomDataHolder.getInstance().activityNameText != null) {
                    titleView.text = getDynamicTitle(formatDuration(it.expectTime.minus(elapsedSeconds).toLong()), SpannableString(LinkCrossRoomDataHolder.getInstance().activityNameText))
                } else {
                    titleView.text = formatHighlightedText( LiveConfigSettingKeys.LIVE_RANDOM_PK_TITLE_CONFIG.value.exceptTimeTitle, formatDuration(
                            it.expectTime.minus(elapsedSeconds).toLong()),false)
                }
                subTitleView.text = LiveConfigSettingKeys.LIVE_RANDOM_PK_TITLE_CONFIG.value.exceptTimeSubTitle
            } else {
                // absolute = true makes formatHighlightedText colour one character past the
                // elapsed-seconds text as well.
                titleView.text = formatHighlightedText(LiveConfigSettingKeys.LIVE_RANDOM_PK_TITLE_CONFIG.value.unexceptTimeTitle, elapsedSeconds.toString(),true)
                subTitleView.text = LiveConfigSettingKeys.LIVE_RANDOM_PK_TITLE_CONFIG.value.unexceptTimeSubTitle
            }
        }
        // Pushes the elapsed time into the choice dialog only while it reports itself as showing.
        if (flashChoiceDialog != null && flashChoiceDialog!!.isShowingDialog()) {
            flashChoiceDialog!!.waitedSeconds=elapsedSeconds
        }
    }


    /**
     * 活动定制文案动态文本(分别设置文本显示不同颜色)
     */
    private fun getDynamicTitle(activityTime: String, activityName: Spannable): SpannableStringBuilder {

        val beforeStr = SpannableString(ScreenUtils2.getString(R.string.garvinia_pk_random_title_waiting_ac_dynamic_before))
        val middleStr = SpannableString(ScreenUtils2.getString(R.string.garvinia_pk_random_title_waiting_ac_dynamic_middle))
        val afterStr = SpannableString(ScreenUtils2.getString(R.string.garvinia_pk_random_title_waiting_ac_dynamic_after))

        // Builds before + time + middle + activity name + after. The name is appended as given, so
        // it keeps any spans it carries and gets no new colour here.
        val ssb = SpannableStringBuilder(beforeStr)
        ssb.append(activityTime).append(middleStr).append(activityName).append(afterStr)

        // indexOf returns the first match, so a fixed string that also occurs earlier in the text
        // would colour that earlier spot. A missing string returns -1, and the guards below skip
        // it.
        val beforeIndex = ssb.indexOf(beforeStr.toString())
        val activityTimeIndex = ssb.indexOf(activityTime)
        val middleIndex = ssb.indexOf(middleStr.toString())
        val afterIndex = ssb.indexOf(afterStr.toString())

        if (beforeIndex >= 0) {
            ssb.setSpan(ForegroundColorSpan(ScreenUtils2.getColor3(R.color.garvinia_std_text_black_1)), beforeIndex, beforeStr.length + beforeIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (activityTimeIndex >= 0) {
            ssb.setSpan(ForegroundColorSpan(ScreenUtils2.getColor3(R.color.garvinia_std_brand)), activityTimeIndex, activityTime.length + activityTimeIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (middleIndex >= 0) {
            ssb.setSpan(ForegroundColorSpan(ScreenUtils2.getColor3(R.color.garvinia_std_text_black_1)), middleIndex, middleStr.length + middleIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (afterIndex >= 0) {
            ssb.setSpan(ForegroundColorSpan(ScreenUtils2.getColor3(R.color.garvinia_std_text_black_1)), afterIndex, afterStr.length + afterIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ssb
    }
    /**
     * Splits the seconds into zero-padded minutes and seconds. For example, 125 gives "02:05", and
     * 3600 gives "60:00" because hours are not split out.
     */
    fun formatDuration(seconds: Long): String {
        val minute = seconds / secondsPerMinute
        val second = seconds % secondsPerMinute
        // A fixed locale keeps the digit format independent of the device's default locale.
        return String.format(Locale.CHINA, "%02d:%02d", minute, second)
    }

    fun formatHighlightedText(text: String, highlightedSubText: String, absolute: Boolean): SpannableString {
        // text is used as the format pattern and highlightedSubText as its single argument.
        val formatted = String.format(text, highlightedSubText)
        val spannableString = SpannableString(formatted)
        // Colours only the first place where the sub-text occurs in the formatted string. If it
        // does not occur, the string is returned without a span.
        val startIndex = formatted.indexOf(highlightedSubText)
        if (startIndex >= 0) {
            val color = ForegroundColorSpan(ScreenUtils2.getColor3(R.color.garvinia_std_brand))
            // When absolute is true, the span reaches one character beyond the sub-text. Otherwise
            // it covers exactly the sub-text.
            if (absolute) {
                spannableString.setSpan(color, startIndex, startIndex + highlightedSubText.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannableString.setSpan(color, startIndex, startIndex + highlightedSubText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }


    companion object {
        /**
         * Hides the soft keyboard for whatever view has focus in the dialog. It does nothing if
         * the dialog, the context or a focused view is missing, or if the input method manager is
         * not active.
         */
        private fun hideKeyboard(fragment: PkRandomWaitDialog2) {

            val dialog = fragment.dialog
            val context = fragment.context
            val focusedView = dialog?.currentFocus
            if (dialog == null || context == null || focusedView == null) {
                return
            }
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (manager != null && manager.isActive) {
                manager.hideSoftInputFromWindow(focusedView.windowToken, 0)
            }
        }
    }

}
