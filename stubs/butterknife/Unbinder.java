// Replaces the view-binding library's handle (butterknife.Unbinder): clears what a binding set.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> {
    };
}
