// Stand-in for Firebase transport's Encoding (z3.b_2), merged into app.createscript.CallbackAdapter.
package z3;

public final class b_2 {
}
