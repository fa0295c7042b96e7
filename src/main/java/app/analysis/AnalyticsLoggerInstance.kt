package app.analysis

/**
 * Kotlin callers use the Java singleton AnalyticsLogger as an object (AnalyticsLogger.logCount(...),
 * AnalyticsLogger.launch { }): this value of the same name stands for AnalyticsLogger.INSTANCE.
 */
val AnalyticsLogger: AnalyticsLogger get() = app.analysis.AnalyticsLogger.INSTANCE
