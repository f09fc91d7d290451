package com.bytedance.android.live.renberex.chatroom.chatroom.interact

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The PK grade badge of a guest's info row (grade_container in garvinia_view_pk_guestinfo).
 * Its one caller, PkGuestInfoLayout, only reads its visibility: while the
 * badge is shown, the address / win-streak slot beside it stays hidden. No code
 * fills in a grade, so the layout starts it gone.
 */
class PkGradeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
