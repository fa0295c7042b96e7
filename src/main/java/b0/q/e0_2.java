package b0.q;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

// Adapts androidx.lifecycle.MediatorLiveData (lifecycle 2.3.1) under its obfuscated member names.
public class e0_2<T> extends MediatorLiveData<T> {

    public e0_2() {
        super();
    }

    public <S> void l(LiveData<S> source, Observer<? super S> onChanged) {
        addSource(source, onChanged);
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
