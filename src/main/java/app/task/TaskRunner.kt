/*
 * Runs one PreloadTask through a small state machine that goes from Idle to Running and then to
 * either Done or Failed, reporting each step to a listener. setup stores the task and wraps the
 * listener so its callbacks go through MainThread.runOnMainThread. start, finish and the query
 * methods then act on the shared stateMachine. Entering Running records the start time, notifies
 * the listener and calls the task's run, and either ending logs the elapsed time and calls
 * onFinish or onFail. Most methods first call PatchProxy.proxy and return early when it reports
 * isSupported, skipping the code below it.
 */
package app.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.MainThread
import app.common.util.StateMachine
import live.preload.interaction.InteractionOpt
import live.preload.task.PreloadListener
import live.preload.task.PreloadTask

internal class TaskRunner<T : PreloadTask> {

    fun finish(success: Boolean) {
        // The Boolean is passed to PatchProxy as a Byte, 1 for true and 0 for false, and when the
        // proxy reports isSupported no transition is made.
        if (PatchProxy.proxy(arrayOf(if (success) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 8892).isSupported) {
            return
        }

        // Only RunningState declares handlers for SuccessEvent and FailEvent, so finish has its
        // declared effect only after start has moved the runner into RunningState.
        if (success) {
            stateMachine.transition(TaskEvent.SuccessEvent)
        } else {
            stateMachine.transition(TaskEvent.FailEvent)
        }
    }

    /**
     * Must run before start, since the StartEffect handler reads the lateinit task and listener,
     * and Kotlin throws UninitializedPropertyAccessException when an unset lateinit property is
     * read.
     */
    fun setup(task: T, taskStateListener: PreloadListener<T>) {
        if (PatchProxy.proxy(arrayOf(task, taskStateListener), this, changeQuickRedirect, false, 8891).isSupported) {
            return
        }

        this.task = task
        // Because of this wrapping, every listener callback made by the effects below goes through
        // MainThread.runOnMainThread and not straight to the caller's listener.
        this.taskStateListener = ThreadSwitchingListener(taskStateListener)
    }

    fun isFinished(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8888)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Both end states count as finished, so this is true after success or failure alike, and
        // isSucceeded tells the two apart.
        return stateMachine.state == TaskState.DoneState || stateMachine.state == TaskState.FailedState
    }

    /** True only when the task ended with success. */
    fun isSucceeded(): Boolean {
        return stateMachine.state == TaskState.DoneState
    }

