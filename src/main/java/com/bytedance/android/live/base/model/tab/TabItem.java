package com.bytedance.android.live.base.model.tab;

import androidx.annotation.Keep;

/**
 * A tab carried by a feed entry (FeedItem.tabs). Nothing in the app reads its content yet, so it
 * carries no fields; {@link _TabItem_ProtoDecoder} skips the message.
 */
@Keep
public class TabItem {
}
