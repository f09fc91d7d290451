/*
 * Implements ProtoDecoder for GameInviteModels.InviteLink: the instance decode forwards to the
 * static parse, and both first give a patch in changeQuickRedirect the chance to return the
 * object. Parsing runs a tag loop between beginMessage and endMessage on one token.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class NestedItemDecoder implements ProtoDecoder
{
  @Override public Object decode(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81011);
    if(proxy.isSupported) {
      return (GameInviteModels.InviteLink) proxy.result;
    }
    return parse(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Decodes an InviteLink, which holds only schemaForOpen under tag 1; everything else is skipped.
   */
  public static GameInviteModels.InviteLink parse(ProtoReader2 reader) throws IOException
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81010);
    if(proxy.isSupported) {
      return (GameInviteModels.InviteLink) proxy.result;
    }

    // With no tag 1 on the wire, schemaForOpen stays at its default; if tag 1 repeats, the last
    // string read wins.
    GameInviteModels.InviteLink result = new GameInviteModels.InviteLink();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      switch(tag) {
        case -1:
          // Closing with the token from beginMessage ends this message's scope before the link is
          // returned.
          reader.endMessage(token);
          return result;
        case 1:
          result.schemaForOpen = ProtoHelper.readString(reader);
          break;
        default:
          ProtoHelper.skipField(reader);
          break;
      }
    }

  }
}
