/*
 * RxJava consumer that sets the view model's loading flag to true on any value.
 */
package app.citymatch

import io.reactivex.functions.Consumer

class ErrorConsumer<T>(val viewModel: ChatMatchViewModel) : Consumer<T> {

    override fun accept(t: T) {
        viewModel.loadingLiveData.value = true
    }
}
