package app.live.room.config;

/** The calling state of an invite that the host hands to the short-video side (setInviteCallingStatus). */
public class InviteCallingStatus {
}
