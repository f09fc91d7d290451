/*
 * An empty, deprecated interface with no members, so it places no requirements on implementers.
 */
package app.account;

@Deprecated
public interface LegacyAccountApi {

}
