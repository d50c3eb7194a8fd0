/*
 * Holds a value that take returns once; every later call returns null.
 */
package app.ui.binding

open class SingleUseValue<T>(private val value: T) {
    private var consumed = false

    fun take(): T? = if (consumed) null else value.also { consumed = true }
}
