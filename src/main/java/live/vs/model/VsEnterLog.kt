/*
 * A type with no members, serving as VsEnterFilter's BaseFiller type argument.
 */
package live.vs.model

class VsEnterLog
