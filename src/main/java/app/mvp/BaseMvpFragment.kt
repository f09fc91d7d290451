package app.mvp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A fragment with a presenter: createPresenter() makes it in onCreate; the fragment (its view V)
 * is attached to it while the fragment's view exists.
 */
abstract class BaseMvpFragment<V : BaseView, P : BasePresenter<V>> : Fragment() {
    lateinit var presenter: P
        private set

    abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this as V)
    }

    override fun onDestroyView() {
        presenter.detachView(false)
        super.onDestroyView()
    }
}
