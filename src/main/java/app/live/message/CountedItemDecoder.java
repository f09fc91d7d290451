/*
 * Reads one protobuf-encoded UpgradePrivilege record field by field into a new object: a string
 * content from tag 1, a string description from tag 2 and an int32 buttonType from tag 3. The
 * instance decode method, reached through the ProtoDecoder interface, forwards to the static
 * decodeBody once PatchProxy has had a chance to supply the result.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Decodes a CyvaLiaMessage.UpgradePrivilege; decodeBody is static so other decoders can call it
 * for nested records.
 */
public final class CountedItemDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static CyvaLiaMessage.UpgradePrivilege decodeBody(ProtoReader2 reader) throws IOException {
        // PatchProxy.proxy is asked first, and when it reports isSupported its result is returned
        // and none of the decoding below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80978);
        if (proxyResult.isSupported) {
            return (CyvaLiaMessage.UpgradePrivilege) proxyResult.result;
        }

        CyvaLiaMessage.UpgradePrivilege result = new CyvaLiaMessage.UpgradePrivilege();
        // The token returned here goes to endMessage after the loop, so the two calls bracket this
        // record's fields; if a read throws, endMessage is skipped and the IOException propagates.
        long token = reader.beginMessage();
        while (true) {
            // A tag of -1 ends the loop. If a tag appears twice, it is read again and the later
            // value overwrites the earlier one.
            int tag = reader.nextTag();
            if (tag == -1) break;

            switch (tag) {
                case 1:
                    result.content = ProtoHelper.readString(reader);
                    break;
                case 2:
                    result.description = ProtoHelper.readString(reader);
                    break;
                case 3:
                    result.buttonType = ProtoHelper.readInt32(reader);
                    break;
                default:
                    // Unrecognised tags are skipped rather than rejected, so a record that carries
                    // extra fields still decodes.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return result;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80979);
        if (proxyResult.isSupported) {
            return (CyvaLiaMessage.UpgradePrivilege) proxyResult.result;
        }

        return decodeBody(reader);
    }
}
