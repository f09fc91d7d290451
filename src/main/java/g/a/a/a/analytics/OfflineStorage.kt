/*
 * An empty class with no members and no state.
 */
package g.a.a.a.analytics

class OfflineStorage
