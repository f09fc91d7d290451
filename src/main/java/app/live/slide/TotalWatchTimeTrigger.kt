/*
 * Counts a room's accumulated watch time one second at a time. It emits page index 1 once when the
 * count reaches the insert time, and page index 2 once when it reaches the remove time. The init
 * listeners clear the inherited disposables when this room goes to background, and call
 * startObserve again when it returns to foreground. mCurWatchTime is kept between runs, so
 * counting resumes rather than restarts. Each tick feeds notifyWatchCondition and then checkTasks,
 * which clears the tasks once nothing is left to fire.
 */
package app.live.slide

import app.logging.LogUtils
import app.common.util.rx.RxTransformers
import app.feedback.context.FeedbackContextImpl
import app.scroll.state.PageIndex
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.FeedbackTrigger
import app.toolkit.base.log.LogHelper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 用于累计看播时长条件达成时的处理
 * 插入条件：累计看播时长达到插入时间 -> 插入问卷
 * 移除条件：累计看播时长达到移除时间 -> 移除问卷
 * 进入后台时，停止看播计时任务；重新进入前台，继续计时任务
 *
 * @param mRoomId 房间号
 * @param mInsertTime 插入时间（秒），为null时若配置了移除时间则按0处理，小于0时不开启任务
 * @param mRemoveTime 移除时间（秒），大于0时生效，且需大于插入时间才会开启任务
 */
