/*
 * Decodes a SytatoInfo protobuf message with a switch over field numbers: fields 1 and 2 are
 * strings, field 3 is a bool, and anything else is skipped. readSytatoInfo is the static entry
 * point, and decode forwards to it. Both check a Robust patch hook first and return its result
 * when the hook handles the call.
 */
package app.sytato.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * SytatoInfo
 * -encoded-->
 * {1: "rtc_ext_info": string, 2: "sytato_id_str": string,
 * 3: "use_backup_stream": bool}
 */
public final class SytatoInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SytatoInfo readSytatoInfo(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80556);
        if (patchProxyResult.isSupported) {
            return (SytatoInfo) patchProxyResult.result;
        }

        SytatoInfo decoded = new SytatoInfo();
        // The marker from beginMessage must reach endMessage when nextTag reports -1; that ends
        // this message before the decoded object is returned.
        long startPos = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(startPos);
                return decoded;
            } else {
                switch (tag) {
                    case 1:
                        // Field 1 carries rtc_ext_info and field 2 carries the id, the reverse of
                        // their declaration order in SytatoInfo. If a field repeats, the last
                        // value is kept.
                        decoded.rtcExtInfo = ProtoHelper.readString(reader);
                        break;

                    case 2:
                        decoded.sytatoId = ProtoHelper.readString(reader);
                        break;

                    case 3:
                        // useBackupStream stays false, the Java default, when field 3 is absent.
                        decoded.useBackupStream = ProtoHelper.readBool(reader);
                        break;

                    default:
                        ProtoHelper.skipField(reader);
                        break;
                }
            }
        }
    }

    /**
     * Runs the instance patch hook, then delegates to readSytatoInfo.
     */
    @Override // app.accessibility.live.serialization.protobuf.reader.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80557);
        if (patchProxyResult.isSupported) {
            return (SytatoInfo) patchProxyResult.result;
        }
        return readSytatoInfo(reader);
    }
}
