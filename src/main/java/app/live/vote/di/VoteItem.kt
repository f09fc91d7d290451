package app.live.vote.di

import com.bytedance.android.live.base.model.ImageModel

/**
 * A gift option of a vote together with its current count.
 */
public data class VoteItem(
  public val count: Long,

  public val giftId: Long,

  public val giftName: String,

  public val text: String,

  public val icon: ImageModel,
)
