// Stand-in for Firebase's ComponentContainer (v7.u_2, library copy, no behaviour).
package v7;

public interface u_2 {
}
