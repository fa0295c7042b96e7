/*
 * Cancellation handle that links an OnBackPressedCallback to its dispatcher. cancel calls remove
 * with the callback on the dispatcher's b_3 and with this handle on the callback's b.
 */
package v0.a;

import androidx.activity.OnBackPressedDispatcher;

import androidx.activity.OnBackPressedCallback;

public class d implements a {
   public final OnBackPressedDispatcher f;
   public final OnBackPressedCallback e;

   public d(OnBackPressedDispatcher dispatcher, OnBackPressedCallback callback) {
      this.f = dispatcher;
      this.e = callback;
   }

   @Override
   public void cancel() {
      this.f.b_3.remove(this.e);
      this.e.b.remove(this);
   }
}
