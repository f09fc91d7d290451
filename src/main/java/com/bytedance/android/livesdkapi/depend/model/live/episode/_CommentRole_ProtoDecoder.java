/*
 * Decodes one CommentRole message from a ProtoReader2 into a role id, a role name and an image
 * that _ImageModel_ProtoDecoder decodes. decode is the ProtoDecoder entry point and passes the
 * reader to the static decodeStatic, so both use one field mapping. Each method first offers the
 * call to a Robust patch.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.episode.model.CommentRole;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

@Keep
public final class _CommentRole_ProtoDecoder implements ProtoDecoder<CommentRole> {
  public static CommentRole decodeStatic(ProtoReader2 reader) throws IOException {
    // A Robust hot patch may supply the result instead.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 89541);
    if (proxy.isSupported) return (CommentRole) proxy.result;
    CommentRole struct = new CommentRole();
    // The token from beginMessage goes back to endMessage after the loop, so the reader closes
    // this message's bounds before the caller reads on.
    long token = reader.beginMessage();
    int tag = -1;
    // The loop ends when nextTag returns -1. If a tag appears twice, the later value overwrites
    // the earlier one.
    while ((tag = reader.nextTag()) != -1) {
      switch (tag) {
        case 1: {
          struct.mRoleId = ProtoHelper.readInt64(reader);
          break;
        }
        case 2: {
          struct.mRoleName = ProtoHelper.readString(reader);
          break;
        }
        case 3: {
          // The nested image message is read from the same reader, inside this message's bounds.
          struct.mRoleCharactor = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        default: {
          // Unknown tags are skipped so the reader lands on the next field. Fields that never
          // arrive keep whatever the new CommentRole started with.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final CommentRole decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 89540);
    if (proxy.isSupported) return (CommentRole) proxy.result;
    return decodeStatic(reader);
  }

  /**
   * Both methods pass this static field to their PatchProxy.proxy calls.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
