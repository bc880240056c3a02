// Stand-in for play-services Tasks' Task (f6.g_2, library copy, no behaviour).
package f6;

public interface g_2 {
    Object i();
}
