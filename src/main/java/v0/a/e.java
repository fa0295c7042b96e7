/*
 * Interface that extends LifecycleOwner and adds no members of its own.
 */
package v0.a;

import androidx.lifecycle.LifecycleOwner;

public interface e extends LifecycleOwner {
}
