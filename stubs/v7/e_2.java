// Stand-in for Firebase's ComponentFactory (v7.e_2, library copy, no behaviour).
package v7;

public interface e_2 {
    Object a(u_2 container);
}
