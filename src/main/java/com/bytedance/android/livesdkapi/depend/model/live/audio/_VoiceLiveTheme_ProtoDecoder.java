/*
 * Decodes a message into a VoiceLiveTheme across 24 tags. These cover integers (id as 64-bit;
 * status, startTime and endTime as 32-bit), strings such as name, title, url, color and
 * description, and single images decoded through _ImageModel_ProtoDecoder. Tag 11 is a nested
 * AudioSpeakingImageList, and tag 20 is a repeated image list; unlisted tags are skipped. decode
 * forwards to decodeStatic, and both return a hot-patch result instead when the proxy supplies
 * one.
 */
package com.bytedance.android.livesdkapi.depend.model.live.audio;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

@Keep
public final class _VoiceLiveTheme_ProtoDecoder implements ProtoDecoder<app.live.model3.audio.VoiceLiveTheme> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static app.live.model3.audio.VoiceLiveTheme decodeStatic(ProtoReader2 reader)
      throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true,
        89486);
    if (proxy.isSupported) {
      return (app.live.model3.audio.VoiceLiveTheme)proxy.result;
    }
    app.live.model3.audio.VoiceLiveTheme target = new app.live.model3.audio.VoiceLiveTheme();
    // images is created before reading, so the list is empty rather than null when tag 20 never
    // appears. It also lets tag 20 append without a null check.
    target.images = new java.util.ArrayList<>();
    long _token = reader.beginMessage();
    while (true) {
      int _tag = reader.nextTag();
      if (_tag == -1) {
        break;
      }
      switch (_tag) {
        case 1:
          // Scalar and single-message tags overwrite on repeat, so only the last occurrence of,
          // for example, tag 2 is kept as name.
          target.id = ProtoHelper.readInt64(reader);
          continue;
        case 2:
          target.name = ProtoHelper.readString(reader);
          continue;
        case 3:
          target.status = ProtoHelper.readInt32(reader);
          continue;
        case 4:
          target.background = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 5:
          target.avatar = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 6:
          target.frame = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 7:
          target.badge = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 8:
          target.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 9:
          target.banner = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 10:
          target.decoration = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 11:
          // This nested decoder runs the SpeakingImage decoder for each of its three fields, and
          // each SpeakingImage holds three ImageModel fields. So this one field can hold up to
          // nine images.
          target.speakingImages = _AudioSpeakingImageList_ProtoDecoder.decodeStatic(reader);
          continue;
        case 12:
          target.title = ProtoHelper.readString(reader);
          continue;
        case 13:
          target.subtitle = ProtoHelper.readString(reader);
          continue;
        case 14:
          // startTime and endTime are read with readInt32, unlike the 64-bit id, so they hold
          // 32-bit values.
          target.startTime = ProtoHelper.readInt32(reader);
          continue;
        case 15:
          target.endTime = ProtoHelper.readInt32(reader);
          continue;
        case 16:
          target.url = ProtoHelper.readString(reader);
          continue;
        case 17:
          target.color = ProtoHelper.readString(reader);
          continue;
        case 18:
          target.preview = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 19:
          target.tag = ProtoHelper.readString(reader);
          continue;
        case 20:
          // Unlike the other image tags, tag 20 is repeated and each occurrence appends. For
          // example, three tag-20 fields yield a three-element list in input order.
          target.images.add(_ImageModel_ProtoDecoder.decodeStatic(reader));
          continue;
        case 21:
          target.cover = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 22:
          target.button = ProtoHelper.readString(reader);
          continue;
        case 23:
          target.link = ProtoHelper.readString(reader);
          continue;
        case 24:
          target.description = ProtoHelper.readString(reader);
          continue;
      }
      // Any tag outside 1 to 24 lands here, because every listed case continues the loop first.
      ProtoHelper.skipField(reader);
    }
    // endMessage takes the token from beginMessage above, closing this message after its last tag.
    reader.endMessage(_token);
    return target;
  }

  @Override
  public final app.live.model3.audio.VoiceLiveTheme decode(ProtoReader2 reader) throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false,
        89487);
    if (proxy.isSupported) {
      return (app.live.model3.audio.VoiceLiveTheme)proxy.result;
    }
    app.live.model3.audio.VoiceLiveTheme target = decodeStatic(reader);
    return target;
  }
}
