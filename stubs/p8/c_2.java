// Stand-in for Firebase's Publisher (p8.c_2, library copy, no behaviour).
package p8;

public interface c_2 {
}
