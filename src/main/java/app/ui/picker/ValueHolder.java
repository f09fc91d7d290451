/*
 * Single mutable slot for one ItemMarker value; clear nulls it.
 */
package app.ui.picker;

public class ValueHolder<T extends ItemMarker> {
  public T value;

  public void setValue(T value) {
    this.value = value;
  }

  public void clear(){
    value=null;
  }
}
