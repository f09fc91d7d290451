package com.bytedance.android.live.renberex.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A number stepper for the bid price (BidDialog): "-" and "+" move the value by the step of the
 * rule whose closed interval holds the current value (1 when none does), kept between the minimum
 * and, when set, maxNum. Setting [num] shows the value in [number].
 */
class SteadyNumModifilerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** A step that applies while the value lies in [left, right]. */
    class CalculateRule(val left: Int, val right: Int, val step: Int)

    /** The current value. */
    val num = MutableLiveData<Int>()

    /** The text the value shows in; BidDialog reads the bid from it. */
    val number: EditText = EditText(context)

    var mCaculateRule: ArrayList<CalculateRule> = ArrayList()

    /** The largest value; 0 means no cap. */
    var maxNum: Int = 0

    var enable: Boolean = true
        set(value) {
            field = value
            minusView.isEnabled = value
            plusView.isEnabled = value
            number.isEnabled = value
        }

    private var minimum: Int = 0
    private val minusView = TextView(context)
    private val plusView = TextView(context)
    private val numObserver = Observer<Int> { value -> number.setText((value ?: 0).toString()) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minusView.text = "-"
        plusView.text = "+"
        minusView.gravity = Gravity.CENTER
        plusView.gravity = Gravity.CENTER
        number.inputType = InputType.TYPE_CLASS_NUMBER
        number.gravity = Gravity.CENTER
        addView(minusView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(number, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(plusView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        minusView.setOnClickListener { if (enable) num.value = clamp(current() - stepFor(current())) }
        plusView.setOnClickListener { if (enable) num.value = clamp(current() + stepFor(current())) }
    }

    /** The lowest value the stepper goes down to. */
    fun setMinimum(value: Int) {
        minimum = value
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        num.observeForever(numObserver)
    }

    override fun onDetachedFromWindow() {
        num.removeObserver(numObserver)
        super.onDetachedFromWindow()
    }

    private fun current(): Int = number.text.toString().toIntOrNull() ?: (num.value ?: 0)

    private fun stepFor(value: Int): Int = mCaculateRule.firstOrNull { value >= it.left && value <= it.right }?.step ?: 1

    private fun clamp(value: Int): Int {
        var result = if (value < minimum) minimum else value
        if (maxNum > 0 && result > maxNum) result = maxNum
        return result
    }
}
