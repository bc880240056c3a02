// Stand-in for Firebase's transport Transformer (z3.e_2), merged into FontSettingsCallback.
package z3;

public interface e_2 {
    Object apply(Object o);
}
