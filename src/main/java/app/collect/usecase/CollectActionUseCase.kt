/*
 * Holds the CollectRepository that CollectActionInvoke calls for collect requests.
 */
package app.collect.usecase

import app.collect.CollectRepository

class CollectActionUseCase(collectRepository: CollectRepository) {

    @JvmField
    val repository = collectRepository
}
