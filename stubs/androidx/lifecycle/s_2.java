// Thin stand-in under R8's name for lifecycle's MutableLiveData (androidx.lifecycle.s_2), used in
// very many lines of the recovery screens: every member hands on to MutableLiveData
// (i postValue, k setValue, d getValue, e observe).
package androidx.lifecycle;

public class s_2<T> extends MutableLiveData<T> {
    public s_2() {
        super();
    }

    public s_2(T value) {
        super(value);
    }

    public final void i(T value) {
        postValue(value);
    }

    public final void k(T value) {
        setValue(value);
    }

    public final T d() {
        return getValue();
    }

    public final void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
