/*
 * Declares an empty marker interface; implementers add no members.
 */
package live.linkinvite.callback

interface LinkEndListener
