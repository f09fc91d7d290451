/*
 * Declares Handler2, an empty interface with no members to implement.
 */
package app.fenrazo.handler

interface Handler2
