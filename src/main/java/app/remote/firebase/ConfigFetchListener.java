package app.remote.firebase;

/**
 * Runs when the fetch task finishes. Only when task.k() is true does it chain the next step on the
 * repository's remote config.
 */
public final class ConfigFetchListener implements com.google.android.gms.tasks.OnCompleteListener {
    public final FirebaseRepository repository;

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        FirebaseRepository repository = this.repository;
        if (task.k()) {
            FirebaseRepository instance = FirebaseRepository.INSTANCE;
            com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = repository.getRemoteConfig();
            // A null remote config skips the step without any error.
            if (remoteConfig != null) {
                // The two container tasks are combined and continued on remoteConfig.c.
                // LoggingConfigListener receives that final result.
                com.google.android.gms.tasks.Task<com.google.firebase.remoteconfig.internal.ConfigContainer> firstContainer = remoteConfig.d.b();
                com.google.android.gms.tasks.Task<com.google.firebase.remoteconfig.internal.ConfigContainer> secondContainer = remoteConfig.e.b();
                c0.d.b.d.c.n.e.w(firstContainer, secondContainer)
                        .g(remoteConfig.c, new c0.d.d.b0.b(remoteConfig, firstContainer, secondContainer))
                        .b(new LoggingConfigListener(repository));
            }
        } else {
            FirebaseRepository instance = FirebaseRepository.INSTANCE;
            String tag = FirebaseRepository.TAG;
            if (task.h() == null) {
                new Exception();
            }
        }
    }

    public ConfigFetchListener(FirebaseRepository repository) {
        this.repository = repository;
    }
}