class TotalWatchTimeTrigger(
    private val mRoomId: Long,
    private val mInsertTime: Long?,
    private val mRemoveTime: Long?
) : FeedbackTrigger<PageIndex>() {

    val triggerId: FeedbackEvent = FeedbackEvent.TOTAL_WATCH_TIME_SECTION

    /**
     * Set by getAndSet in notifyWatchCondition, so the insert is dispatched at most once per
     * instance, even across background and foreground restarts. Nothing in this class sets it back
     * to false.
     */
    private val onInsertTriggerFired: AtomicBoolean = AtomicBoolean(false) // 插入条件达成，重复访问避免
    private val onRemoveTriggerFired: AtomicBoolean = AtomicBoolean(false) // 移除条件达成

    /**
     * Not cleared by clearTasks, so the next startObserve continues from the stored count. For
     * example, with 7 seconds counted before background and an insert time of 10, the insert fires
     * on the third tick after return.
     */
    private var mCurWatchTime: Long = 0 // 记录累计的观看时间（单位：秒）

    /**
     * Holds only the two room-state listeners from init. They are kept apart from the inherited
     * disposables, so clearTasks does not drop them and reset clears them.
     */
    private val subscriptions = CompositeDisposable()

    init {
        FeedbackContextImpl.getInstance()?.let {
            subscriptions.add(
                it.roomBackgroundEvent.onEvent().subscribe(
                    object : Consumer<Long?> {
                        override fun accept(roomId: Long?) {
                            // roomId is nullable, so a null event never matches this room.
                            if (mRoomId == roomId) {
                                logEvent("进入后台，停止看播计时任务", "roomId" to mRoomId)
                                clearTasks()
                            }
                        }
                    },
                    Consumer<Throwable> { throwable ->
                        logError(
                            "TotalWatchTimeToInsertTrigger onRoomBackgroundEvent error.",
                            throwable,
                            "roomId" to mRoomId
                        )
                        LogUtils.errorWithThrowable(
                            tag,
                            "TotalWatchTimeToInsertTrigger onRoomBackgroundEvent error.",
                            throwable
                        )
                    }
                )
            )

            subscriptions.add(
                it.roomForegroundEvent.onEvent().subscribe(
                    object : Consumer<Long?> {
                        override fun accept(roomId: Long?) {
                            if (mRoomId == roomId) {
                                logEvent("进入前台，开始看播计时任务", "roomId" to mRoomId)
                                startObserve()
                            }
                        }
                    },
                    Consumer<Throwable> { throwable ->
                        logError(
                            "TotalWatchTimeToInsertTrigger onRoomForegroundEvent error.",
                            throwable,
                            "roomId" to mRoomId
                        )
                        LogUtils.errorWithThrowable(
                            tag,
                            "TotalWatchTimeToInsertTrigger onRoomForegroundEvent error.",
                            throwable
                        )
                    }
                )
            )
        }
    }

    override fun getId(): FeedbackEvent {
        return triggerId
    }

    override fun startObserve() {
        super.startObserve()
        // 没有配置插入时间 和 移除时间，则不开启定时任务
        val insertTime =
            mInsertTime ?: mRemoveTime?.let { 0L } ?: return

        // A remove time that is null, 0 or negative means never remove. For example, insert null
        // with remove 30 gives insert 0 and remove 30, so the first tick (count 1) fires the
        // insert.
        val removeTime = mRemoveTime?.takeIf { it > 0 } ?: Long.MAX_VALUE
        //插入时间必须为有效值
        if (insertTime >= removeTime || insertTime < 0) {
            // Reached when the insert time is negative or not below the remove time, for example
            // insert 10 with remove 5; no timer starts.
            return
        }

        //设定的移除时间 不大于 已累计的看播时长时，直接移除
        if (removeTime <= mCurWatchTime) {
            // Covers a foreground restart after the count has already passed the remove time. The
            // remove is sent at most once because of its flag, and no timer starts.
            notifyWatchCondition(false)
            return
        }

        logEvent(
            "TotalWatchTimeToInsertTrigger：start task.",
            "insert time" to insertTime,
            "remove time" to removeTime,
            "curWatchTime" to mCurWatchTime
        )
        LogHelper.appendAndLog(
            StringBuilder().append("TotalWatchTimeToInsertTrigger：start task.").append("insert time:")
                .append(insertTime).append(",remove time:").append(removeTime).append(",cur room watch time:"),
            mCurWatchTime,
            tag
        )
        // The count is incremented before the checks, so with an insert time of 10 and a count
        // starting at 0, the insert fires on the tenth tick.
        val disposable = Observable.interval(1, TimeUnit.SECONDS)
            .compose(RxTransformers.applySchedulers())
            .subscribe(
                { _ ->
                    // 看播时长加1
                    mCurWatchTime += 1
                    // Uses >= so the check still holds when a resumed count is already past the
                    // threshold; the flag keeps later ticks silent.
                    if (mCurWatchTime >= insertTime) {
                        // 看播时长条件 -》 触发条件
                        notifyWatchCondition(isUnlock = true)
                    }
                    if (mCurWatchTime >= removeTime) {
                        // 看播时长条件 -》 移除条件
                        notifyWatchCondition(isUnlock = false)
                    }
                    // Runs after both checks, so a tick that fires the last pending event also
                    // clears the tasks in that same tick.
                    checkTasks(removeTime)
                },
                { e ->
                    LogUtils.error(tag,"TotalWatchTimeToInsertTrigger start task fail")
                }
            )

        disposable.bindDisposable()
    }

    /**
     * With no remove time (Long.MAX_VALUE), the insert alone is enough to clear the tasks;
     * otherwise both flags must be set.
     */
    private fun checkTasks(removeTime: Long) {
        if (onInsertTriggerFired.get() && (removeTime == Long.MAX_VALUE || onRemoveTriggerFired.get())) {
            clearTasks()
        }
    }

    /**
     * isUnlock true maps to insert with PageIndex 1, and false maps to remove with PageIndex 2.
     */
    private fun notifyWatchCondition(isUnlock: Boolean) {
        if (isUnlock) {
            if (!onInsertTriggerFired.getAndSet(true)) {
                logEvent("on action：看播时长条件达成，插入问卷")
                dispatch(PageIndex(index = 1))
                LogUtils.debug(tag, "TotalWatchTimeToInsertTrigger：insert")
            }
        } else {
            if (!onRemoveTriggerFired.getAndSet(true)) {
                logEvent("on action：看播时长条件达成，移除问卷")
                dispatch(PageIndex(index = 2))
                LogUtils.debug(tag, "TotalWatchTimeToInsertTrigger：remove")
            }
        }
    }

    private fun clearTasks() {
        // Clears the inherited disposables but not subscriptions, so the foreground listener can
        // still start a new run later.
        disposables.clear()
    }

    override fun reset() {
        super.reset()
        // Drops the background and foreground listeners, after which leaving or returning to the
        // room no longer clears or restarts counting.
        subscriptions.clear()

    }
}
