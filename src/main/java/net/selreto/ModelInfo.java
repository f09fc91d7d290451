/*
 * Plain holder whose name starts empty and whose path starts null.
 */
package net.selreto;

public class ModelInfo {
    public String name = "";

    public String path;
}