    fun start() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8895).isSupported) {
            return
        }

        // From IdleState this yields StartEffect, whose handler in onTransition calls the task's
        // run inside this same call.
        stateMachine.transition(TaskEvent.StartEvent)
    }

    /**
     * The builder declares one block per state. DoneState and FailedState declare no events, so no
     * transition out of an end state is set up and a runner is built for a single run.
     */
    private val stateMachine = StateMachine.create<TaskState, TaskEvent, TaskEffect> {
        if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 8887).isSupported) {
            return@create
        }
        //初始状态定义
        initialState(TaskState.IdleState)
        //针对不同类型的状态位添加响应的状态变换
        state(StateMachine.Matcher.any(TaskState.IdleState::class.java)) {
            if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 8880).isSupported) {
                return@state
            }

            //当处于IdleState状态，且接收到StartEvent，则切换至RunningState
            on(StateMachine.Matcher.any(TaskEvent.StartEvent::class.java)) {
                val result = PatchProxy.proxy(arrayOf(this, it), this, changeQuickRedirect, false, 8879)
                if (result.isSupported) {
                    return@on result.result as StateMachine.Graph.State.TransitionTo<TaskState, TaskEffect>
                }
                // transitionTo pairs the new state with an effect, and onTransition switches on
                // the effect, not on the state.
                transitionTo(TaskState.RunningState, TaskEffect.StartEffect)
            }
        }
        state(StateMachine.Matcher.any(TaskState.RunningState::class.java)) {
            if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 8883).isSupported) {
                return@state
            }
            //当处于RunningState状态，且接收到SuccessEvent，则切换至DoneState
            on(StateMachine.Matcher.any(TaskEvent.SuccessEvent::class.java)) {
                val result = PatchProxy.proxy(arrayOf(this, it), this, changeQuickRedirect, false, 8881)
                if (result.isSupported) {
                    return@on result.result as StateMachine.Graph.State.TransitionTo<TaskState, TaskEffect>
                }

                transitionTo(TaskState.DoneState, TaskEffect.SuccessEffect)
            }
            //当处于RunningState状态，且接收到FailEvent，则切换至FailedState
            on(StateMachine.Matcher.any(TaskEvent.FailEvent::class.java)) {
                val result = PatchProxy.proxy(arrayOf(this, it), this, changeQuickRedirect, false, 8882)
                if (result.isSupported) {
                    return@on result.result as StateMachine.Graph.State.TransitionTo<TaskState, TaskEffect>
                }

                transitionTo(TaskState.FailedState, TaskEffect.FailedEffect)
            }
        }
        state(StateMachine.Matcher.any(TaskState.DoneState::class.java)) {
            if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 8884).isSupported) {
                return@state
            }
        }
        state(StateMachine.Matcher.any(TaskState.FailedState::class.java)) {
            if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 8885).isSupported) {
                return@state
            }
        }
        //定义Effect的处理逻辑
        onTransition {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 8886).isSupported) {
                return@onTransition
            }

            // A transition that is not a PlayerStateChange gives null here, so its sideEffect is
            // null and the else branch does nothing.
            val event = it as? StateMachine.StateEvent.PlayerStateChange<*, *, *>
            when (event?.sideEffect) {
                TaskEffect.StartEffect -> {
                    // Read by both end effects to measure the run, e.g. a start at 1000 ms and a
                    // success at 1250 ms logs "use time 250".
                    startTimeMillis = System.currentTimeMillis()
                    InteractionOpt.logInfo("Task: ${getTask(this@TaskRunner).id} start run")
                    getTaskStateListener(this@TaskRunner).onStart(getTask(this@TaskRunner))
                    // run is called on the thread that called start, after onStart has been handed
                    // to MainThread.runOnMainThread.
                    getTask(this@TaskRunner).run()
                }

                TaskEffect.SuccessEffect -> {
                    val time = System.currentTimeMillis() - startTimeMillis
                    InteractionOpt.logInfo("Task: ${getTask(this@TaskRunner).id} success, use time $time")
                    getTaskStateListener(this@TaskRunner).onFinish(getTask(this@TaskRunner))
                }

                TaskEffect.FailedEffect -> {
                    val time = System.currentTimeMillis() - startTimeMillis
                    InteractionOpt.logInfo("Task: ${getTask(this@TaskRunner).id} failed, use time $time")
                    getTaskStateListener(this@TaskRunner).onFail(getTask(this@TaskRunner))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Each state is a singleton object, so isFinished and isSucceeded can compare states with ==.
     */
    private sealed class TaskState {
        object IdleState : TaskState()
        object RunningState : TaskState()
        object DoneState : TaskState()
        object FailedState : TaskState()
    }

    private sealed class TaskEvent(val label: String) {
        object StartEvent : TaskEvent("start")
        object SuccessEvent : TaskEvent("success")
        object FailEvent : TaskEvent("fail")
    }

    /**
     * Each effect comes from exactly one transition: StartEffect from Idle to Running,
     * SuccessEffect from Running to Done, and FailedEffect from Running to Failed.
     */
    private sealed class TaskEffect(val label: String) {
        object StartEffect : TaskEffect("OnStart")
        object SuccessEffect : TaskEffect("OnSuccess")
        object FailedEffect : TaskEffect("OnFailed")
    }

    /**
     * Wraps a PreloadListener so each of its four callbacks is forwarded to delegate through
     * MainThread.runOnMainThread, with the same task argument.
     */
    class ThreadSwitchingListener<T : PreloadTask>(private val delegate: PreloadListener<T>) :
        PreloadListener<T> {

        override fun onStart(task: T) {
            if (PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 8878).isSupported) {
                return
            }

            // The delegate call is wrapped in a Runnable, not made directly, so it runs whenever
            // MainThread executes it rather than as part of the state transition.
            MainThread.runOnMainThread(Runnable {
                delegate.onStart(task)
            })
        }

        override fun onFinish(task: T) {
            if (PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 8876).isSupported) {
                return
            }

            MainThread.runOnMainThread(Runnable {
                delegate.onFinish(task)
            })
        }

        override fun onCancel(task: T) {
            if (PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 8875).isSupported) {
                return
            }

            MainThread.runOnMainThread(Runnable {
                delegate.onCancel(task)
            })
        }

        override fun onFail(task: T) {
            if (PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 8877).isSupported) {
                return
            }

            MainThread.runOnMainThread(Runnable {
                delegate.onFail(task)
            })
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * These static accessors let the state machine's effect handler read a given runner's
         * private lateinit fields, and the unchecked casts cover the proxy's untyped result.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : PreloadTask> getTask(runner: TaskRunner<T>): T {
            val result = PatchProxy.proxy(arrayOf(runner), null, changeQuickRedirect, true, 8894)
            if (result.isSupported) {
                return result.result as T
            }
            return runner.task
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : PreloadTask> getTaskStateListener(runner: TaskRunner<T>): PreloadListener<T> {
            val result = PatchProxy.proxy(arrayOf(runner), null, changeQuickRedirect, true, 8890)
            if (result.isSupported) {
                return result.result as PreloadListener<T>
            }
            return runner.taskStateListener
        }
    }

    /**
     * Set only by setup and read through getTask.
     */
    private lateinit var task: T
    /**
     * Stays zero until StartEffect sets it, so an end effect reached without a start would measure
     * from zero.
     */
    private var startTimeMillis = 0L
    private lateinit var taskStateListener: PreloadListener<T>
}
