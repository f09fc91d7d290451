/*
 * Read-only view of a network result: host, payload, load type, an int code and network type.
 */
package net.lorlenor;

public interface NetworkInfo2 {

    public String getHost();
    public Object getData();
    public String getLoadType();
    public int getCode();
    String getNetworkType();
}
