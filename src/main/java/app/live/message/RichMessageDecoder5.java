/*
 * Decodes a CarnivalMessage from a ProtoReader2 across fifteen tags: common message data, eight
 * int64 values, three strings, a title image and two repeated image styles. decode fulfils
 * ProtoDecoder and defers to the static parse, and both let a patch in changeQuickRedirect return
 * the object first. The switch lists the tags out of numeric order, which has no effect because
 * each tag maps to exactly one field.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class RichMessageDecoder5 implements ProtoDecoder
{
  @Override public Object decode(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80910);
    if(proxy.isSupported) {
      return (CarnivalMessage) proxy.result;
    }
    return parse(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  public static CarnivalMessage parse(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80911);
    if(proxy.isSupported) {
      return (CarnivalMessage) proxy.result;
    }

    CarnivalMessage result = new CarnivalMessage();
    // Both style lists are created before reading, so they are non-null even when tags 14 and 15
    // never appear.
    result.chatStyle = new ArrayList<>();
    result.eggStyle = new ArrayList<>();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      switch(tag) {
        case -1:
          reader.endMessage(token);
          return result;
        case 5:
          // Single-valued tags overwrite on repeat, so only the last occurrence is kept.
          result.userStartTimestamp = ProtoHelper.readInt64(reader);
          break;
        case 1:
          result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        case 12:
          result.orientations = ProtoHelper.readInt64(reader);
          break;
        case 9:
          result.titleImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        case 3:
          result.anchorStartTimestamp = ProtoHelper.readInt64(reader);
          break;
        case 8:
          result.backgroundColor = ProtoHelper.readString(reader);
          break;
        case 2:
          result.notifyType = ProtoHelper.readInt64(reader);
          break;
        case 7:
          result.duration = ProtoHelper.readInt64(reader);
          break;
        case 14:
          // Tags 14 and 15 are repeated and each occurrence appends one entry; two tag-14 fields
          // followed by one tag-15 field give a chatStyle of size 2 and an eggStyle of size 1.
          result.chatStyle.add(FlexImageStructAdapter.decodeFlexImageStruct(reader));
          break;
        case 11:
          result.content = ProtoHelper.readString(reader);
          break;
        case 6:
          result.userStartSecond = ProtoHelper.readInt64(reader);
          break;
        case 10:
          result.preContent = ProtoHelper.readString(reader);
          break;
        case 13:
          result.moveSpeed = ProtoHelper.readInt64(reader);
          break;
        case 4:
          result.anchorStartSecond = ProtoHelper.readInt64(reader);
          break;
        case 15:
          result.eggStyle.add(ImageStructDecoder.readImageStruct(reader));
          break;
        default:
          ProtoHelper.skipField(reader);
          // Any tag above 15, or otherwise unknown, is consumed and dropped.
          break;
      }
    }
  }
}
