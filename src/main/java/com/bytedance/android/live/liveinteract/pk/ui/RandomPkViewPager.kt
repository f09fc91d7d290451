package com.bytedance.android.live.liveinteract.pk.ui

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The random-PK wait dialog's pager of rival heads (laid out as `vp`); the dialog sets its margin,
 * transformer and adapter and turns its pages on a timer.
 */
class RandomPkViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs)
