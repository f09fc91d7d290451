/*
 * Stateless singleton item for rows that carry no data, like invite-more.
 */
package app.live.interact.invite

object Placeholder
