package app.analysis

/**
 * Kotlin callers use the Java singleton AnalyticsLogger as an object (AnalyticsLogger.logCount(...),
 * AnalyticsLogger.launch { }): this value of the same name stands for AnalyticsLogger.INSTANCE.
 */
val AnalyticsLogger: AnalyticsLogger get() = app.analysis.AnalyticsLogger.INSTANCE

/** Kotlin callers that write AnalyticsLogger.INSTANCE reach the value above through this. */
val AnalyticsLogger.INSTANCE: AnalyticsLogger get() = this
