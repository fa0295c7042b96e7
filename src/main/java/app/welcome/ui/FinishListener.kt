/*
 * Single callback for a fragment to report that its step has finished.
 */
package app.welcome.ui

interface FinishListener {
    fun onFinished()
}
