/*
 * Maps each GiftInfo to a VoteItem in order; a null list gives an empty list, and null names,
 * texts or icons get defaults.
 */
package app.live.vote.service

import com.bytedance.android.live.base.model.ImageModel
import app.live.message.GiftInfo
import app.live.vote.di.VoteItem

fun List<GiftInfo>?.toVoteItems(): List<VoteItem> {
    return this?.map {
        VoteItem(
            count = it.count,
            giftId = it.giftId,
            giftName = it.name.orEmpty(),
            text = it.text.orEmpty(),
            icon = it.icon ?: ImageModel()
        )
    }.orEmpty()
}
