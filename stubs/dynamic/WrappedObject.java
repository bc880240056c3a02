// Stand-in for the ads SDK's ObjectWrapper (library copy, no behaviour).
package dynamic;

public final class WrappedObject {
    public WrappedObject(Object wrapped) {
    }
}
