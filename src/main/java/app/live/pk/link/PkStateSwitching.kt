/*
 * Member-less PkState for a switching PK; only its class distinguishes it.
 */
package app.live.pk.link

class PkStateSwitching : PkState
