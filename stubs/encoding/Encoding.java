// Stand-in for Firebase transport's Encoding, merged into app.createscript.TaskDispatcher.
package encoding;

public final class Encoding {
}
