/*
 * Read-only contract for a name and a string value.
 */
package app.net.url;

public interface NameValuePair  {
    String getName();
    String getValue();
}
