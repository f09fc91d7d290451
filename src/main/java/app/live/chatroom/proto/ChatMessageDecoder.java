/*
 * Decodes one protobuf message from a ProtoReader2 into an EndingPageResponse. decode first offers
 * the call to two PatchProxy hooks, an instance one and then a static one, and returns the first
 * result marked isSupported. Otherwise it walks the message tag by tag, fills one field per known
 * tag and skips the rest. Each tag-1 field is decoded as a SytaToInfo and appended to users, so
 * users keeps the order of the wire.
 */
package app.live.chatroom.proto;

import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.platform.model.SytaToInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class ChatMessageDecoder implements ProtoDecoder {
    /**
     * Redirect handle passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.proto.runtime.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        EndingPageResponse endingPageResponse;
        // When this hook reports isSupported, its result is returned as is and nothing is read
        // from the reader here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39020);
        if (proxy.isSupported) {
            endingPageResponse = (EndingPageResponse) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39021);
            if (proxy2.isSupported) {
                endingPageResponse = (EndingPageResponse) proxy2.result;
            } else {
                EndingPageResponse result = new EndingPageResponse();
                // users is created before any tag is read, so a message with no tag-1 fields
                // yields an empty list rather than null.
                result.users = new ArrayList();
                // The mark from beginMessage is handed back to endMessage after the loop; the loop
                // stops when nextTag returns -1.
                long mark = reader.beginMessage();
                while (true) {
                    int nextTag = reader.nextTag();
                    if (nextTag == -1) {
                        break;
                    } else if (nextTag != 1) {
                        switch (nextTag) {
                            case 2:
                                // Scalar tags overwrite on repeat, so if tag 2 appears twice the
                                // later value wins; a field whose tag never appears keeps its Java
                                // default (false, 0 or null).
                                result.hasMore = ProtoHelper.readBool(reader);
                                break;
                            case 3:
                                result.totalCount = ProtoHelper.readInt64(reader);
                                break;
                            case 4:
                                result.nextCursor = ProtoHelper.readString(reader);
                                break;
                            case 5:
                                result.displayText = _Text_ProtoDecoder.decodeStatic(reader);
                                break;
                            case 6:
                                // SytaToInfo reads its own fields from the reader through its
                                // constructor.
                                result.waitingUser = new SytaToInfo(reader);
                                break;
                            case 7:
                                result.sortStrategy = ProtoHelper.readInt32(reader);
                                break;
                            case 8:
                                result.now = ProtoHelper.readInt64(reader);
                                break;
                            default:
                                // Tags with no case, such as 9, are consumed by skipField so the
                                // loop can go on to the next tag.
                                ProtoHelper.skipField(reader);
                                break;
                        }
                    } else {
                        result.users.add(new SytaToInfo(reader));
                    }
                }
                reader.endMessage(mark);
                endingPageResponse = result;
            }
        }
        return endingPageResponse;
    }
}
