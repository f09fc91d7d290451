package app.feed.proto

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder
import app.banner.model.BannerItem
import app.banner.model.BannerPanel
import com.bytedance.android.live.base.model.banner._FeedBannerContainer_ProtoDecoder
import com.bytedance.android.live.base.model.banner._FeedBanner_ProtoDecoder
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.live.base.model.feed._FeedItem_ProtoDecoder
import com.bytedance.android.live.base.model.tab.TabItem
import com.bytedance.android.live.base.model.tab._TabItem_ProtoDecoder
import com.bytedance.android.live.network.api.ProtoDecodersInjector

/**
 * The protobuf decoders of the live feed's models (feed items, banners and their container,
 * tabs): LiveFeedContext.feedProtoInit hands this set to the network service, which decodes the
 * feed's responses with them.
 */
object FeedProtoDecoders : ProtoDecodersInjector {
    override fun inject(map: MutableMap<Class<*>, ProtoDecoder<*>>) {
        map[FeedItem::class.java] = _FeedItem_ProtoDecoder()
        map[BannerItem::class.java] = _FeedBanner_ProtoDecoder()
        map[BannerPanel::class.java] = _FeedBannerContainer_ProtoDecoder()
        map[TabItem::class.java] = _TabItem_ProtoDecoder()
    }
}
