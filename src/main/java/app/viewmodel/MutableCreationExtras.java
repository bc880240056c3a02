package app.viewmodel;

/**
 * [CreationExtras] implementation that provides mutable map behaviour of [CreationExtras]'s entries.
 *
 * @param initialExtras Initial [CreationExtras] to be placed in mutable version.
 */
public final class MutableCreationExtras extends CreationExtras{

    /**
     * Creates mutable copy of [initialExtras].
     *
     * @param initialExtras initial [CreationExtras] to make mutable copy of.
     */
    public MutableCreationExtras(final CreationExtras initialExtras) {
        super();
        // Only the entries present now are copied. Keys and values are shared with initialExtras,
        // not cloned.
        map.putAll(initialExtras.map);
    }

    /**
     * Creates mutable copy of empty [CreationExtras.Empty]. By default it contains no entries in map.
     */
    public MutableCreationExtras() {
        // Starts from the shared empty instance, so the map begins with no entries.
        this(CreationExtras.Empty.INSTANCE);
    }
}
