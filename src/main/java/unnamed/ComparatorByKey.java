/*
 * Packs fourteen comparison cases into one Comparator class, picked by kind at construction. Each
 * case casts both arguments to an expected type, takes a key from them and hands the two keys to
 * f.a. A kind outside 0 to 13 throws a NullPointerException, and arguments of the wrong type fail
 * with a ClassCastException.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.util.Comparator;

import rewarded.model.RewardedRecord;
import app.vpn.share.AppInfo;

public final class ComparatorByKey<T> implements Comparator<T> {
   
   public final int kind;
   
   @Override
   public final int compare(T a, T a2) {
      switch (kind) {
         case 0:
            // Cases 0 and 12 pass the second argument's record time first, swapping the argument
            // order that most other cases use; records timed 5 and 9 are handed over as 9, then 5.
            return w0.e.b.b.d.n.f.a((Comparable) ((RewardedRecord.Record) a2).getRecordTime(),
                    (Comparable) ((RewardedRecord.Record) a).getRecordTime());
         
         case 1:
            return w0.e.b.b.d.n.f.a((Comparable) ((AppInfo) a).getPackageName(),
                    (Comparable) ((AppInfo) a2).getPackageName());
         
         case 2:
            return w0.e.b.b.d.n.f.a((Comparable) ((AppInfo) a).getPackageName(),
                    (Comparable) ((AppInfo) a2).getPackageName());
         
         case 3:
            return w0.e.b.b.d.n.f.a((Comparable) ((String) a), (Comparable) ((String) a2));
         
         case 4:
            return w0.e.b.b.d.n.f.a((Comparable) ((String) a), (Comparable) ((String) a2));
         
         case 5:
            return w0.e.b.b.d.n.f.a((Comparable) ((String) a), (Comparable) ((String) a2));
         
         case 6:
            return w0.e.b.b.d.n.f.a((Comparable) ((String) a), (Comparable) ((String) a2));
         
         case 7:
            // String.valueOf turns a null app name into the text "null", so this case never hands
            // a null key to f.a, unlike cases 10 and 11.
            return w0.e.b.b.d.n.f.a((Comparable) String.valueOf((Object) ((AppInfo) a).getAppName()),
                    (Comparable) String.valueOf((Object) ((AppInfo) a2).getAppName()));
         
         case 8:
            return w0.e.b.b.d.n.f.a((Comparable) ((String) a), (Comparable) ((String) a2));
         
         case 9:
            return w0.e.b.b.d.n.f.a((Comparable) ((String) a), (Comparable) ((String) a2));
         
         case 10:
            return w0.e.b.b.d.n.f.a((Comparable) ((AppInfo) a).getAppName(),
                    (Comparable) ((AppInfo) a2).getAppName());
         
         case 11:
            return w0.e.b.b.d.n.f.a((Comparable) ((AppInfo) a).getAppName(),
                    (Comparable) ((AppInfo) a2).getAppName());
         
         case 12:
            return w0.e.b.b.d.n.f.a((Comparable) ((RewardedRecord.Record) a2).getRecordTime(),
                    (Comparable) ((RewardedRecord.Record) a).getRecordTime());
         
         case 13:
            Constructor constructor = (Constructor) a2;
            // Both constructors are passed to f.a with the label "it" before use; the key is the
            // parameter count, and the second argument's count goes first, as in cases 0 and 12.
            w0.e.b.b.d.n.f.a((Object) constructor, "it");
            Integer length = constructor.getParameterTypes().length;
            Constructor constructor2 = (Constructor) a;
            w0.e.b.b.d.n.f.a((Object) constructor2, "it");
            return w0.e.b.b.d.n.f.a((Comparable) length,
                    (Comparable) Integer.valueOf(constructor2.getParameterTypes().length));
         
         default:
            throw null;
      }
   }
   
   public ComparatorByKey(final int kind) {
      this.kind = kind;
   }
}
