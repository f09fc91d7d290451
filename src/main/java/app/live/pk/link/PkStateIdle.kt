/*
 * Member-less PkState for an idle PK; only its class distinguishes it.
 */
package app.live.pk.link

class PkStateIdle : PkState
