package app.ktv.room.card

import android.animation.Animator
import app.common.util.ResUtil
import app.ktv.conflict.KtvComponent
import com.bytedance.android.livesdk.ktvimpl.R

// 宽度变化回调
val CardIconWidthAction: (Animator) -> Unit = {
    KtvComponent.getInstance()?.ktvCardViewSizeChanged2?.send(ResUtil.getDimensionInt(R.dimen.garvinia_ktv_room_card_icon_width))
}
