/*
 * Holds one read-only activity name, which may be left out when constructing.
 */
package app.chat.event

class ActivityHolder(val activityName: String = "")
