package b0.q;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

// Adapts androidx.lifecycle.MutableLiveData (lifecycle 2.3.1) under its obfuscated member names.
public class g0_2<T> extends MutableLiveData<T> {

    public g0_2() {
        super();
    }

    public g0_2(T value) {
        super(value);
    }

    public T d() {
        return getValue();
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void f(Observer<? super T> observer) {
        observeForever(observer);
    }

    public void i(Observer<? super T> observer) {
        removeObserver(observer);
    }

    public void j(T value) {
        postValue(value);
    }

    public void k(T value) {
        setValue(value);
    }
}
