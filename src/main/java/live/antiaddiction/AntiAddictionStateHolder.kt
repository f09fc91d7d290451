/*
 * Declares a class with no members, used only as the scene parameter type of markRemindEventShown.
 */
package live.antiaddiction

class AntiAddictionStateHolder
