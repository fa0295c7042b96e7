/*
 * Reacts to a failed Play services task by kind. Kind 0 only checks its inputs and otherwise does
 * nothing, kind 1 offers null into the Channel held as owner, and other kinds throw a
 * NullPointerException.
 */
package unnamed;

import kotlinx.coroutines.channels.Channel;

public final class FailureCallback implements com.google.android.gms.tasks.OnFailureListener {
   public final int kind;
   public final Object owner;
   
   @Override
   public final void onFailure(Exception exc) {
      int i = kind;
      if (i == 0) {
         // A null exception leads to a call of f.c with the parameter name, followed by a
         // NullPointerException.
         if (exc == null) {
            w0.e.b.b.d.n.f.c("e");
            throw null;
         }
         if (owner.getClass().getSimpleName() == null) { // the activity's tag is its simple class name
            w0.e.b.b.d.n.f.c("tag");
            throw null;
         }
         return;
      } else if (i == 1) {
         if (exc == null) {
            w0.e.b.b.d.n.f.c("exception");
            throw null;
         }
         ((Channel) owner).offer(null);
         return;
      } else {
         throw null;
      }
   }
   
   public FailureCallback(int i, Object obj) {
      this.kind = i;
      this.owner = obj;
   }
}
