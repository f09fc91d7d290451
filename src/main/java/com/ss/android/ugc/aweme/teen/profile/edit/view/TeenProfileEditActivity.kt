package com.ss.android.ugc.aweme.teen.profile.edit.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatActivity
import app.teen.mode3.TeenModeManager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.api.UserManager
import java.util.Calendar
import java.util.Locale

/**
 * Lets the user of teen mode set the birthday (year, month, day) that the teen content is chosen
 * by; TeenProfilePopupManager and the teen profile header open it. Saving sends the birthday to
 * the profile (UserManager.updateBirthday) and closes the page once the answer is back.
 */
class TeenProfileEditActivity : AppCompatActivity() {

    private lateinit var yearPicker: NumberPicker
    private lateinit var monthPicker: NumberPicker
    private lateinit var dayPicker: NumberPicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teen_profile_edit)
        yearPicker = findViewById<NumberPicker>(R.id.teen_edit_year)!!
        monthPicker = findViewById<NumberPicker>(R.id.teen_edit_month)!!
        dayPicker = findViewById<NumberPicker>(R.id.teen_edit_day)!!

        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        // The current birthday ("yyyy-MM-dd") is shown first; without one, ten years ago today.
        val current = TeenModeManager.getGenderAndBirthday().second.split("-").mapNotNull { it.toIntOrNull() }
        val year = current.getOrNull(0) ?: (thisYear - 10)
        val month = current.getOrNull(1) ?: (now.get(Calendar.MONTH) + 1)
        val day = current.getOrNull(2) ?: now.get(Calendar.DAY_OF_MONTH)

        yearPicker.minValue = thisYear - 100
        yearPicker.maxValue = thisYear
        yearPicker.value = year.coerceIn(yearPicker.minValue, yearPicker.maxValue)
        monthPicker.minValue = 1
        monthPicker.maxValue = 12
        monthPicker.value = month.coerceIn(1, 12)
        updateDays(day)
        // The pickers stop at their ends instead of wrapping round.
        yearPicker.wrapSelectorWheel = false
        monthPicker.wrapSelectorWheel = false
        dayPicker.wrapSelectorWheel = false
        // The last day follows the chosen year and month.
        val onDateChanged = NumberPicker.OnValueChangeListener { _, _, _ -> updateDays(dayPicker.value) }
        yearPicker.setOnValueChangedListener(onDateChanged)
        monthPicker.setOnValueChangedListener(onDateChanged)

        findViewById<View>(R.id.teen_edit_close)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.teen_edit_confirm)!!.setOnClickListener { save() }
    }

    private fun updateDays(day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(yearPicker.value, monthPicker.value - 1, 1)
        dayPicker.minValue = 1
        dayPicker.maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        dayPicker.value = day.coerceIn(1, dayPicker.maxValue)
    }

    private fun save() {
        val birthday = String.format(Locale.US, "%04d-%02d-%02d", yearPicker.value, monthPicker.value, dayPicker.value)
        // The profile answers on this handler; the page closes then, saved or not.
        UserManager.inst().updateBirthday(Handler(Looper.getMainLooper()) {
            finish()
            true
        }, birthday)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, TeenProfileEditActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
