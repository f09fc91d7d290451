/*
 * Registers decoders for a broad set of live room models into the caller's class-to-decoder map:
 * paid status, explain cards, app lists, auction, PK rival, battle, gift buff, gift and rank data.
 * Each key is a model class, including nested classes, and each value is a fresh decoder instance.
 * Lookups go by the key class, so a decoder's name need not match its key. Both registries call
 * this after the screen chat and message parser registrations, so a decoder here replaces any
 * earlier one for the same class.
 */
package app.live.model.converters;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;

import java.util.HashMap;
import java.util.Map;

public final class LiveModelConverterBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new HashMap<>();
    }

    public final void registerConverters(Map<Class, ProtoDecoder> map) {
        // If a hot patch reports this method as supported, the patch runs instead and none of the
        // entries below are added. Every class here then depends on the patch for its decoder in
        // this map.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 3114).isSupported) {
            return;
        }
        // Paid/Explain
        map.put(app.interact.model.PaidStatus.class, new app.live.sdk.feature.chatroom.proto.interact.PaidStatusDecoder());
        // Keys in this group come from app.interact.model, while the decoders come from the sdk
        // chatroom interact proto package. The two sides of each pair must therefore be moved or
        // renamed independently.
        map.put(app.interact.model.ExplainCardResponse.class, new app.live.sdk.feature.chatroom.proto.interact.ExplainCardResponseDecoder());
        map.put(app.interact.model.LinkStats.class, new app.live.sdk.feature.chatroom.proto.interact.LinkStatsDecoder());
        map.put(app.interact.model.ExplainCardInfo.class, new app.live.sdk.feature.chatroom.proto.interact.ExplainCardInfoDecoder());
        map.put(app.interact.model.PaidTag.class, new app.live.sdk.feature.chatroom.proto.interact.PaidTagDecoder());
        
        // LinkFinishResult
        map.put(com.bytedance.android.livesdk.chatroom.model.LinkFinishResult.class, new app.live.chatroom.proto.LinkFinishResultDecoder());
        
        // AppList
        map.put(app.live.chatroom.proto.AppListResponse.class, new app.live.chatroom.proto.BoxListResponseDecoder());
        // AppInfo and AppList are nested in AppListResponse yet get their own keys. Registering
        // only the outer response would leave this binder adding no decoder for them.
        map.put(app.live.chatroom.proto.AppListResponse.AppInfo.class, new app.live.chatroom.proto.BoxListItemDecoder());
        map.put(app.live.chatroom.proto.AppListResponse.AppList.class, new app.live.chatroom.proto.BoxListDecoder());
        
        // Chat
        map.put(app.live.chatroom.proto.EndingPageResponse.class, new app.live.chatroom.proto.ChatMessageDecoder());
        
        // Auction
        map.put(app.pk.model.dto.AuctionConfig.class, new app.pk.model.dto.RecordEntryDecoder());
        // BidStep is nested in AuctionConfig but gets its own entry, because the HashMap compares
        // exact Class objects. A lookup for BidStep does not fall back to its enclosing class.
        map.put(app.pk.model.dto.AuctionConfig.BidStep.class, new app.pk.model.dto.RecordDetailDecoder());
        map.put(app.pk.model.dto.AuctionStart.class, new app.pk.model.dto.RecordSummaryDecoder());
        
        // Tags
        map.put(app.pk.model.dto.TagSaveInfo.class, new app.pk.model.dto.RoomTagsDecoder());
        
        // PaidSytato
        map.put(app.pk.model.dto.LimitedTimeInfo.class, new app.pk.model.dto.PaidSytatoDescDecoder());
        
        // Image/Effect
        map.put(app.gift.message2.EffectMixImageResponse.class, new app.live.sdk.feature.gift.message.EffectMixImageResponseDecoder());
        // In this group the keys come from app.gift.message2 and the decoders from the sdk gift
        // message package. The GiftBuff entries further down use the reverse split for their outer
        // key.
        map.put(app.gift.message2.EffectMixImageInfo.class, new app.live.sdk.feature.gift.message.EffectMixImageInfoDecoder());
        map.put(app.gift.message2.MixImagePlaceholder.class, new app.live.sdk.feature.gift.message.MixImagePlaceholderDecoder());
        map.put(app.gift.message2.TextAssetStyle.class, new app.live.sdk.feature.gift.message.TextAssetStyleDecoder());
        
        // DSLimitCalmPeriod
        map.put(com.bytedance.android.live.core.model.profit.DSLimitCalmPeriod.class, new app.decode.LimitCalmPeriodDecoder());
        
        // RivalItem, InviteButton
        map.put(app.pk.model.dto.RivalItem.class, new app.pk.model.dto.RivalItemDecoder());
        map.put(app.pk.model.dto.InviteButton.class, new app.pk.model.dto.InviteButtonDecoder());
        
        // SytatoSetting
        map.put(app.pk.model.dto.SytatoSetting.class, new app.pk.model.dto.SettingDecoder());
        // Nested SytatoSetting types need their own entries.
        map.put(app.pk.model.dto.SytatoSetting.SytatoContent.class, new app.pk.model.dto.SytatoContentDecoder());
        // ReasonContent is paired with StringPairDecoder, so swapping that decoder changes how
        // this nested type alone is read, not the enclosing SytatoSetting.
        map.put(app.pk.model.dto.SytatoSetting.ReasonContent.class, new app.pk.model.dto.StringPairDecoder());
        
        // RivalExtraInfo
        map.put(app.pk.model.dto.RivalExtraInfo.class, new app.pk.model.dto.RoomInfoDecoder());
        // GameInfo maps to UrlModelDecoder, separate from the RoomInfoDecoder used for the
        // enclosing RivalExtraInfo.
        map.put(app.pk.model.dto.RivalExtraInfo.GameInfo.class, new app.pk.model.dto.UrlModelDecoder());
        
        // ChatResult, RoomStatus, RushResult
        map.put(com.bytedance.android.livesdk.chatroom.model.ChatResult.class, new app.live.chatroom.proto.ChatResultDecoder());
        map.put(com.bytedance.android.livesdk.chatroom.model.ChatResult.LandscapeAreaCommon.class, new app.live.chatroom.proto.LandscapeAreaCommonDecoder());
        map.put(app.live.chatroom.proto.RoomStatus.class, new app.live.chatroom.proto.RoomStatusDecoder());
        // LiveRoomIDData is keyed by a livesdk chatroom model class, while its decoder lives in
        // the app chatroom proto package.
        map.put(com.bytedance.android.livesdk.chatroom.model.LiveRoomIDData.class, new app.live.chatroom.proto.LiveRoomIdDataDecoder());
        // RushResult is decoded by ListResultDecoder.
        map.put(app.live.chatroom.proto.RushResult.class, new app.live.chatroom.proto.ListResultDecoder());
        // Lookups for each nested RushedUser go to ListItemDecoder, separate from the outer
        // RushResult entry.
        map.put(app.live.chatroom.proto.RushResult.RushedUser.class, new app.live.chatroom.proto.ListItemDecoder());
        
        // GiftBox
        map.put(app.live.chatroom.proto.GiftBoxResult.class, new app.live.sdk.feature.chatroom.proto.GiftBoxResultDecoder());
        map.put(app.live.chatroom.proto.GiftBoxResult.GiftGuide.class, new app.live.sdk.feature.chatroom.proto.GiftGuideDecoder());
        
        // RichTextHolder, DescriptionItem
        map.put(app.live.chatroom.proto.RichTextHolder.class, new app.live.sdk.feature.chatroom.proto.RichTextHolderDecoder());
        map.put(app.live.chatroom.proto.DescriptionItem.class, new app.live.chatroom.proto.DescriptionItemDecoder());
        // Only RichTextHolder above uses a decoder from the sdk chatroom proto package.
        // DescriptionItem and these two use decoders from app.live.chatroom.proto.
        map.put(app.live.chatroom.proto.HighlightText.class, new app.live.chatroom.proto.BoxStatusResultDecoder());
        map.put(app.live.chatroom.proto.GiftBoxTexts.class, new app.live.chatroom.proto.BoxMetaDecoder());
        
        // ElemListInfo
        map.put(app.live.chatroom.proto.ElemListInfo.class, new app.live.chatroom.proto.PageResultDecoder());
        // ElemResource and ElemItem are both nested in ElemListInfo, and each is paired with its
        // own decoder, ItemDecoder and ElemItemDecoder respectively.
        map.put(app.live.chatroom.proto.ElemListInfo.ElemResource.class, new app.live.chatroom.proto.ItemDecoder());
        map.put(app.live.chatroom.proto.ElemListInfo.ElemItem.class, new app.live.chatroom.proto.ElemItemDecoder());
        
        // Interact
        map.put(com.bytedance.android.livesdk.chatroom.model.interact.FriendChatResponse.class, new app.interact.model.FriendChatResponseDecoder());
        // GiftInfo here is the interact model class, a distinct key from the gift message classes
        // below, so its ChatImageDecoder pairing affects only this class.
        map.put(app.interact.model.GiftInfo.class, new app.interact.model.ChatImageDecoder());
        // GuestBattleInfo and its two nested types are paired with SytaTo and StringList
        // decoders.
        map.put(app.interact.model.GuestBattleInfo.class, new app.interact.model.SytaToRoomDecoder());
        // BattleResult is paired with SytaToTeamDecoder.
        map.put(app.interact.model.GuestBattleInfo.BattleResult.class, new app.interact.model.SytaToTeamDecoder());
        map.put(app.interact.model.GuestBattleInfo.BattleContributors.class, new app.interact.model.StringListDecoder());
        map.put(app.interact.model.TeamFightInfo.class, new app.interact.model.TeamFightInfoDecoder());
        // InteractPayload is keyed by an sdk chatroom interact class but decoded by a decoder from
        // app.interact.model, the reverse of the paid and explain entries at the top.
        map.put(app.live.sdk.feature.chatroom.proto.interact.InteractPayload.class, new app.interact.model.InteractPayloadDecoder());
        map.put(app.live.sdk.feature.chatroom.proto.interact.ImageInfo.class, new app.live.sdk.feature.chatroom.proto.interact.ImageInfoDecoder());
        map.put(app.interact.model.FightPlayer.class, new app.interact.model.InteractStatusDecoder());
        // FightPlayer and its nested Contributors map to InteractStatusDecoder and ItemListDecoder
        // respectively.
        map.put(app.interact.model.FightPlayer.Contributors.class, new app.interact.model.ItemListDecoder());
        map.put(app.interact.model.TeamInfo.class, new app.interact.model.SessionInfoDecoder());
        
        // GiftBuff
        map.put(app.live.sdk.feature.gift.message.GiftBuff.class, new app.gift.message2.GiftBuffDecoder());
        // The outer GiftBuff is keyed with a decoder from app.gift.message2. Its nested BuffInfo
        // and BuffItem use decoders from the same sdk gift message package as their keys.
        map.put(app.live.sdk.feature.gift.message.GiftBuff.BuffInfo.class, new app.live.sdk.feature.gift.message.GiftBuffInfoDecoder());
        map.put(app.live.sdk.feature.gift.message.GiftBuff.BuffItem.class, new app.live.sdk.feature.gift.message.GiftBuffItemDecoder());
        
        // Gift
        map.put(app.gift.message2.GameGiftItem.class, new app.gift.message2.GiftDecoder());
        // GiftExtraList is the only key in this group from the livesdk gift model package. Its
        // decoder is also the only one here from the sdk gift message package.
        map.put(com.bytedance.android.livesdk.gift.model.GiftExtraList.class, new app.live.sdk.feature.gift.message.GiftExtraListDecoder());
        map.put(app.live.sdk.feature.gift.message.GiftMessage.class, new app.gift.message2.GiftMessageDecoder());
        map.put(app.gift.message2.GiftActionResult.class, new app.gift.message2.GiftResponseDecoder());
        
        // GridInfo, FreeCell, Rank
        map.put(gift.rank.model.GridInfo.class, new gift.rank.model.GridInfoDecoder());
        // The grid, free cell and rank entries use the top-level gift.rank.model package for both
        // keys and decoders, outside the app package tree.
        map.put(gift.rank.model.FreeCellResponse.class, new gift.rank.model.FreeCellDecoder());
        // RankInfo is decoded by RankInfoDecoder.
        map.put(gift.rank.model.RankInfo.class, new gift.rank.model.RankInfoDecoder());
        // RankRule, nested in RankInfo, is the last entry. Any entry added after it follows the
        // same one-put-per-class pattern and replaces an earlier decoder for the same class.
        map.put(gift.rank.model.RankInfo.RankRule.class, new gift.rank.model.RankRuleDecoder());
    }
}
