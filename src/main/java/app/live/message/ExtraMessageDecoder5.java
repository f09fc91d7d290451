/*
 * Decodes a WatchInfoMessage from a ProtoReader2. Field 1 becomes baseMessage through the
 * common-data decoder. Fields 2, 3 and 4 are read as strings into desc, count and countWithBackup,
 * and any other field is skipped. Two PatchProxy checks come first: a supported instance result is
 * returned directly, and a supported static result is returned instead of decoding.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ExtraMessageDecoder5 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        WatchInfoMessage _object = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81418);
        if (proxyResult.isSupported) {
            return (WatchInfoMessage) proxyResult.result;
        }
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81419);
        if (!staticResult.isSupported) {
            _object = new WatchInfoMessage();
            // beginMessage and endMessage bracket the loop with the same token. An IOException
            // from any field read skips endMessage and propagates to the caller.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            if (tag != 4) {
                                ProtoHelper.skipField(reader);
                            } else {
                                // count and countWithBackup are stored as the read strings, with
                                // no numeric parsing here.
                                _object.countWithBackup = ProtoHelper.readString(reader);
                            }
                        } else {
                            _object.count = ProtoHelper.readString(reader);
                        }
                    } else {
                        _object.desc = ProtoHelper.readString(reader);
                    }
                } else {
                    _object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
            }
            reader.endMessage(token);
        } else {
            _object = (WatchInfoMessage) staticResult.result;
        }
        return _object;
    }
}
