/*
 * Counts one more retry; does nothing while instance.retryTask is null.
 */
package app.analysis

internal fun tries() {
    instance.retryTask?.addRetry()
}
