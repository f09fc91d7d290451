/*
 * Copies a participate status into a rank item; a statusInt that matches no RankStatus value
 * becomes Normal.
 */
package app.live.rank.setting

import com.bytedance.android.livesdk.rank.setting.participate.model.ParticipateStatusModel

fun ParticipateStatusModel.toStatusItem(): RankItem = RankItem(
    rankId,
    rankName,
    description,
    rankOrder,
    RankStatus.values().firstOrNull { it.value == statusInt } ?: RankStatus.Normal,
    rankLevel1,
    rankLevel2
)
