/*
 * Decodes one protobuf message into an EnterRoomExtra after the instance and static PatchProxy
 * hooks both decline. Tags go through a chain of inequality tests. Tag 1 goes to diggColor, 2 to
 * payScores, 3 to a nested message through ExtendedMessageDecoder4, 4 to isOfficialChannel and 6
 * to a ConnectPage built from the reader. Every other tag, tag 5 included, is skipped.
 */
package app.live.chatroom.proto;

import com.bytedance.android.livesdk.chatroom.model.ConnectPage;
import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.message.ExtendedMessageDecoder4;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class EnterRoomExtraDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.runtime.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        EnterRoomExtra enterRoomExtra;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38970);
        if (proxy.isSupported) {
            enterRoomExtra = (EnterRoomExtra) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 38971);
            if (proxy2.isSupported) {
                enterRoomExtra = (EnterRoomExtra) proxy2.result;
            } else {
                EnterRoomExtra enterRoomExtra2 = new EnterRoomExtra();
                long mark = reader.beginMessage();
                while (true) {
                    int nextTag = reader.nextTag();
                    if (nextTag == -1) {
                        break;
                    } else if (nextTag != 1) {
                        if (nextTag != 2) {
                            if (nextTag != 3) {
                                if (nextTag != 4) {
                                    if (nextTag != 6) {
                                        // Reached for any tag outside 1, 2, 3, 4 and 6; skipField
                                        // consumes the field so the loop can continue with the
                                        // following tag.
                                        ProtoHelper.skipField(reader);
                                    } else {
                                        // ConnectPage is constructed from the reader itself; a
                                        // repeated tag 6 replaces the earlier instance.
                                        enterRoomExtra2.mConnectPage = new ConnectPage(reader);
                                    }
                                } else {
                                    enterRoomExtra2.isOfficialChannel = ProtoHelper.readBool(reader);
                                }
                            } else {
                                enterRoomExtra2.memberMessage = ExtendedMessageDecoder4.decodeExtendedMessage(reader);
                            }
                        } else {
                            enterRoomExtra2.payScores = ProtoHelper.readInt64(reader);
                        }
                    } else {
                        // diggColor is read as a 64-bit value and narrowed to int, which keeps the
                        // low 32 bits: 4294901760 (0xFFFF0000) becomes -65536.
                        enterRoomExtra2.diggColor = (int) ProtoHelper.readInt64(reader);
                    }
                }
                reader.endMessage(mark);
                enterRoomExtra = enterRoomExtra2;
            }
        }
        return enterRoomExtra;
    }
}
