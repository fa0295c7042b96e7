package app.remote.firebase;

/**
 * Runs when the fetch task finishes. Only when task.k() is true does it chain the next step on the
 * repository's remote config.
 */
public final class ConfigFetchListener implements c0.d.b.d.i.d {
    public final FirebaseRepository repository;

    @Override
    public final void a(c0.d.b.d.i.i task) {
        FirebaseRepository repository = this.repository;
        if (task.k()) {
            FirebaseRepository instance = FirebaseRepository.INSTANCE;
            c0.d.d.b0.e remoteConfig = repository.getRemoteConfig();
            // A null remote config skips the step without any error.
            if (remoteConfig != null) {
                // The two container tasks are combined and continued on remoteConfig.c.
                // LoggingConfigListener receives that final result.
                c0.d.b.d.i.i<c0.d.d.b0.n.h> firstContainer = remoteConfig.d.b();
                c0.d.b.d.i.i<c0.d.d.b0.n.h> secondContainer = remoteConfig.e.b();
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
