/*
 * Shows a small in-room award card for live tasks and runs those tasks one at a time from a queue.
 * onBind attaches three LiveData observers on RapidTaskViewModel: task data fills pendingTasks,
 * finish counts flag the next queued task, and award data updates the card and sends a show event.
 * startNextTask registers a queued task only while no current task reports registered.
 * currentAward keeps the previous award, so a new award of the same task type can animate the
 * number change instead of replacing it.
 */
package com.bytedance.android.livesdk.livetask

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.util.setVisibilityGone
import app.live.award.dialog.RapidTaskViewModel
import app.live.award.dialog.ViewSwitchAnimatorListener
import app.live.task.model.LiveTaskData
import app.live.task.ui.CommonTaskParams
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.award.task.AwardStateViewModel
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.livesdk.individualtask.AbstractTaskAwardWidget
import com.bytedance.android.livesdk.livetask.tasks.AbsRoomTask
import com.bytedance.android.livesdk.livetask.tasks.SendGiftDailyTask
import com.bytedance.android.livesdk.livetask.tasks.SendGiftOnceTask
import com.bytedance.android.livesdk.livetask.tasks.WatchLiveOnceTask
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.ArrayDeque
import java.util.HashMap

/**
 * Acts as its own ViewModelProvider.Factory, so the view model fetched in onBind is always built
 * by create below.
 */
class RapidLiveTaskWidget : AbstractTaskAwardWidget(), ViewModelProvider.Factory {

  private var titleView: TextView? = null
  private var subtitleView: TextView? = null
  private var typeView: TextView? = null
  private var unitView: TextView? = null
  private var numView: TextView? = null
  private var animNumView: TextView? = null
  private var groupView: ViewGroup? = null
  private var taskViewModel: RapidTaskViewModel? = null
  /**
   * The one task registered from the queue; onReleaseData unregisters it and clears the reference.
   */
  private var currentTask: AbsRoomTask? = null
  /**
   * Holds the award shown last; handleShowAward reads it before overwriting it, to decide whether
   * to animate.
   */
  private var currentAward: AwardToastData? = null
  /**
   * Kept so a running animation can be cancelled before a new one starts and when data is
   * released.
   */
  private var animatorSet: AnimatorSet? = null

  /**
   * First-in, first-out queue of tasks not yet started; tasks rejected by startNextTask are
   * dropped, not re-queued.
   */
  private val pendingTasks = ArrayDeque<AbsRoomTask>()

