/*
 * Decodes a protobuf message into an InteractList whose items come from repeated tag 1. Each item
 * is decoded by InteractItemDecoder.decodeInteractItem on the same reader. decode first tries an
 * instance patch hook and then a static one, returning the first supported result before any bytes
 * are read.
 */
package app.live.interact.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class InteractListDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 4182);
        if (proxy.isSupported) {
            return (InteractList) proxy.result;
        }
        // Second hot-patch hook, registered for the static decoding path
        PatchProxyResult staticProxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 4183);
        if (staticProxy.isSupported) {
            return (InteractList) staticProxy.result;
        }
        InteractList interactList = new InteractList();
        // The list starts empty, so a message with no tag 1 yields an empty items list; items keep
        // wire order.
        interactList.items = new ArrayList();
        long limit = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                // Closing with the saved limit ends this message's scope once nextTag reports -1.
                reader.endMessage(limit);
                return interactList;
            } else if (nextTag != 1) {
                ProtoHelper.skipField(reader);
            } else {
                interactList.items.add(InteractItemDecoder.decodeInteractItem(reader));
            }
        }
    }
}
