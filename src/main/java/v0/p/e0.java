package v0.p;

import androidx.lifecycle.Observer;

// Adapts androidx.lifecycle.Observer (build B name): onChanged calls the obfuscated a.
public interface e0<T> extends Observer<T> {

    void a(T t);

    @Override
    default void onChanged(T t) {
        a(t);
    }
}
