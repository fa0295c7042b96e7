package app.config

import app.remote.firebase.FirebaseRepository

/**
 * On/off switches from remote config: a key is on when its value (remote, else the local
 * default) reads "true".
 */
class ConfigRepository private constructor() {

    fun isEnabled(key: String): Boolean = FirebaseRepository.getInstance().getConfig(key).toBoolean()

    companion object {
        private val sharedInstance by lazy { ConfigRepository() }

        fun getInstance(): ConfigRepository = sharedInstance
    }
}
