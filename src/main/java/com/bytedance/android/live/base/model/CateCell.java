package com.bytedance.android.live.base.model;

import androidx.annotation.Keep;

/**
 * The category cell of a feed entry (FeedItem.cateCell). Nothing in the app reads its content yet,
 * so it carries no fields; {@link _CateCell_ProtoDecoder} skips the message.
 */
@Keep
public class CateCell {
}
