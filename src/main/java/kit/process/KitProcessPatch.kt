/*
 * Declares an empty class with no members or behaviour.
 */
package kit.process

class KitProcessPatch
