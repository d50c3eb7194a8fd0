package velvitro.reader_kotlin.ui.history.viewmodels

/**
 * Receives each history item id of a delete operation; performs no action.
 */
internal class DeleteItemsNotifier : suspend (String) -> Unit {

    override suspend operator fun invoke(value: String) {
    }
}
