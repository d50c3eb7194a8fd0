/*
 * Contract base: input becomes a launch Intent, b may offer a ready result instead, and c maps the
 * returned code and Intent to output.
 */
package androidx.activity.result.f

import android.content.Context
import android.content.Intent

abstract class a<I, O> {
    abstract fun a(context: Context, input: I): Intent

    open fun b(context: Context, input: I): a_2<O>? = null

    abstract fun c(resultCode: Int, intent: Intent?): O

    class a_2<T>(
        private val a: T,
    ) {
        fun a(): T = a
    }
}
