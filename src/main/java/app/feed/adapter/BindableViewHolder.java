package app.feed.adapter;

/** A row that binds its own data when the list shows it (rows of view type 20000 of the search lists). */
public interface BindableViewHolder {
    void bind();
}
