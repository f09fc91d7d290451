/*
 * Shows a hot-message banner whose combo counter steps through a list of numbers, holding each for
 * its own duration and pulsing on every change. setHotMsgModel loads the text and the number and
 * duration lists, startTimer schedules hideTask, and each hideTask run advances currentIndex until
 * the last number has been held, then asks the callback to hide the view. mergeCombo can splice a
 * later message's numbers into the running lists between steps. stopAnimations, reset and
 * detaching cancel the pending step, and isAnimating lets a step that still runs return without
 * acting.
 */
package app.live.recyclerdecor

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import chat.text.link.HotMsgCallback
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.message.model.HotGatherMessage
import live.util2.LiveUtils

class HotMsgGatherView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, null, defStyle) {
    private var callBack: HotMsgCallback? = null

    private var isMsgPending = false // 代表消息未完结

    private var curMsg: HotGatherMessage? = null

    /**
     * Fallback delay in ms, used when showDurations has no entry for currentIndex.
     */
    private var comboInterval = 200L

    private var isAnimating = false

    private var fontLoaded = false

    /**
     * Parallel to showDurations: combNums[i] stays on screen for showDurations[i] ms.
     */
    private var combNums = ArrayList<Long>()

    private var showDurations = ArrayList<Long>()

    private var currentIndex: Int = 0


    private val title: TextView

    private val content: TextView

    private val comboCount: TextView
    private val comboCountX: TextView

    private val comboBody: LinearLayout

    private var comboAnim: AnimatorSet? = null
    fun reset() {
        stopAnimations()
    }

    private fun getGiftComboAnim(): AnimatorSet {
        // Each pulse shrinks from 115% to full size in 120 ms.
        val scaleX = ObjectAnimator.ofFloat(comboBody, "scaleX", 1.15f, 1f)
        val scaleY = ObjectAnimator.ofFloat(comboBody, "scaleY", 1.15f, 1f)
        return AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 120
        }
    }

    private fun setCurMsg(msg: HotGatherMessage?) {
        isMsgPending = false
        curMsg = msg
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_hot_msg_gather, this)
        title = this.findViewById(R.id.hot_msg_title)
        content = this.findViewById(R.id.hot_msg_content)
        comboCount = this.findViewById(R.id.hot_msg_combo_count)
        comboCountX = this.findViewById(R.id.hot_msg_combo_count_x)
        comboBody = this.findViewById(R.id.hot_msg_combo_body)
        comboAnim = getGiftComboAnim()
    }

    fun stopAnimations() {
        isAnimating = false

        if (comboAnim?.isRunning == true) {
            comboAnim?.cancel()
        }

        // Removing the queued hideTask stops the chain; clearing isAnimating covers a run that
        // fires anyway.
        removeCallbacks(hideTask)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimations()
        // comboAnim is only created in init, so after detaching, the comboAnim?.start() calls in
        // hideTask do nothing.
        comboAnim = null
    }


    /** Steps through the combo numbers, each shown for its show duration; hideGatherView follows the last. */
    fun startTimer() {
        // Clearing any queued step first keeps repeated calls from running two chains at once.
        removeCallbacks(hideTask)
        isAnimating = true
        // The first delay belongs to the number already shown; with showDurations [1000, 500], the
        // first step comes after 1000 ms.
        postDelayed(hideTask, if (currentIndex < showDurations.size) showDurations[currentIndex] else comboInterval)
    }

    fun setCallBack(callBack: HotMsgCallback) {
        this.callBack = callBack

    }

    fun setHotMsgModel(message: HotGatherMessage?) {
        // The flag is set before the try, so a font that fails to load is not retried.
        if (!fontLoaded) {
            fontLoaded = true
            try {
                val tf = Typeface.createFromAsset(
                    this.context.assets,
                    "font/garvinia_base_gift_combo_font.ttf"
                )
                comboCountX.typeface = tf
                comboCount.typeface = tf
            } catch (e: Exception) {
                LiveUtils.logErrorMessage(
                    e,
                    StringBuilder("load font asset exception: "),
                    "HotMsgGatherViewV2"
                )
            }
        }
        message?.let {
            // A message without numbers or durations is ignored, and the view keeps what it showed
            // before.
            if (it.num.isEmpty() || it.showDuration.isEmpty()) {
                return
            }
            setCurMsg(it)
            content.text = it.content ?: ""
            title.text = it.title ?: ""
            // A list that is not an ArrayList becomes empty; the cast keeps the message's own
            // list, so later inserts by mergeCombo change it too.
            combNums = (it.num as? ArrayList<Long>) ?: arrayListOf()
            if (combNums.isNotEmpty()) comboCount.text = combNums[0].toString()
            // Restarting at 0 makes the next startTimer begin with the first number.
            currentIndex = 0
            showDurations = (it.showDuration as? ArrayList<Long>) ?: arrayListOf()
        }
    }




    // 按连击数顺序把新消息的 combo 并入当前序列
    fun mergeCombo(message: HotGatherMessage) {
        var incoming = message.num as? ArrayList<Long> ?: arrayListOf()
        var incomingShowDurations = message.showDuration as? ArrayList<Long> ?: arrayListOf()
        // Numbers and durations must pair up, or the lists would drift apart.
        if (incoming.size != incomingShowDurations.size) {
            return
        }
        if (incoming.size == 0) {
            return
        }

        if (combNums.size == 0) {
            return
        }

        // 如果当前播放位置已越界，或当前正在播放的 combo 比新消息大，不合并
        if (currentIndex >= combNums.size || combNums[currentIndex] > incoming[0]) {
            return
        }
        // Inserts before the first number greater than incoming[0], else appends: combNums
        // [1,2,5,8] showing 2 with incoming [3,4] becomes [1,2,3,4,5,8]; incoming [10,11] is
        // appended.
        val nextInsertIndex =
            if (combNums.last() > incoming[0]) {
                // 需要插入到当前消息之后
                var insertIndex = combNums.size
                for (i in combNums.indices) {
                    if (combNums[i] > incoming[0]) {
                        insertIndex = i
                        break
                    }
                }
                insertIndex
            } else {
                combNums.size
            }
        combNums.addAll(nextInsertIndex, incoming)
        // The same index keeps each duration next to its number.
        showDurations.addAll(nextInsertIndex, incomingShowDurations)
        // Only with the setting on does the callback learn the new last number.
        if (LiveSettingKeys.LIVE_HOTMSG_ENABLE_DUPLICATE.value) {
            this.callBack?.setLastNum(combNums.last())
        }

    }


    private val hideTask: Runnable = object : Runnable {
        override fun run() {
            if (!isAnimating) return

            // With three numbers, runs step from index 0 to 1 and from 1 to 2; the run at index 2
            // hides the view.
            if (currentIndex < combNums.size - 1) {
                currentIndex++
                val next = combNums[currentIndex].toString()
                comboCount.text = next
                comboAnim?.start()
                val delay =
                    if (currentIndex < showDurations.size) showDurations[currentIndex] else comboInterval
                postDelayed(this, delay)
            } else {
                stopAnimations()
                removeCallbacks(hideTask)
                // Reached only after the last number has been held for its duration.
                this@HotMsgGatherView2.callBack?.hideGatherView()

            }
        }
    }
}
