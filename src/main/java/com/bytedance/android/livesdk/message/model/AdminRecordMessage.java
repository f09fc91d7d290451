package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.model.live.AdminRecordAdminInfo;
import com.bytedance.android.livesdkapi.depend.model.live.PublishItemTextExtraInfo;

import java.util.List;

import app.live.message.BaseMessage;
import message.type.MessageType;

/**
 * A clip that an admin recorded in the room, as AdminRecordMessageDecoder fills it: the admin, the
 * item and draft ids, the text with its extra infos, and the clip's play url once it is fetched.
 */
public class AdminRecordMessage extends BaseMessage {
    public AdminRecordAdminInfo admin;
    public long item_id;
    public long draft_id;
    public String videoText;
    public List<PublishItemTextExtraInfo> textDescInfos;
    public String videoUrl;

    public AdminRecordMessage() {
        this.type = MessageType.ADMIN_RECORD_MESSAGE;
    }
}
