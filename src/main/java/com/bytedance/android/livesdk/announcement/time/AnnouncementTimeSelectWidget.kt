/*
 * Lets the user choose either a weekly repeat, through a row of weekday tags, or a single date
 * within a seven-day window plus an hour and a ten-minute slot, and turns that choice into an
 * AnnouncementSchedule. onInit looks up the pickers and the weekday container, and onBind must
 * follow it. onBind fills the weekday row from the incoming schedule and then fills all three
 * pickers, preselecting values from that schedule or from the current time. The lists dates and
 * dateLabels run in parallel, and their index is the date picker's currentNumber. buildSchedule
 * reads the weekday selection and the picker positions back out.
 */
package com.bytedance.android.livesdk.announcement.time

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.live.sdk.feature.accessibility.AccessibilityDelegate
import app.live.sdk.feature.accessibility.adapter.AccessibilityViewWrapper
import app.announcement.time.dialog.DayTagClickListener
import app.announcement.time.dialog.PeriodicTimeToastListener
import app.announcement.time.dialog.WidgetPickerListener
import app.announcement.time.dialog.WidgetPickerListener2
import app.announcement.time.dialog.WidgetPickerListener3
import announcement.weekday.AnnouncementSchedule
import announcement.weekday.WeekdayFormatter
import announcement.weekday.WeekdayInfo
import app.common.util.ResUtil
import app.common.util.dpToPxInt
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.widget.LiveNumberPicker
import java.util.Calendar
import java.util.Date

