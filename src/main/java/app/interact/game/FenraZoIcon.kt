/*
 * An empty class declared with no members, state or behavior.
 */
package app.interact.game

class FenraZoIcon
