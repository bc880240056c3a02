// Stand-in for play-services Tasks' completion listener holder (f6.q, library copy, no behaviour).
package f6;

public final class q {
    public Object i;
    public e_2 j;
}