class AnnouncementTimeSelectWidget(
    private val schedule: AnnouncementSchedule?,
    private val lightTheme: Boolean
) : LiveRecyclableWidget() {

    interface TimeSelectListener {
        fun onSelected()
    }

    /**
     * Its defaults are the dark-theme values, and the light theme in themeLazy overrides all six
     * of them.
     */
    private class Theme(
        val pickerTextColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextPrimary),
        val pickerBgColor: Int = Color.parseColor("#1FFFFFFF"),
        val selectedTextColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextPrimary),
        val unselectedTextColor: Int = Color.parseColor("#80FFFFFF"),
        val selectedBackground: Drawable =
            ResUtil.getDrawable(R.drawable.garvinia_bg_dark_announcement_item_selected_theme),
        val unselectedBackground: Drawable =
            ResUtil.getDrawable(R.drawable.garvinia_bg_dark_announcement_item_unselected_theme)
    )

    /**
     * Built on the first getTheme call, so each widget reads its colours and drawables once.
     */
    private val themeLazy = lazy {
        if (lightTheme) {
            Theme(
                pickerTextColor = ResUtil.getColor(R.color.garvinia_douyin_light_TextPrimary),
                pickerBgColor = Color.parseColor("#1F161823"),
                selectedTextColor = Color.parseColor("#FE2C55"),
                unselectedTextColor = Color.parseColor("#B3161823"),
                selectedBackground =
                    ResUtil.getDrawable(R.drawable.garvinia_bg_light_announcement_week_selected),
                unselectedBackground =
                    ResUtil.getDrawable(R.drawable.garvinia_bg_light_announcement_week_unselected)
            )
        } else {
            Theme()
        }
    }

    private fun getTheme(): Theme {
        return themeLazy.value
    }

    private val tag: String = AnnouncementTimeSelectWidget::class.java.simpleName

    var timeSelectListener: TimeSelectListener? = null

    private var hourPicker: LiveNumberPicker? = null

    private var minutePicker: LiveNumberPicker? = null

    private var datePicker: LiveNumberPicker? = null
    private var dateContainer: LinearLayout? = null

    private var scrollView: HorizontalScrollView? = null

    /**
     * Weekday tag views in display order; each view's tag holds its WeekdayInfo, and isSelected on
     * that tag is the selection state.
     */
    private var weekViews: MutableList<TextView> = arrayListOf()

    /**
     * The minute picker's index points into this array, and its labels are these numbers as plain
     * strings, so currentText parses back to the minute.
     */
    private val minuteValues = arrayOf(0, 10, 20, 30, 40, 50)

    private val maxHour = 23

    /**
     * The date loop runs from 0 to dayCount inclusive, which adds six days after today, so the
     * date picker holds seven entries.
     */
    private val dayCount = 5

    private val dates = mutableListOf<Date>()

    private val dateLabels = mutableListOf<String>()

    /**
     * Filled at bind only with the schedule's weekdays, each marked selected; the tag views reuse
     * these same instances.
     */
    val weekItems: MutableList<WeekdayInfo> = mutableListOf()

    override fun onInit(objects: Array<out Any>?) {

        hourPicker = findViewById(R.id.hour_num_picker)
        minutePicker = findViewById(R.id.min_num_picker)
        datePicker = findViewById(R.id.date_num_picker)
        dateContainer = findViewById(R.id.date_container)

        scrollView = findViewById(R.id.scroll_view)
        AccessibilityDelegate(AccessibilityViewWrapper(scrollView))
    }

    override fun onBind(objects: Array<out Any>?) {
        weekdayList()
        createDateData()

        // the date picker is disabled while any weekday is selected
        updateDatePickerEnabled()
    }

    /**
     * Only the views are dropped here; weekItems, dates and dateLabels are cleared and rebuilt on
     * the next bind.
     */
    override fun onReleaseData() {
        weekViews.clear()
    }

    override fun getLayoutId(): Int =
        R.layout.garvinia_widget_announcement_time_select

    // build selected date & time
    fun buildSchedule(): AnnouncementSchedule {
        // weekday
        val scheduleResult = AnnouncementSchedule()
        // Every entry of weekItems is copied, whether or not it is still selected.
        scheduleResult.selectWeekdays.addAll(weekItems)
        // date time
        val dateCalendar = Calendar.getInstance()
        // Needs dates filled by onBind first, otherwise the index is out of range; a missing
        // picker falls back to index 0, which is today.
        dateCalendar.time = dates[datePicker?.currentNumber ?: 0]
        val hourOfDay = hourPicker?.currentText?.toIntOrNull() ?: 0
        // Only hour and minute are overwritten, so seconds and milliseconds are kept from the
        // moment createDateData captured the date.
        dateCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)

        val minute = minutePicker?.currentText?.toIntOrNull() ?: 0
        dateCalendar.set(Calendar.MINUTE, minute)
        scheduleResult.date = dateCalendar.time
        return scheduleResult
    }

    private fun initUiFromData() {
        // current time
        val now = Calendar.getInstance()
        val nextDate = schedule?.date
        // True when the incoming schedule has any weekdays, whatever its date.
        val isFutureDate = !schedule?.selectWeekdays.orEmpty().isNullOrEmpty()
        // if not weekly, filter invalid date
        if (nextDate != null && (
                dateLabels.contains(WeekdayFormatter.formatDatePart(nextDate)) && nextDate.after(
                    Date()
                ) || isFutureDate
                )
        ) {
            // The stored date is kept when it is future and inside the seven-day window, or at any
            // date when weekdays are set; otherwise the current time is used.
            now.time = nextDate
        }

        // default min
        val currentMinute = WeekdayFormatter.formatMinute(now.time).toIntOrNull() ?: 0
        // Rounds up to the next ten-minute slot, for example 14:37 gives 40; past 50, such as
        // 14:55, no slot matches and -1 marks the overflow.
        val defaultMin = minuteValues.firstOrNull { it >= currentMinute } ?: -1
        if (defaultMin == -1) {
            // 14:55 becomes 15:55, so the hour shown is 15, and the minute index for -1 falls back
            // to 0, giving 15:00. At 23:55 the date moves to the next day as well.
            now.add(Calendar.HOUR, 1)
        }
        // default date
        val selectCalendarTime = now.time
        // default hour
        val defaultHour = WeekdayFormatter.formatHour(selectCalendarTime).toIntOrNull() ?: 0
        // minute picker
        minutePicker?.currentNumber = minuteValues.indexOf(defaultMin).takeIf { it != -1 } ?: 0
        // hour picker
        hourPicker?.currentNumber = defaultHour
        // date picker
        val defaultDateIndex =
            dateLabels.indexOf(WeekdayFormatter.formatDatePart(selectCalendarTime)).takeIf { it != -1 } ?: 0
        // A date outside dateLabels, for example a far weekly date, falls back to index 0, which
        // is today.
        datePicker?.currentNumber = defaultDateIndex
    }

    /**
     * Sets up the minute, hour and date pickers in turn and then preselects them; initUiFromData
     * must run last because it looks up indexes in the filled lists.
     */
    private fun createDateData() {
        val now = Calendar.getInstance()
        // minute
        val minuteList = mutableListOf<String>()
        for (minute in minuteValues) {
            minuteList.add(minute.toString())
        }
        minutePicker?.run {
            startNumber = 0
            endNumber = minuteList.size - 1
            textColor = getTheme().pickerTextColor
            dividerColor = getTheme().pickerBgColor
            displayValues = minuteList.toTypedArray()
            textSize = ResUtil.dpToPx(16f)
        }
        minutePicker?.valueChangeListener = WidgetPickerListener3(this)

        // hour
        val hourList = mutableListOf<String>()
        for (hour in 0..maxHour) {
            // Zero-padded labels from "00" to "23" keep the picker index equal to the hour, and
            // toIntOrNull in buildSchedule parses them back.
            hourList.add(if (hour < 10) "0$hour" else "$hour")
        }
        hourPicker?.run {
            startNumber = 0
            endNumber = hourList.size - 1
            textColor = getTheme().pickerTextColor
            dividerColor = getTheme().pickerBgColor
            displayValues = hourList.toTypedArray()
            textSize = ResUtil.dpToPx(16f)
        }
        hourPicker?.valueChangeListener = WidgetPickerListener2(this)
        // date
        // current date
        dates.clear()
        dateLabels.clear()
        // The first entry keeps the current time of day, and later entries keep it too because
        // each one is a one-day step from now.
        dates.add(now.time)
        dateLabels.add(WeekdayFormatter.formatDatePart(now.time))
        // future date
        for (dayIndex in 0..dayCount) {
            now.add(Calendar.DATE, 1)
            dates.add(now.time)
            dateLabels.add(WeekdayFormatter.formatDatePart(now.time))
        }
        datePicker?.run {
            startNumber = 0
            endNumber = dateLabels.size - 1
            textColor = getTheme().pickerTextColor
            dividerColor = getTheme().pickerBgColor
            displayValues = dateLabels.toTypedArray()
            textSize = ResUtil.dpToPx(16f)
        }
        datePicker?.setActionListener(PeriodicTimeToastListener())
        datePicker?.valueChangeListener = WidgetPickerListener(this)
        initUiFromData()
    }

    /**
     * Builds the weekday tag row: it resets the state, copies the selected weekdays, creates and
     * styles one view per key, rotates the order and then attaches the views with spacing.
     */
    private fun weekdayList() {
        weekViews.clear()
        weekItems.clear()
        val weekdays = schedule?.selectWeekdays
        if (!weekdays.isNullOrEmpty()) {
            weekItems.addAll(weekdays)
            weekItems.forEach { it.isSelected = true }
        }
        // Without the container, weekViews stays empty, so updateDatePickerEnabled finds no
        // selected day.
        val container = dateContainer ?: return
        container.removeAllViews()
        // 处理周布局
        for (weekdayKey in WeekdayFormatter.WEEKDAY_KEYS) {
            val item: TextView =
                createWeekdayView(weekdayKey)
            // The colours set by styleWeekView replace the unselected colour that
            // createWeekdayView gave.
            styleWeekView(item)
            weekViews.add(item)
        }

        // order weekday
        weekViews.addOrderedWeekday()

        weekViews.forEachIndexed { index, textView ->
            // week margin left
            val start = if (index == 0) 0f else 8f
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER_VERTICAL
            params.leftMargin =
                start.dpToPxInt()
            container.addView(textView, params)
        }
    }

    private fun createWeekdayView(name: String): TextView {
        val res = AppCompatTextView(context, null)
        res.gravity = Gravity.CENTER
        res.width = 60f.dpToPxInt()
        res.height = 28f.dpToPxInt()
        res.text = name
        // The tag reuses the selected instance from weekItems when the names match, so that tag
        // reports isSelected true; otherwise a fresh WeekdayInfo is made.
        val item = weekItems.firstOrNull { it.name == name } ?: WeekdayInfo(name)
        res.tag = item
        res.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        res.setOnClickListener(DayTagClickListener(this, name))
        res.setTextColor(getTheme().unselectedTextColor)
        return res
    }

    // moves the last weekday view to the front
    private fun MutableList<TextView>.addOrderedWeekday() {
        // Throws on an empty list; with a non-empty list, views A to G become G, A to F.
        val last = this.last()
        this.removeAt(size - 1)
        this.add(0, last)
    }

    fun updateDatePickerEnabled() {
        // Reads the tags on each call, so it reflects the selection state at the moment it is
        // called.
        val hasSelectedDay = weekViews.any { it.tag is WeekdayInfo && (it.tag as WeekdayInfo).isSelected }
        if (hasSelectedDay) {
            datePicker?.isEnabled = false
            return
        }
        datePicker?.isEnabled = true

    }

    fun styleWeekView(item: TextView) {
        // A tag that is not a WeekdayInfo counts as unselected.
        val selected = (item.tag as? WeekdayInfo)?.isSelected ?: false
        if (selected) {
            item.setTextColor(getTheme().selectedTextColor)
            item.background = getTheme().selectedBackground
        } else {
            item.setTextColor(getTheme().unselectedTextColor)
            item.background = getTheme().unselectedBackground
        }
    }

}
