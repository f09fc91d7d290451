/*
 * Declares an empty interface that has no members of its own.
 */
package app.monitor.check

interface PermissionChecker2
