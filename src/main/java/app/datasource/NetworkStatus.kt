/*
 * A single-method contract that reports connectivity as a plain Boolean check that does not
 * suspend.
 */
package app.datasource

interface NetworkStatus {

    fun isOnline(): Boolean
}
