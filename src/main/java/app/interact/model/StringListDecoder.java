/*
 * Decodes a GuestBattleInfo.BattleContributors message from a protobuf stream. Values under tag 1
 * are collected into its userIds list through LiveUtils.decodeIntoList, and all other tags are
 * skipped. SytaToTeamDecoder calls the static decodeStringList directly for its tag 5, while
 * decode serves callers going through the ProtoDecoder interface. Both entry points first check a
 * hot-patch hook.
 */
package app.interact.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import live.util2.LiveUtils;

import java.io.IOException;
import java.util.ArrayList;

public final class StringListDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39083);
    if (proxy.isSupported)  return (GuestBattleInfo.BattleContributors) proxy.result;
    return decodeStringList(reader);
  }

  public static GuestBattleInfo.BattleContributors decodeStringList(ProtoReader2 reader) throws IOException {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39082);
     if (proxy.isSupported) return (GuestBattleInfo.BattleContributors) proxy.result;
     GuestBattleInfo.BattleContributors result = new GuestBattleInfo.BattleContributors();
     // The list is created up front, so a message without tag 1 yields an empty, non-null userIds.
     result.userIds = new ArrayList<>();
     long varintToken = reader.beginMessage();

     while(true) {
        int nextTag = reader.nextTag();
        // -1 marks the end of the message
        if (nextTag == -1) {
           reader.endMessage(varintToken);
           return result;
        }

        if (nextTag == 1) {
            // decodeIntoList receives the existing list rather than returning a new one, so
            // repeated tag 1 fields all land in the same userIds.
            LiveUtils.decodeIntoList(reader, result.userIds);
        } else {
           // Any tag other than 1 is skipped without affecting the result.
           ProtoHelper.skipField(reader);
        }
     }
  }
}
