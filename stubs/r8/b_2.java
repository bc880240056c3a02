// Stand-in for Firebase's Provider (r8.b_2).
package r8;

public interface b_2 {
    Object get();
}
