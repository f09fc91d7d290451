/*
 * A text view subclass with its style attribute fixed at 0; the monitor widget shows speed tips
 * here.
 */
package com.bytedance.android.live.room.discovery

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class NetSpeedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
        AppCompatTextView(context, attrs, 0)
