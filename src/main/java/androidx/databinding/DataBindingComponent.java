package androidx.databinding;

/**
 * The binding component the data binding build generates for each app; this app's layouts use
 * only static binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
