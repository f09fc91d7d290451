/*
 * Decodes one FeedItem from a protobuf reader by looping over tagged fields until the message
 * ends, then calling init on the filled object. Scalars are read through ProtoHelper. Nested
 * messages go to the matching decoder's decodeStatic, except the explore and feedback cards, which
 * are built by constructors that read from the same reader. decode only forwards to decodeStatic,
 * so all field handling lives there.
 */
package com.bytedance.android.live.base.model.feed;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._Appointment_ProtoDecoder;
import com.bytedance.android.live.base.model._CateCell_ProtoDecoder;
import com.bytedance.android.live.base.model.banner._FeedBannerContainer_ProtoDecoder;
import com.bytedance.android.live.base.model.banner._RankRoundBanner_ProtoDecoder;
import com.bytedance.android.live.base.model.explore.InterestExploreCard;
import com.bytedance.android.live.base.model.feedback.FeedbackCard;
import com.bytedance.android.live.base.model.follow._PlaceHolder_ProtoDecoder;
import com.bytedance.android.live.base.model.follow._ScheduledLiveItem_ProtoDecoder;
import com.bytedance.android.live.base.model.tab._TabItem_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._Room_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.episode._Episode_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class _FeedItem_ProtoDecoder implements ProtoDecoder<FeedItem> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static FeedItem decodeStatic(ProtoReader2 reader) throws IOException {
    // If the proxy reports isSupported, its result is returned as is and nothing is read from the
    // reader.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 3045);
    if (proxy.isSupported) {
      return (FeedItem)proxy.result;
    }
    FeedItem obj = new FeedItem();
    // Both repeated fields start as empty lists, so callers get an empty list rather than null
    // when tags 4 or 11 never appear.
    obj.tabs = new ArrayList();
    obj.tags = new ArrayList();
    // The token from beginMessage must be handed back to endMessage after the loop to close this
    // message's bounds.
    long token = reader.beginMessage();
    int nextTag;
    while ((nextTag = reader.nextTag()) != -1) {
      switch (nextTag) {
          case 1:
              // The 64-bit value is narrowed to int and keeps only its low 32 bits, so 4294967297
              // would become 1.
              obj.type = (int)ProtoHelper.readInt64(reader);
              break;
          case 2:
              // A singular field seen twice is simply overwritten, so the last occurrence wins.
              obj.resId = ProtoHelper.readString(reader);
              break;
          case 3:
              obj.room = _Room_ProtoDecoder.decodeStatic(reader);
              break;
          case 4:
              // Each occurrence of tag 4 appends one string, so tags keep wire order and any
              // duplicates.
              List<String> list = obj.tags;
              String _mStr = ProtoHelper.readString(reader);
              list.add(_mStr);
              break;
          case 5:
              obj.adRawString = ProtoHelper.readString(reader);
              break;
          case 6:
              obj.bannerContainer = _FeedBannerContainer_ProtoDecoder.decodeStatic(reader);
              break;
          case 7:
              obj.rankRoundBanner = _RankRoundBanner_ProtoDecoder.decodeStatic(reader);
              break;
          case 8:
              obj.cateCell = _CateCell_ProtoDecoder.decodeStatic(reader);
              break;
          case 9:
              obj.isRecommendCard = ProtoHelper.readBool(reader);
              break;
          case 11:
              obj.tabs.add(_TabItem_ProtoDecoder.decodeStatic(reader));
              break;
          case 12:
              obj.isPseudoLiving = ProtoHelper.readBool(reader);
              break;
          case 13:
              obj.liveReason = ProtoHelper.readString(reader);
              break;
          case 14:
              obj.placeHolder = _PlaceHolder_ProtoDecoder.decodeStatic(reader);
              break;
          case 15:
              obj.scheduledLive = _ScheduledLiveItem_ProtoDecoder.decodeStatic(reader);
              break;
          case 16:
              obj.episode = _Episode_ProtoDecoder.decodeStatic(reader);
              break;
          case 18:
              obj.appointment = _Appointment_ProtoDecoder.decodeStatic(reader);
              break;
          case 21:
              // These constructors take the reader and consume the card's submessage themselves.
              obj.exploreCard = new InterestExploreCard(reader);
              break;
          case 22:
              obj.isLiveExplore = ProtoHelper.readBool(reader);
              break;
          case 23:
              obj.feedbackCard = new FeedbackCard(reader);
              break;
          default:
              // Unhandled numbers such as 10, 17, 19 and 20 land here and are skipped, so decoding
              // carries on past them.
              ProtoHelper.skipField(reader);
              break;
      }
    }
    reader.endMessage(token);
    // init runs only after every field has been read and the message has been closed.
    obj.init();
    return obj;
  }

  @Override
  public final FeedItem decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 3046);
    return proxy.isSupported ? (FeedItem)proxy.result : decodeStatic(reader);
  }
}
