/*
 * Log data holding a possibly null source channel, which SourceChannelFilter is set with.
 */
package live.log.model

class SourceChannelLog(val channel: String?)
