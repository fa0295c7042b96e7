package app.datasource

/** The settings store under the name its callers use (the DataStore preferences of PreferencesKeys). */
typealias AppSettings = PreferencesKeys
