package com.ss.android.ugc.aweme.timelock.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.navigation.LogoutNavigator
import app.teen.mode.TeenMode
import app.teen.mode2.TeenModeUtils
import app.timelock.repository.TeenModeLocker
import app.timelock.listeners.AnswerObserver
import app.timelock.listeners.AttemptCountObserver
import app.timelock.listeners.ClearClickListener
import app.timelock.listeners.DeleteClickListener
import app.timelock.listeners.Digit0ClickListener
import app.timelock.listeners.Digit1ClickListener
import app.timelock.listeners.Digit2ClickListener
import app.timelock.listeners.Digit3ClickListener
import app.timelock.listeners.Digit4ClickListener
import app.timelock.listeners.Digit5ClickListener
import app.timelock.listeners.Digit6ClickListener
import app.timelock.listeners.Digit7ClickListener
import app.timelock.listeners.Digit8ClickListener
import app.timelock.listeners.Digit9ClickListener
import app.timelock.listeners.EqualsClickListener
import app.timelock.listeners.FormulaObserver
import app.timelock.listeners.NoOpClickListener
import app.timelock.listeners.ShowAnswerClickListener
import app.timelock.viewmodel.CalculatorViewModel
import app.ui.toast3.ToastHelper
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

/**
 * The teen-mode lock page: a grown-up solves the formula on a keypad to pass it. The mode (extra
 * "calculator_mode") tells what a right answer does: 1 leaves teen mode, 2 ends the time lock,
 * 3 ends the night lock. A wrong answer counts an attempt and shows the wrong answer until the
 * keypad is used again; after 8 attempts a new formula comes (AttemptCountObserver).
 */
class TimeLockCalculatorActivity : AmeSSActivity() {
    private var mode = MODE_TIME_LOCK
    private lateinit var viewModel: CalculatorViewModel
    private val viewCache = HashMap<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_time_lock_calculator)
        mode = intent?.getIntExtra("calculator_mode", MODE_TIME_LOCK) ?: MODE_TIME_LOCK
        viewModel = ViewModelProvider(this).get(CalculatorViewModel::class.java)

        val (title, subTitle) = when (mode) {
            MODE_LEAVE_TEEN -> R.string.teen_parents_verify to R.string.calculator_sub_title_continue
            MODE_NIGHT_LOCK -> R.string.calculator_title_curfew to R.string.calculator_sub_title_curfew
            else -> R.string.calculator_title_continue to R.string.calculator_sub_title_continue
        }
        (findCachedViewById(R.id.cal_title) as TextView).setText(title)
        (findCachedViewById(R.id.cal_sub_title) as TextView).setText(subTitle)

        // The page takes every touch, so nothing behind the lock can be reached.
        findCachedViewById(R.id.cal_root)?.setOnClickListener(NoOpClickListener)
        findCachedViewById(R.id.cal_digit_0)?.setOnClickListener(Digit0ClickListener(this))
        findCachedViewById(R.id.cal_digit_1)?.setOnClickListener(Digit1ClickListener(this))
        findCachedViewById(R.id.cal_digit_2)?.setOnClickListener(Digit2ClickListener(this))
        findCachedViewById(R.id.cal_digit_3)?.setOnClickListener(Digit3ClickListener(this))
        findCachedViewById(R.id.cal_digit_4)?.setOnClickListener(Digit4ClickListener(this))
        findCachedViewById(R.id.cal_digit_5)?.setOnClickListener(Digit5ClickListener(this))
        findCachedViewById(R.id.cal_digit_6)?.setOnClickListener(Digit6ClickListener(this))
        findCachedViewById(R.id.cal_digit_7)?.setOnClickListener(Digit7ClickListener(this))
        findCachedViewById(R.id.cal_digit_8)?.setOnClickListener(Digit8ClickListener(this))
        findCachedViewById(R.id.cal_digit_9)?.setOnClickListener(Digit9ClickListener(this))
        findCachedViewById(R.id.cal_delete)?.setOnClickListener(DeleteClickListener(this))
        findCachedViewById(R.id.cal_clear)?.setOnClickListener(ClearClickListener(this))
        findCachedViewById(R.id.cal_equals)?.setOnClickListener(EqualsClickListener(this))
        findCachedViewById(R.id.cal_answer_wrong)?.setOnClickListener(ShowAnswerClickListener(this))

        viewModel._formula.observe(this, FormulaObserver(this))
        viewModel._answer.observe(this, AnswerObserver(this))
        viewModel.attemptCount.observe(this, AttemptCountObserver(this))
        showAnswer(this, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A later time or night lock may show the page again.
        TeenModeLocker.onLockPageClosed()
    }

    /** The lock cannot be left with the back key. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
    }

    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /** A right answer: leaves teen mode (mode 1) or ends the lock (modes 2 and 3). */
    private fun onSolved() {
        if (mode == MODE_LEAVE_TEEN) {
            LogoutNavigator.openCarPlayMain(this)
            TeenMode.setUserTeenMode(false)
            TeenModeUtils.teenModeOn = false
            ToastHelper.showToast(this, getString(R.string.teen_mode_quit_toast))
        }
        finish()
    }

    companion object {
        const val MODE_LEAVE_TEEN = 1
        const val MODE_TIME_LOCK = 2
        const val MODE_NIGHT_LOCK = 3

        /** At most this many digits can be typed. */
        const val MAX_INPUT_LENGTH = 6

        @JvmStatic
        fun getViewModel(activity: TimeLockCalculatorActivity): CalculatorViewModel = activity.viewModel

        @JvmStatic
        fun appendInput(activity: TimeLockCalculatorActivity, digit: String) {
            val answer = activity.viewModel._answer
            val current = answer.value.orEmpty()
            showAnswer(activity, true)
            if (current.length < MAX_INPUT_LENGTH) {
                answer.value = current + digit
            }
        }

        @JvmStatic
        fun onDeleteClick(activity: TimeLockCalculatorActivity) {
            val answer = activity.viewModel._answer
            val current = answer.value.orEmpty()
            showAnswer(activity, true)
            if (current.isNotEmpty()) {
                answer.value = current.substring(0, current.length - 1)
            }
        }

        @JvmStatic
        fun onClearClick(activity: TimeLockCalculatorActivity) {
            showAnswer(activity, true)
            activity.viewModel._answer.value = ""
        }

        /** Checks the typed answer: right passes the lock, wrong counts an attempt. */
        @JvmStatic
        fun onEqualsClick(activity: TimeLockCalculatorActivity) {
            val viewModel = activity.viewModel
            val typed = viewModel._answer.value.orEmpty()
            if (typed.isEmpty()) {
                return
            }
            if (typed.toIntOrNull() == viewModel.correctAnswer) {
                activity.onSolved()
                return
            }
            showAnswer(activity, false)
            viewModel._answer.value = ""
            viewModel.attemptCount.value = (viewModel.attemptCount.value ?: 0) + 1
        }

        /**
         * true shows the typed answer; false shows the last wrong answer with its hint in its
         * place (a tap on it, or on the keypad, shows the typed answer again).
         */
        @JvmStatic
        fun showAnswer(activity: TimeLockCalculatorActivity, show: Boolean) {
            activity.findCachedViewById(R.id.cal_answer)?.visibility = if (show) View.VISIBLE else View.GONE
            activity.findCachedViewById(R.id.cal_answer_wrong)?.visibility = if (show) View.GONE else View.VISIBLE
            activity.findCachedViewById(R.id.cal_wrong_hint)?.visibility = if (show) View.INVISIBLE else View.VISIBLE
        }
    }
}
