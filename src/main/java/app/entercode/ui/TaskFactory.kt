/*
 * Returns a new FaqFragment from each createSession call.
 */
package app.entercode.ui

class TaskFactory {
    fun createSession(): FaqFragment = FaqFragment()
}
