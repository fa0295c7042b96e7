package v0.a;

import androidx.activity.OnBackPressedDispatcher;

import v0.m.d.z;

public class d implements a {
   public final OnBackPressedDispatcher f;
   public final z e;

   public d(OnBackPressedDispatcher dispatcher, z callback) {
      this.f = dispatcher;
      this.e = callback;
   }

   /**
    * Removes the link from both sides: dispatcher collection and callback's own list.
    */
   @Override
   public void cancel() {
      this.f.b_3.remove(this.e);
      this.e.b.remove(this);
   }
}
