/*
 * Decodes RoomSytaToSyncData messages by passing each field 1 entry through the AnchorLinkUser
 * decoder into mLinkUsers and skipping all other fields. decode defers to decodeStatic, and both
 * return PatchProxy's result instead whenever it reports the call as supported.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.bytedance.android.live.renberex.multianchor.model._AnchorLinkUser_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Decodes RoomSytaToSyncData, where field 1 repeats once per linked user.
 */
@Keep
public final class _RoomSytaToSyncData_ProtoDecoder implements ProtoDecoder<RoomSytaToSyncData> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RoomSytaToSyncData decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheDataContext}, null, changeQuickRedirect, true, 89717);
        if (result.isSupported) {
            return (RoomSytaToSyncData) result.result;
        }
        RoomSytaToSyncData roomSytaToSyncData = new RoomSytaToSyncData();
        // The list is created before reading, so a message with no field 1 yields an empty list,
        // not null. Entries keep their wire order: users A then B give [A, B].
        roomSytaToSyncData.mLinkUsers = new ArrayList<>();
        // The long returned here is kept for endMessage, which must run once nextTag returns -1 so
        // the reader leaves this message's scope.
        long c = cacheDataContext.beginMessage();
        while (true) {
            int f = cacheDataContext.nextTag();
            if (f == -1) {
                cacheDataContext.endMessage(c);
                return roomSytaToSyncData;
            } else if (f != 1) {
                ProtoHelper.skipField(cacheDataContext);
            } else {
                roomSytaToSyncData.mLinkUsers.add(_AnchorLinkUser_ProtoDecoder.decodeStatic(cacheDataContext));
            }
        }
    }

    @Override
    public final RoomSytaToSyncData decode(ProtoReader2 cacheDataContext) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheDataContext}, this, changeQuickRedirect, false, 89716);
        if (result.isSupported) {
            return (RoomSytaToSyncData) result.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
