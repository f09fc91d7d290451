/*
 * Base for a group of dialogs sharing one view, kept in a set.
 */
package app.ui.picker;

import android.app.Dialog;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public abstract class DialogGroup {
  public View view;
  public Set<Dialog> dialogs = new HashSet<>();

}
