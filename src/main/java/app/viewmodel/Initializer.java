package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a0_2$d;

import functions.UnaryFunction;

public final class Initializer<T extends ViewModel> {

    /** Type instance to be created by [factory]. */
    public final Class<T> clazz;
    /** Function which takes [CreationExtras] as parameter and returns instance of type {@code T}. */
    public final UnaryFunction<CreationExtras, T> factory;

    /**
     * Creates Initializer for given class. The factory function is always the same fixed one.
     *
     * @param clazz class of the ViewModel this initializer creates.
     */
    public Initializer(final Class clazz) {
        this.clazz = clazz;
        // Every Initializer shares this one factory whatever clazz is. The double cast only
        // satisfies the generic type and is unchecked.
        this.factory = (UnaryFunction<CreationExtras, T>) (UnaryFunction) a0_2$d.i;
    }
}
