package app.core.view;

import android.view.View;

/** Something that holds a view tree and finds views in it by id. */
public interface ViewHost {
    <T extends View> T findViewById(int id);
}
