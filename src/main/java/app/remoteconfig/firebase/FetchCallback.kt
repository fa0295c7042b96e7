/*
 * Reacts to a finished fetch: only when it succeeded and the repository returns a config, two
 * tasks taken from the config are combined, further work is chained on the combination, and the
 * result is handed to an ActivationCallback on the main thread. A failed fetch or a null config
 * does nothing.
 */
package app.remoteconfig.firebase

import java.util.Arrays
import com.google.android.gms.tasks.OnCompleteListener
import w0.e.b.b.k.g0
import com.google.android.gms.tasks.Task
import w0.e.b.b.k.i0
import com.google.android.gms.tasks.TaskExecutors
import w0.e.b.b.k.n

class FetchCallback(val repository: FirebaseRepository) : OnCompleteListener<Void> {

  override fun onComplete(fetch: Task<Void>) {
    if (fetch.isSuccessful) {
      val config = repository.getRemoteConfig()
      if (config != null) {
        // wait for both the fetched and the activated configs, then activate
        val fetched = config.d.c()
        val activated = config.e.c()
        val tasks = Arrays.asList(fetched, activated)
        // The list always holds two entries, so the empty branch is never taken.
        val whenAll: Task<Void> = if (tasks.isEmpty()) {
          w0.e.b.b.d.n.f.e(null)
        } else {
          for (task in tasks) {
            if (task == null) {
              throw NullPointerException("null tasks are not accepted")
            }
          }
          val all = g0<Void>()
          val latch = n(tasks.size, all)
          for (task in tasks) {
            w0.e.b.b.d.n.f.a(task, latch)
          }
          all
        }
        whenAll.a(i0(tasks))
          .b(config.c, w0.e.c.m.h(config, fetched, activated))
          ?.a(TaskExecutors.MAIN_THREAD, ActivationCallback(this@FetchCallback))
      }
    }
  }
}
