/*
 * Wraps one LinkPlayerInfo in an item holding a single read-only field.
 */
package app.live.interact.invite

import app.sytato.platform.model.LinkPlayerInfo

class InviteItem(val info: LinkPlayerInfo)
