package com.bytedance.android.livesdkapi.depend.model.live;

/** The admin who recorded an admin record clip: the user id and the name shown as "@name". */
public class AdminRecordAdminInfo {
    public long uid;
    public String name;
}
