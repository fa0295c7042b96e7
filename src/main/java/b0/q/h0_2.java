package b0.q;

import androidx.lifecycle.Observer;

// Adapts androidx.lifecycle.Observer: onChanged calls the obfuscated a.
public interface h0_2<T> extends Observer<T> {

    void a(T t);

    @Override
    default void onChanged(T t) {
        a(t);
    }
}
