package app.remote.firebase;

/**
 * Runs when the fetch task finishes. Only when the task succeeded does it chain the next step on the
 * repository's remote config.
 */
public final class ConfigFetchListener implements com.google.android.gms.tasks.OnCompleteListener {
    public final FirebaseRepository repository;

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        FirebaseRepository repository = this.repository;
        if (task.isSuccessful()) {
            FirebaseRepository instance = FirebaseRepository.INSTANCE;
            com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = repository.getRemoteConfig();
            // A null remote config skips the step without any error.
            if (remoteConfig != null) {
                // The fetched values are activated. LoggingConfigListener receives that final
                // result.
                remoteConfig.activate().addOnCompleteListener(new LoggingConfigListener(repository));
            }
        } else {
            FirebaseRepository instance = FirebaseRepository.INSTANCE;
            String tag = FirebaseRepository.TAG;
            if (task.getException() == null) {
                new Exception();
            }
        }
    }

    public ConfigFetchListener(FirebaseRepository repository) {
        this.repository = repository;
    }
}
