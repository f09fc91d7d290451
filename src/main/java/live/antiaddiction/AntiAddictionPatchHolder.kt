/*
 * Declares a class with no members, used only as a parameter type by the manager's
 * markRemindEventShown.
 */
package live.antiaddiction

class AntiAddictionPatchHolder
