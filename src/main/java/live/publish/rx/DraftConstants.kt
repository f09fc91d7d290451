/*
 * Declares an empty singleton object with no members or state.
 */
package live.publish.rx

object DraftConstants
