/*
 * Runs one of two background jobs chosen by kind, and payload, value and items mean different
 * things per kind. Kind 0 takes an AppsRepository, a Boolean and a list of app names, and writes
 * the flag as 1 or 0 into column t_qq_3 of the InstalledApps rows matched by id. Kind 1 calls a
 * listener under a temporary thread name taken from payload and routes any IOException it raises
 * to a handler. Other kinds throw NullPointerException.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.home.repository.AppsRepository;
import app.monitor.db.InstalledAppsDao;

public final class SyncRunnable implements Runnable {
   public final Object items;
   public final Object payload;
   public final Object value;
   public final int kind;

   public SyncRunnable(int task, Object payload, Object value, Object items) {
      this.kind = task;
      this.payload = payload;
      this.value = value;
      this.items = items;
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0: {
            InstalledAppsDao dao = AppsRepository.databaseOf((AppsRepository) this.payload).installedAppsDao();
            int flag = ((Boolean) this.value).booleanValue() ? 1 : 0;
            Iterable<String> names = (List<String>) this.items;
            // row ids are the hash codes of the given names
            List<Integer> ids = new ArrayList<>(w0.e.b.b.d.n.f.a(names, 10));
            for (String name : names) {
               ids.add(name.hashCode());
            }
            dao.database.b();
            StringBuilder builder = v0.v.c0.b.a();
            builder.append("UPDATE InstalledApps SET t_qq_3 = ");
            builder.append("?");
            builder.append(" WHERE id in (");
            v0.v.c0.b.a(builder, ids.size());
            String sql = builder.append(")").toString();
            v0.x.a.d statement = dao.database.a(sql);
            // Parameter 1 is the flag and the ids follow from position 2, so three names bind
            // their hashes at 2, 3 and 4.
            statement.a(1, (long) flag);
            int index = 2;
            for (Integer id : ids) {
               if (id == null) {
                  statement.a(index);
               } else {
                  statement.a(index, (long) id.intValue());
               }
               index++;
            }
            dao.database.c();
            v0.x.a.g.h update = (v0.x.a.g.h) statement;
            try {
               update.b();
               dao.database.k();
            } finally {
               // Runs even when the update throws, pairing with the call made before the statement
               // was cast.
               dao.database.e();
            }
            return;
         }
         case 1: {
            String threadName = (String) this.payload;
            Thread currentThread = Thread.currentThread();
            String oldName = currentThread.getName();
            // The name is swapped only for the listener call and restored in the finally block,
            // even when an error is rethrown.
            currentThread.setName(threadName);
            try {
               a1.n1.h.o reader = (a1.n1.h.o) this.value;
               try {
                  a1.n1.h.g0 listener = reader.f_2.v;
                  listener.a((a1.n1.h.k0) this.items);
               } catch (Throwable error) {
                  // the listener call declares no IOException, so it is caught as Throwable and sorted here
                  if (!(error instanceof IOException)) {
                     throw error;
                  }
                  // The IOException goes with reader.f_2 to a handler instead of propagating, so
                  // run returns normally.
                  a1.n1.h.v.a(reader.f_2, (IOException) error);
               }
            } finally {
               currentThread.setName(oldName);
            }
            return;
         }
         default:
            throw null;
      }
   }
}
