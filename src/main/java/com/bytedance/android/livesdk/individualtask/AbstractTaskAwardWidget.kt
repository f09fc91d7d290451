/*
 * Shows a reward view for a set time, but only once the shared AwardStateViewModel is idle as
 * judged by the subclass. showWhenIdle either shows at once or registers stateObserver to show on
 * the next idle state change. showAward removes that observer, dispatches a showing action and
 * starts a timer that hides the view and dispatches the not-showing action. onReleaseData
 * unregisters, hides and cancels the timer, and subclasses supply the idle check, the action and
 * the visibility.
 */
package com.bytedance.android.livesdk.individualtask

import app.award.task.AwardStateViewModel
import app.common.util.rx.RxTransformers
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import androidx.lifecycle.Observer

abstract class AbstractTaskAwardWidget : LiveRecyclableWidget() {
    /**
     * Set in onInit; while it is null, showWhenIdle shows directly and every dispatch is skipped.
     */
    protected var viewModel: AwardStateViewModel? = null

    /** 计时隐藏奖励 */
    private var timerDisposable: Disposable? = null

    /** 监听奖励展示状态，空闲时展示奖励 */
    var stateObserver: Observer<AwardStateViewModel.AwardState> = object : Observer<AwardStateViewModel.AwardState> {
        // The new state value is ignored; idleness is rechecked through isAwardIdle, and showAward
        // removes this observer so it triggers at most one show.
        override fun onChanged(awardShowingState: AwardStateViewModel.AwardState?) {
            if (isAwardIdle()) {
                showAward()
            }
        }
    }

    override fun onInit(vararg objects: Any?) {
        viewModel = getViewModel(AwardStateViewModel::class.java)
    }

    override fun onBind(vararg objects: Any?) {
        setRewardVisible(false)
    }

    override fun onReleaseData() {
        viewModel?.removeStateObserver(stateObserver)
        hideAward()
        timerDisposable?.dispose()
    }

    private fun hideAward() {
        setRewardVisible(false)
        viewModel?.dispatchAction(createAwardAction(false))
    }

    fun showWhenIdle() {
        // A missing view model gives no state to wait on, so the award shows immediately.
        if (viewModel == null || isAwardIdle()) {
            showAward()
        } else {
            // 当前不可展示，等待状态空闲后再展示
            viewModel?.observeState(this, stateObserver)
        }
    }

    private fun showAward() {
        setRewardVisible(true)
        // The observer is removed before the show action is dispatched, so a state change caused
        // by that action cannot call showAward again.
        viewModel?.removeStateObserver(stateObserver)
        viewModel?.dispatchAction(createAwardAction(true))
        // A repeated show restarts the countdown: shows at 0s and 2s with a 5s delay hide at 7s.
        timerDisposable?.dispose()
        timerDisposable = Observable.timer(delaySeconds(), TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers<Long>())
                .subscribe({
                    hideAward()
                }, { e ->
                    e.printStackTrace()
                    // The error path also hides, so the view is not left visible.
                    hideAward()
                })
    }

    open fun delaySeconds(): Long {
        return 5
    }

    /**
     * 是否当前状态可以展示任务
     */
    protected abstract fun isAwardIdle(): Boolean

    /**
     * 创建展示任务的action
     */
    protected abstract fun createAwardAction(showing: Boolean): AwardStateViewModel.AwardAction

    /**
     * 自身View显示隐藏逻辑
     */
    protected abstract fun setRewardVisible(visible: Boolean)
}