  override fun onInit(vararg objects: Any?) {
    // When PatchProxy reports the call as supported, its result stands in for the body, here and
    // in every method below.
    if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 80029).isSupported) return
    super.onInit(*objects)

    titleView = contentView.findViewById(R.id.tv_award_title)
    subtitleView = contentView.findViewById(R.id.tv_award_subtitle)
    typeView = contentView.findViewById(R.id.tv_award_type)
    numView = contentView.findViewById(R.id.tv_award_num)
    unitView = contentView.findViewById(R.id.tv_award_unit)
    groupView = contentView.findViewById(R.id.award_group)
    animNumView = contentView.findViewById(R.id.tv_award_num_anim)
  }

  override fun onBind(vararg objects: Any?) {
    if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 80030).isSupported) return
    super.onBind(*objects)

    // Passing this as the factory means create() builds the RapidTaskViewModel.
    taskViewModel = getViewModel(RapidTaskViewModel::class.java, this)
    taskViewModel?.taskStatusLiveData?.observe(this,
        object : Observer<LiveTaskData?> {
          override fun onChanged(taskData: LiveTaskData?) {
            if (PatchProxy.proxy(arrayOf<Any?>(taskData), this, changeQuickRedirect, false, 80017).isSupported) return
            handleLiveTask(taskData)
          }
        })
    taskViewModel?.widgetLiveData?.observe(this,
        object : Observer<AwardToastData?> {
          override fun onChanged(toastData: AwardToastData?) {
            if (PatchProxy.proxy(arrayOf<Any?>(toastData), this, changeQuickRedirect, false, 80018).isSupported) return
            handleShowAward(toastData)
          }
        })
    taskViewModel?.countLiveData?.observe(this,
        object : Observer<Int?> {
          override fun onChanged(t: Int?) {
            if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 80019).isSupported) return
            onTaskFinish(t)
          }
        })
    // loadTaskConfig runs last, after all three observers are attached.
    taskViewModel?.loadTaskConfig()
  }

  override fun onReleaseData() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80031).isSupported) return
    super.onReleaseData()

    currentTask?.unregister()
    currentTask = null
    currentAward = null
    pendingTasks.clear()

    // Cancelling only a running set means an idle or finished set is left as is.
    animatorSet?.let { if (it.isRunning) it.cancel() }
  }

  override fun getLayoutId(): Int = R.layout.garvinia_view_rapid_live_gift_daily_task

  /**
   * 整体即时奖励展示的时间
   */
  override fun delaySeconds(): Long = 5L

  /**
   * 当前是否可以弹出即时奖励
   */
  override fun isAwardIdle(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80020)
    if (result.isSupported) {
      return result.result as Boolean
    }

    // With no award view model from the base class, the award counts as idle and may show.
    val awardViewModel = viewModel ?: return true
    return awardViewModel.isRapidAwardAllowed()
  }

  override fun createAwardAction(allowPopoverLater: Boolean): AwardStateViewModel.AwardAction {
    val result = PatchProxy.proxy(arrayOf<Any?>((if (allowPopoverLater) 1 else 0).toByte()), this, changeQuickRedirect, false, 80036)
    return if (result.isSupported) {
      result.result as AwardStateViewModel.AwardAction.RapidAwardAction
    }else {
      AwardStateViewModel.AwardAction.RapidAwardAction(allowPopoverLater)
    }
  }

  override fun setRewardVisible(shouldShow: Boolean) {
    if (PatchProxy.proxy(arrayOf<Any?>((if (shouldShow) 1 else 0).toByte()), this, changeQuickRedirect, false, 80027).isSupported) return
    // GONE rather than INVISIBLE, so the hidden group takes no layout space.
    groupView?.visibility = if (shouldShow) View.VISIBLE else View.GONE
  }

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    val result = PatchProxy.proxy(arrayOf<Any?>(modelClass), this, changeQuickRedirect, false, 80028)
    if (result.isSupported) {
      return result.result as T
    }

    // Returns a new RapidTaskViewModel whatever class is requested; the cast is unchecked.
    return RapidTaskViewModel() as T
  }

  private fun reportAwardShow() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80026).isSupported) return

    // Type 2 sends completion count and amount as strings; other types send show_type plus an
    // optional watch_reward.
    if (currentAward?.taskType == 2) {
      EventTracker.getInstance().sendLog(
          "dailygiftmissionfinish_show",
          HashMap<String, String>().apply {
            put("missiongift_count", currentAward?.currentCompletion.toString())
            put("coin_amount", currentAward?.amount.toString())
          },
          Room::class.java,
          EventParams::class.java
      )
    } else {
      // Types 0 and 1 each have their own event name; any other type, or a null currentAward,
      // sends nothing.
      val eventName = when (currentAward?.taskType) {
        0 -> "watchmissionfinish_show"
        1 -> "firstgiftmissionfinish_show"
        else -> null
      }
      if (eventName != null) {
        EventTracker.getInstance().sendLog(eventName, HashMap<String, String>().apply {
          // amountType 1 sends watch_reward "1" and amountType 0 sends "2"; any other value leaves
          // the key out.
          val awardType = when (currentAward?.amountType) {
            1 -> 1.toString()
            0 -> 2.toString()
            else -> null
          }
          if (awardType != null) {
            put("watch_reward", awardType)
          }
          put("show_type", "auto")
        })
      }
    }
  }

  private fun startNextTask() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80032).isSupported) return

    // Only one task runs at a time; while the current one reports registered, the queue is left
    // untouched.
    if (currentTask?.registered == true) return

    // Each polled task that fails the check is discarded; the loop stops at the first task it
    // registers or when the queue is empty.
    while (pendingTasks.peek() != null) {
      val candidate = pendingTasks.poll()
      // A task starts only if pendingCancel and pendingSync are both set and it is not finished.
      if (candidate.pendingCancel && candidate.pendingSync && !candidate.finished) {
        candidate.register()
        currentTask = candidate
        break
      }
    }
  }

  /**
   * 处理奖励结果并更新视图
   */
  private fun handleShowAward(data: AwardToastData?) {
    if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 80024).isSupported) return

    if (data != null) {
      titleView?.text = data.toastPrimary
      subtitleView?.text = data.toastSecondary
      // An empty or null subtitle hides its view; a non-empty one shows it.
      if (data.toastSecondary.isNullOrEmpty()) {
        subtitleView?.setVisibilityGone()
      } else {
        subtitleView?.visibility = View.VISIBLE
      }

      // Amount type 1 shows the cash label with the unit view, 0 shows the coin label without it;
      // any other type sets the number text to null.
      val num = when (data.amountType) {
        1 -> {
          typeView?.setText(R.string.garvinia_rapid_live_award_type_cash)
          unitView?.visibility = View.VISIBLE
          LiveTaskData.format2(data.amount)
        }
        0 -> {
          typeView?.setText(R.string.garvinia_rapid_live_award_type_coin)
          unitView?.visibility = View.GONE
          data.amount.toString()
        }
        else -> null
      }

      // Local copies let the null checks below smart-cast; currentAward here is still the previous
      // award, not data.
      val groupView = groupView
      val currentAward = currentAward
      // Animates only when the card is already visible, both number views exist, the award is idle
      // and the previous award had the same task type; otherwise the new number is set directly.
      if (groupView != null
          && groupView.visibility == View.VISIBLE
          && numView != null
          && animNumView != null
          && isAwardIdle()
          && currentAward != null
          && currentAward.taskType == data.taskType) {

        // The old text moves to the animated view and the new number goes to numView, so the
        // animation starts from the earlier value.
        val oldNum = numView?.text
        numView?.text = num
        animNumView?.text = oldNum

        val animTarget = animNumView!!
        val toTarget = numView!!

        animateNumberShow(animTarget, toTarget)
      } else {
        // The animated view becomes INVISIBLE, not GONE, so it keeps its space in the layout.
        numView?.text = num
        numView?.visibility = View.VISIBLE
        animNumView?.visibility = View.INVISIBLE
      }

      showWhenIdle()
    }

    // Set even when data is null; reportAwardShow then finds no task type and sends no event.
    currentAward = data
    reportAwardShow()
  }

  private fun animateNumberShow(animView: TextView, targetView: TextView) {
    if (PatchProxy.proxy(arrayOf<Any?>(animView, targetView), this, changeQuickRedirect, false, 80035).isSupported) return

    // The three animators run together on the old-number view over 400 ms: scale 1 → 0.6 → 1 and
    // alpha 1 → 0.5 → 1.
    val scaleX = ObjectAnimator.ofFloat(animView, "scaleX", 1.0f, 0.6f, 1.0f)
    val scaleY = ObjectAnimator.ofFloat(animView, "scaleY", 1.0f, 0.6f, 1.0f)
    val alpha = ObjectAnimator.ofFloat(animView, "alpha", 1.0f, 0.5f, 1.0f)
    // A running set is cancelled before the new one is stored, so at most one number animation
    // plays.
    animatorSet?.let { if (it.isRunning) it.cancel() }
    val set = AnimatorSet()
    set.duration = 400L
    set.interpolator = AccelerateInterpolator()
    set.playTogether(scaleX, scaleY, alpha)
    set.addListener(ViewSwitchAnimatorListener(scaleX, scaleY, alpha, animView, targetView))
    animatorSet = set
    set.start()
  }

  /**
   * 接收 命令进行刷新
   */
  private fun onTaskFinish(taskType: Int?) {
    if (PatchProxy.proxy(arrayOf<Any?>(taskType), this, changeQuickRedirect, false, 80023).isSupported) return
    Log.d("jdoe.vv", "onTaskFinish: taskType is $taskType")
    // Acts only when the finished type matches the current task; the head of the queue is flagged
    // only if it is the next type (0 flags a type 1 task, 1 flags a type 2 task).
    if (taskType != null && currentTask?.getTaskType() == taskType) {
      when (taskType) {
        0 -> {
          pendingTasks.peek()
              ?.takeIf { it.getTaskType() == 1 }
              ?.let {
                it.pendingCancel = true
              }
        }
        1 -> {
          pendingTasks.peek()
              ?.takeIf { it.getTaskType() == 2 }
              ?.let {
                it.pendingCancel = true
                // The daily task's completed count also rises by one when the one-time task before
                // it finishes.
                it.completedCount++
              }
        }
      }
    }
    // Runs even when nothing matched, so a queued task that is ready can still start.
    startNextTask()
  }

  private fun handleLiveTask(data: LiveTaskData?) {
    if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 80022).isSupported) return

    // All tasks from one emission share the same parameters object.
    val param = CommonTaskParams(context, this, taskViewModel, dataCenter)
    // Tasks join in watch, gift-once, daily order; every emission appends, and earlier entries are
    // kept.
    if (data != null) {
      data.watchOnce?.let { info ->
        pendingTasks.add(WatchLiveOnceTask.create(info, param))
      }

      data.giftOnce?.let { info ->
        pendingTasks.add(SendGiftOnceTask.create(info, param))
      }

      data.giftDaily?.let { info ->
        pendingTasks.add(SendGiftDailyTask.create(info, param))
      }
    }
    startNextTask()
  }

  class AwardToastData(
      /**
       * 任务类型
       */
      var taskType: Int,
      /**
       * 金额
       */
      var amount: Long,
      /**
       * 金额类型
       */
      var amountType: Int,
      /**
       * 主标题
       */
      var toastPrimary: String?,
      /**
       * 副标题
       */
      var toastSecondary: String?,
      /**
       * 当前完成数
       */
      var currentCompletion: Int
  ) {
    /**
     * Mixes all six fields with factor 31; a null title adds 0. For example, taskType 1 with every
     * other field 0 or null gives 1 × 31^5 = 28629151; larger values wrap in Int arithmetic.
     */
    override fun hashCode(): Int {
      val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80010)
      if (result.isSupported) {
        return result.result as Int
      }
      var hash = taskType
      hash = hash * 31 + amount.hashCode()
      hash = hash * 31 + amountType
      hash = hash * 31 + toastPrimary.hashCode()
      hash = hash * 31 + toastSecondary.hashCode()
      hash = hash * 31 + currentCompletion
      return hash
    }

    /**
     * Equal only when all six fields match, the same fields hashCode uses, so equal objects hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
      val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 80011)
      if (result.isSupported) {
        return result.result as Boolean
      }

      return this === other
        ||
            (other is AwardToastData
                && taskType == other.taskType
                && amount == other.amount
                && amountType == other.amountType
                && toastPrimary == other.toastPrimary
                && toastSecondary == other.toastSecondary
                && currentCompletion == other.currentCompletion)
    }

    override fun toString(): String {
      val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80013)
      if (result.isSupported) {
        return result.result as String
      }

      return buildString {
        append("AwardToastData(taskType=")
        append(taskType)
        append(", amount=")
        append(amount)
        append(", amountType=")
        append(amountType)
        append(", toastPrimary=")
        append(toastPrimary)
        append(", toastSecondary=")
        append(toastSecondary)
        append(", currentCompletion=")
        append(currentCompletion)
        append(')')
      }
    }

    companion object {

      /**
       * Static field read by the PatchProxy calls in this class's methods.
       */
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  companion object {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
