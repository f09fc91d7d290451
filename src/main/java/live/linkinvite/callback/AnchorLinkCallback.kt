/*
 * Declares two boolean queries, isInviting and isEnabled, for implementers to answer.
 */
package live.linkinvite.callback

interface AnchorLinkCallback {


     fun isInviting(): Boolean


     fun isEnabled(): Boolean
}
