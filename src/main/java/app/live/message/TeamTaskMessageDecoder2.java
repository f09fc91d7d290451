/*
 * Decodes a protobuf SytaToBattleTeamTaskMessage. Tag 1 is the common message data, tag 2 a team
 * task decoded by its generated decoder, and tag 3 a string stored in teamTaskJson. The decoded
 * task and the string are read from separate tags and set independently, so either, both or
 * neither may be present.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.depend.model.live._TeamTask_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class TeamTaskMessageDecoder2 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81116);
        if (proxy.isSupported) {
            return (SytaToBattleTeamTaskMessage) proxy.result;
        }
        // A static proxy check follows the instance one; a supported result from either returns
        // before any bytes are read.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81117);
        if (proxy2.isSupported) {
            return (SytaToBattleTeamTaskMessage) proxy2.result;
        }
        SytaToBattleTeamTaskMessage sytaToBattleTeamTaskMessage = new SytaToBattleTeamTaskMessage();
        // The position from beginMessage brackets this message and is passed back to endMessage.
        long position = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            // A tag of -1 ends the field list and returns the object as filled so far.
            if (nextTag == -1) {
                reader.endMessage(position);
                return sytaToBattleTeamTaskMessage;
            } else if (nextTag != 1) {
                if (nextTag != 2) {
                    if (nextTag != 3) {
                        // Unknown tags are skipped to keep the reader aligned.
                        ProtoHelper.skipField(reader);
                    } else {
                        // Stored as raw text; nothing here parses it into the teamTask field.
                        sytaToBattleTeamTaskMessage.teamTaskJson = ProtoHelper.readString(reader);
                    }
                } else {
                    // A repeated tag 2 replaces the earlier task.
                    sytaToBattleTeamTaskMessage.teamTask = _TeamTask_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                sytaToBattleTeamTaskMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            }
        }
    }

}
