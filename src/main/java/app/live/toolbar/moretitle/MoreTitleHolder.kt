/*
 * Declares an empty singleton object with no members.
 */
package app.live.toolbar.moretitle

object MoreTitleHolder
