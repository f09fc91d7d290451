/*
 * Declares an empty singleton object that has no members or state.
 */
package live.privilege.chat

object SettingItem2
