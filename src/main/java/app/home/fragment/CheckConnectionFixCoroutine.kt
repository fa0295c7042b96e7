package app.home.fragment

import app.analysis.AnalyticsLogger

suspend fun runCheckConnectionFix(fragment: CheckConnectionFragment2) {
    // The flag stays true for the whole test run, then clears.
    fragment.vm.started.getAndSet(true)
    fragment.runConnectionTests(fragment.requireContext())
    fragment.vm.started.getAndSet(false)
    AnalyticsLogger.logCount("click_fix_now")
}
