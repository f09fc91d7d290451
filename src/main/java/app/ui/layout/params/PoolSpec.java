/*
 * Plain mutable entry; ResourceNames returns its label as a resource name.
 */
package app.ui.layout.params;

public class PoolSpec {
    public int kind;
    public String label;
    public int count;
    public boolean visible;
    public boolean selectable;
    public boolean expanded;
}
