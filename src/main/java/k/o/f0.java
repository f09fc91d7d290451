package k.o;

/**
 * The lifecycle library's view model, under its shortened name: the view models written against
 * it are {@link androidx.lifecycle.ViewModel}s, kept by a ViewModelStore and cleared with it.
 */
public abstract class f0 extends androidx.lifecycle.ViewModel {
}
