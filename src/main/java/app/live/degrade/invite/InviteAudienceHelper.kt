package app.live.degrade.invite

/** Invites audience members to the talk room's seats. */
object InviteAudienceHelper {
    /** Told about the invites that the admin context sends (VoiceChatAdminContext.addListener). */
    interface Listener
}
