/*
 * Holds a ViewModelStore in a public mutable field that is null until assigned.
 */
package v0.a;

import androidx.lifecycle.ViewModelStore;

public final class c {
   public ViewModelStore a;
}
