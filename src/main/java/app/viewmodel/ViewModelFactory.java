package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Factory which receives [initializers] to be used when [create] call is invoked. */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Initializer<?>[] initializers;

    /**
     * Creates a factory with [initializers]. These [Initializer]s are used in [create] call.
     *
     * @param initializers [Initializer]s to be used in [create] call.
     */
    public ViewModelFactory(final Initializer<?>... initializers) {

        this.initializers = initializers;
    }

    /**
     * Creates a new instance of the given [modelClass].
     *
     * @param modelClass       a [Class] whose instance is requested
     * @param extras An instance of [CreationExtras] to pass to the factory function of an
     *                       [Initializer].
     * @return a newly created ViewModel
     * @throws IllegalArgumentException if no initializer has been provided or it fails to cast a
     *                                  ViewModel.
     */
    public final ViewModel create(final Class modelClass,
                                  final MutableCreationExtras extras) {
        ViewModel viewModel = null;
        // Every initializer is checked. When several share modelClass the last match wins, and a
        // later match returning a non-ViewModel clears an earlier hit.
        for (final Initializer<?> initializer : initializers) {
            // Matching is by identity of the Class object, so a subclass or superclass of
            // modelClass never matches.
            if (initializer.clazz == modelClass) {
                final Object invoke = initializer.factory.invoke(extras);
                if (invoke instanceof ViewModel) {
                    viewModel = (ViewModel) invoke;
                } else {
                    viewModel = null;
                }
            }
        }
        // Null covers both "no matching initializer" and "factory returned a non-ViewModel"; both
        // throw.
        if (viewModel != null) {
            return viewModel;
        } else {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // This overload always throws. Callers must use the one taking extras.
        throw new UnsupportedOperationException(
                "Factory.create(String) is unsupported.  This Factory requires "
                        + "`CreationExtras` to be passed into `create` method.");
    }

}
