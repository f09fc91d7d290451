/*
 * Plain holder pairing a tag, which starts empty, with a url, which starts null.
 */
package net.selreto;

public class UrlHolder {
    public String tag = "";

    public String url;

    public UrlHolder() {
    }
}
