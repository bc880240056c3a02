// Stand-in for play-services Tasks' OnCompleteListener (f6.e_2, library copy, no behaviour).
package f6;

public interface e_2 {
    void d(Object task);
}
