package app.log2;

/**
 * A view of the list screens' MVP: what a presenter binds and reports its model's results to.
 */
public interface BaseView {
}
