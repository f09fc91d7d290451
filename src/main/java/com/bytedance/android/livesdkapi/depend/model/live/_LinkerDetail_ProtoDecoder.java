/*
 * Decodes a protobuf message into a LinkerDetail by reading tags until nextTag returns -1, storing
 * fields 1, 2, 3 and 5 and skipping all other tags. decode delegates to decodeStatic, and each
 * first returns a PatchProxy result instead when that result is marked supported. The token from
 * beginMessage is passed to endMessage only after the loop ends.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.live.model3.LinkerDetail;
import live.util2.LiveUtils;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _LinkerDetail_ProtoDecoder implements ProtoDecoder<LinkerDetail>
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LinkerDetail decodeStatic(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, null, _LinkerDetail_ProtoDecoder.changeQuickRedirect, true, 89321);
        if (result.isSupported) {
            return (LinkerDetail)result.result;
        }
        final LinkerDetail linkerDetail = new LinkerDetail();
        // The list exists before any field is read, so a message without field 1 gives an empty
        // list. Every occurrence of field 1 is handed to LiveUtils.decodeIntoList together with
        // this same list.
        linkerDetail.linkerPlayModes = new ArrayList<Long>();
        final long token = reader2.beginMessage();
        while (true) {
            final int tag = reader2.nextTag();
            if (tag == -1) {
                break;
            }
            // Scalar fields are plain assignments, so if a tag appears twice the later value wins.
            // There is no case for field 4, so it falls to the default and is skipped.
            switch (tag) {
                default: {
                    ProtoHelper.skipField(reader2);
                    continue;
                }
                case 5: {
                    linkerDetail.enableAudienceSytato = ProtoHelper.readInt32(reader2);
                    continue;
                }
                case 3: {
                    linkerDetail.acceptAudiencePreApply = ProtoHelper.readBool(reader2);
                    continue;
                }
                case 2: {
                    linkerDetail.bigPartyLayoutConfigVersion = ProtoHelper.readInt32(reader2);
                    continue;
                }
                case 1: {
                    LiveUtils.decodeIntoList(reader2, linkerDetail.linkerPlayModes);
                    continue;
                }
            }
        }
        reader2.endMessage(token);
        return linkerDetail;
    }

    @Override
    public final LinkerDetail decode(final ProtoReader2 reader2) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader2}, this, _LinkerDetail_ProtoDecoder.changeQuickRedirect, false, 89322);
        if (result.isSupported) {
            return (LinkerDetail)result.result;
        }
        return decodeStatic(reader2);
    }
}
