// Stand-in for Firebase transport's dropped-event record (f4.c_2) and its reasons (a_2), merged
// into app.createscript.CallbackAdapter.
package f4;

public final class c_2 {
    public enum a_2 {
        MESSAGE_TOO_OLD
    }
}
