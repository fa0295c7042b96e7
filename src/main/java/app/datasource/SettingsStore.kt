package app.datasource

/** Another name callers use for the settings store: PreferencesKeys. */
typealias SettingsStore = PreferencesKeys
