/*
 * An empty interface that declares no methods or constants, so implementing it adds only the type.
 */
package vod.base;

public interface VodTag {
}
