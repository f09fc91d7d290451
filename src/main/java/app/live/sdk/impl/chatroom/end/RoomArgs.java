package app.live.sdk.impl.chatroom.end;

import app.live.chatroom.proto.RoomEnterData;

/** The arguments a room session was entered with: the enter data of the room. */
public class RoomArgs {
    public RoomEnterData enterData;

    public RoomArgs() {
    }

    public RoomArgs(RoomEnterData enterData) {
        this.enterData = enterData;
    }
}
