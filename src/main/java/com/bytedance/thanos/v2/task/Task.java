/*
 * Base of the task types, holding the type code and the subprocess flag and writing them as the
 * leading parcel header.
 */
package com.bytedance.thanos.v2.task;

import android.os.Parcel;

public abstract class Task {
    public final boolean executeInSubProcess;
    public final int taskType;

    public Task(int taskType, boolean executeInSubProcess) {
        this.taskType = taskType;
        this.executeInSubProcess = executeInSubProcess;
    }

    public static final class TaskType {
        public static final int TYPE_REQUEST_AND_HANDLE_UPGRADE = 0;
        public static final int TYPE_HANDLE_UPGRADE = 1;
        public static final int TYPE_HANDLE_SINGLE_UPGRADE = 2;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.taskType);
        dest.writeByte((byte) (this.executeInSubProcess ? 1 : 0));
    }

    /**
     * Reads the int type, then the flag byte, mirroring writeToParcel; subclasses call this first.
     */
    public Task(Parcel in) {
        this.taskType = in.readInt();
        this.executeInSubProcess = in.readByte() != 0;
    }
}
