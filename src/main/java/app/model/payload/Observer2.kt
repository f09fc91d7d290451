/*
 * Declares Observer2, an empty interface with no members to implement.
 */
package app.model.payload

interface Observer2
