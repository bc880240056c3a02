// Stand-in for the transport runtime's Clock (library copy, no behaviour).
package time;

public interface Clock {
}
