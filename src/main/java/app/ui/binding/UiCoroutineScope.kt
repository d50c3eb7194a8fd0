package app.ui.binding

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.a0
import kotlinx.coroutines.c2

interface UiCoroutineScope : CoroutineScope {

    var job: Job
    val uiDispatcher: a0

    fun cancelJob() = job.cancel()

    fun resetJob() {
        job = c2.b(null, 1, null)
    }

    override val coroutineContext: CoroutineContext
        get() = uiDispatcher.plus(job)

    class Default(override val uiDispatcher: a0): UiCoroutineScope{

        override lateinit var job: Job

        fun cancelScope() = cancelJob()

        fun resetScope() = resetJob()
    }
}
