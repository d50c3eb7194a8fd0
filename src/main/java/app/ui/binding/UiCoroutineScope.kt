/*
 * A coroutine scope whose context combines the UI dispatcher with a replaceable Job. initScope
 * must set a Job before the context is read, because Default declares job as lateinit.
 * destroyScope cancels that Job, which also cancels coroutines launched in the scope, and resetJob
 * installs a fresh Job so the scope can be used again.
 */
package app.ui.binding

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher

interface UiCoroutineScope : CoroutineScope {

    var job: Job
    val uiDispatcher: CoroutineDispatcher

    fun cancelJob() = job.cancel()

    fun resetJob() {
        job = Job()
    }

    fun initScope() = resetJob()

    fun destroyScope() = cancelJob()

    override val coroutineContext: CoroutineContext
        get() = uiDispatcher.plus(job)

    class Default(override val uiDispatcher: CoroutineDispatcher): UiCoroutineScope{

        override lateinit var job: Job

        fun cancelScope() = cancelJob()

        fun resetScope() = resetJob()
    }
}
