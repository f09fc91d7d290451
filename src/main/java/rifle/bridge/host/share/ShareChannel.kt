/*
 * Enumerates two share channels, SG and VA, with no extra data.
 */
package rifle.bridge.host.share

enum class ShareChannel { SG, VA }
