/*
 * Plain holder for one name, which starts as an empty string.
 */
package net.selreto;

public class NameHolder {
    public String name = "";

    public NameHolder() {
    }
}
