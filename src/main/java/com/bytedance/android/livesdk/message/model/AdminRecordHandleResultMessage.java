package com.bytedance.android.livesdk.message.model;

import app.live.message.BaseMessage;
import message.type.MessageType;

/** The result of an admin's handling of a record, as the room's message decoder fills it. */
public class AdminRecordHandleResultMessage extends BaseMessage {
    public int handleType;

    public AdminRecordHandleResultMessage() {
        this.type = MessageType.ADMIN_RECORD_HANDLE_RESULT_MESSAGE;
    }
}
