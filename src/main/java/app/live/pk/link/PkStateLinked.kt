/*
 * Member-less PkState for a linked PK; only its class distinguishes it.
 */
package app.live.pk.link

class PkStateLinked : PkState
