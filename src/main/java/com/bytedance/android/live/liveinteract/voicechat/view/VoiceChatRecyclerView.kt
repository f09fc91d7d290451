/*
 * A RecyclerView subclass that adds no behavior. Its overloaded constructors let it be created in
 * code or inflated from layout XML.
 */
package com.bytedance.android.live.liveinteract.voicechat.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class VoiceChatRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
