/*
 * Member-less PkState for a cancelled PK; only its class distinguishes it.
 */
package app.live.pk.link

class PkStateCancelled : PkState
