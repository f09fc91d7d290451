/*
 * Declares an empty landscape-mode class with no members.
 */
package live.landscape.mode

class LandscapeModeConstants
