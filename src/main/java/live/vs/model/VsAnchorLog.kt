/*
 * A type with no members, serving as VsAnchorFilter's BaseFiller type argument.
 */
package live.vs.model

class VsAnchorLog
