/*
 * Wraps a permission monitor as a PermissionChecker2, adding no members.
 */
package app.permission.base

import app.monitor.check.PermissionChecker2

class PermissionMonitorListener(val monitor: BasePermissionMonitor) : PermissionChecker2
