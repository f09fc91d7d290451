/*
 * Declares an empty class with no members.
 */
package hybrid.route

class HybridRouteFlagsA
