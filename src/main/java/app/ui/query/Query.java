package app.ui.query;

import android.view.View;
import android.widget.TextView;

/**
 * Chained view lookups and settings for a presenter's view: id() gives a Query on the
 * child with that id (whose view is null when there is none); the setters act on the current
 * view and do nothing on a missing one.
 */
public class Query {
    private final View view;

    public Query(View view) {
        this.view = view;
    }

    public Query id(int id) {
        return new Query(view == null ? null : view.findViewById(id));
    }

    public View view() {
        return view;
    }

    public Query text(CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public Query text(int resId) {
        if (view instanceof TextView) {
            ((TextView) view).setText(resId);
        }
        return this;
    }

    public Query click(View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public Query visibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }
}
