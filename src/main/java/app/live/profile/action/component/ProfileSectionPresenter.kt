package app.live.profile.action.component

import app.live.profile.action.base.ProfileHost

/**
 * The profile card's section presenter as the view factory makes it: bound to its host, with no
 * behaviour that any caller asks of it.
 */
class ProfileSectionPresenter(private val hostBehavior: ProfileHost)
