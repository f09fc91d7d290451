/*
 * Empty abstract AppCompatActivity base; it declares no members of its own.
 */
package app.ui.dialog2;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseDialogActivity extends AppCompatActivity {
}
