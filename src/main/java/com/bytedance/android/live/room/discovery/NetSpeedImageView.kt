/*
 * An image view subclass with its style attribute fixed at 0; the monitor widget shows status
 * icons here.
 */
package com.bytedance.android.live.room.discovery

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class NetSpeedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
        AppCompatImageView(context, attrs, 0)
