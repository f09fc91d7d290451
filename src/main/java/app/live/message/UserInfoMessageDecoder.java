/*
 * Decodes an OfficialChannelMessage from a ProtoReader2: tag 1 is common message data, tags 2 and
 * 3 are start and end timestamps, tag 4 is content text, tag 5 is a room id, and tag 6 is a user
 * read by the shared user decoder. decode fulfils ProtoDecoder and defers to the static parse.
 * Both give a patch in changeQuickRedirect the first chance to return the object.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class UserInfoMessageDecoder implements ProtoDecoder
{
  @Override public Object decode(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81225);
    if(proxy.isSupported) {
      return (OfficialChannelMessage) proxy.result;
    }
    return parse(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  public static OfficialChannelMessage parse(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81224);
    if(proxy.isSupported) {
      return (OfficialChannelMessage) proxy.result;
    }

    // Nothing relates the two timestamps while decoding: an end earlier than the start, or either
    // one missing, is stored as it is.
    OfficialChannelMessage result = new OfficialChannelMessage();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      switch(tag) {
        case -1:
          reader.endMessage(token);
          // The result is returned only after endMessage closes the scope opened with the same
          // token.
          return result;
        case 5:
          result.roomId = ProtoHelper.readInt64(reader);
          break;
        case 1:
          result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        case 4:
          result.content = ProtoHelper.readString(reader);
          break;
        case 3:
          result.endTimestamp = ProtoHelper.readInt64(reader);
          break;
        case 6:
          result.channelUser = _User_ProtoDecoder.decodeStatic(reader);
          break;
        case 2:
          result.startTimestamp = ProtoHelper.readInt64(reader);
          break;
        default:
          ProtoHelper.skipField(reader);
          break;
      }
    }
  }
}
