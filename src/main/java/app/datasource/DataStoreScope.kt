package app.datasource

/** The scope the settings writes are launched in: PreferencesKeys' single background thread. */
typealias DataStoreScope = PreferencesKeys
