package app.ads.event.log

/**
 * Posted on the event bus when the current user's info changed (e.g. the account was banned and
 * logged out), so pages showing the user refresh.
 */
class UserInfoChangedEvent
