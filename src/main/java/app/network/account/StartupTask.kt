/*
 * Declares StartupTask, an empty marker interface with no members.
 */
package app.network.account

interface StartupTask
