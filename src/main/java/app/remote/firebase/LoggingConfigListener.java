/*
 * Completion listener that ConfigFetchListener attaches to the remote config activation task.
 * onComplete checks whether the task succeeded and reads the repository tag in either branch; it
 * changes no state.
 */
package app.remote.firebase;

public final class LoggingConfigListener implements com.google.android.gms.tasks.OnCompleteListener {
    public final FirebaseRepository repository;

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        if (task.isSuccessful()) {
            FirebaseRepository instance = FirebaseRepository.INSTANCE;
            String tag = FirebaseRepository.TAG;
        } else {
            FirebaseRepository instance = FirebaseRepository.INSTANCE;
            String tag = FirebaseRepository.TAG;
        }
    }

    public LoggingConfigListener(FirebaseRepository repository) {
        this.repository = repository;
    }
}
