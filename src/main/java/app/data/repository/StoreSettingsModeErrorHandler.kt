/*
 * Flow error handler that prints the error's localized message and emits nothing downstream.
 */
package app.data.repository

import kotlinx.coroutines.flow.FlowCollector

class StoreSettingsModeErrorHandler : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
        println(error.localizedMessage)
    }
}
