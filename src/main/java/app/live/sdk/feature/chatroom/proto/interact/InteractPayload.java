package app.live.sdk.feature.chatroom.proto.interact;

import app.interact.model.GuestBattleInfo;
import app.interact.model.PaidStatus;
import app.interact.model.TeamFightInfo;

/**
 * The interact payload of a room message (decoded by InteractPayloadDecoder): the room's guest
 * battle, its team fight and the paid link status; a part the message lacks stays null.
 */
public class InteractPayload {
    public GuestBattleInfo sytaToRoom;
    public TeamFightInfo teamFightInfo;
    public PaidStatus paidStatus;
}
