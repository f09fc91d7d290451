/*
 * Decodes a SocialMessage from a ProtoReader2. Field 1 gives base data and field 2 a user object.
 * Fields 3 and 4 give the target id and relation type as 64-bit values, and field 5 gives a note
 * string. Other tags are skipped, and a -1 tag ends the loop. Two PatchProxy checks run first, an
 * instance one and a static one, and a supported result from either is returned without decoding.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class UserMessageDecoder5 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        SocialMessage _object = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81367);
        if (proxyResult.isSupported) {
            return (SocialMessage) proxyResult.result;
        }
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81366);
        if (!staticResult.isSupported) {
            _object = new SocialMessage();
            long token = reader.beginMessage();
            // The nested if/else chain tests tags 1 to 5 in turn and works like a switch. Each tag
            // reaches one branch, and a repeated tag overwrites the earlier value.
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            if (tag != 4) {
                                if (tag != 5) {
                                    ProtoHelper.skipField(reader);
                                } else {
                                    _object.note = ProtoHelper.readString(reader);
                                }
                            } else {
                                _object.relationType = ProtoHelper.readInt64(reader);
                            }
                        } else {
                            _object.targetId = ProtoHelper.readInt64(reader);
                        }
                    } else {
                        // Field 2 is handed to the user decoder as a nested message rather than
                        // read as a scalar.
                        _object.user = _User_ProtoDecoder.decodeStatic(reader);
                    }
                } else {
                    _object.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
            }
            // endMessage must receive the token from beginMessage. If a read throws, this call is
            // skipped and the IOException reaches the caller.
            reader.endMessage(token);
        } else {
            _object = (SocialMessage) staticResult.result;
        }
        return _object;
    }
}
