/*
 * Decodes a protobuf CommonBubbleConfig by reading tagged fields into a new instance until the
 * reader signals the message end. The decode method only defers to decodeStatic, so both give the
 * same result, and each first lets PatchProxy supply a replacement result.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.FlexImageStruct;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model._FlexImageStruct_ProtoDecoder;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.live.room.chat.CommonBubbleConfig;

import java.io.IOException;

@Keep
public final class _CommonBubbleConfig_ProtoDecoder implements ProtoDecoder<CommonBubbleConfig> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static CommonBubbleConfig decodeStatic(ProtoReader2 reader) throws IOException {
    // When the proxy reports a supported result, it is returned as is and no bytes are read.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89861);
    if(proxy.isSupported){
    return (CommonBubbleConfig)proxy.result;
  }
    CommonBubbleConfig structBuilder = new CommonBubbleConfig();
    // The token from beginMessage must go to endMessage after the loop to close this message's
    // bounds.
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      // A tag of -1 ends the message, and fields absent from the input keep their defaults.
      if (tag == -1) {
        break;
      } else {
        switch (tag) {
          case 1: structBuilder.key = ProtoHelper.readString(reader); break;
          // Read as 64-bit and cast to int, so a value outside int range keeps only its low 32
          // bits.
          case 2: structBuilder.type = (int)ProtoHelper.readInt64(reader); break;
          case 3: structBuilder.text = _Text_ProtoDecoder.decodeStatic(reader); break;
          case 4: structBuilder.content = ProtoHelper.readString(reader); break;
          // The background arrives as a flex image and is rebuilt as an ImageModel from its URI
          // and URL list.
          case 5: { FlexImageStruct flexImage = _FlexImageStruct_ProtoDecoder.decodeStatic(reader); structBuilder.backgroundImage = new ImageModel(flexImage.getUri(), flexImage.getUrlList()); } break;
          case 6: structBuilder.icon = _ImageModel_ProtoDecoder.decodeStatic(reader); break;
          case 7: structBuilder.styleType = ProtoHelper.readInt32(reader); break;
          case 8: structBuilder.position = ProtoHelper.readInt32(reader); break;
          // Unrecognized tags are skipped so the tags after them still decode.
          default: ProtoHelper.skipField(reader); break;
        }
      }
    }
    reader.endMessage(token);
    return structBuilder;
  }

  @Override
  public final CommonBubbleConfig decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89862);
    if(proxy.isSupported){
    return (CommonBubbleConfig)proxy.result;
  }
    return decodeStatic(reader);
  }
}
