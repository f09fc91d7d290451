/*
 * Marker interface with no methods, implemented by ManagerHolder.
 */
package app.download;

public
interface ManagerOwner {

}
