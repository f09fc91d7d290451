/*
 * Member-less PkState for a reset PK; only its class distinguishes it.
 */
package app.live.pk.link

class PkStateReset : PkState
