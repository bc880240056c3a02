// Stand-in for Firebase transport's log-response parser, merged into app.createscript.TaskDispatcher.
package parsing;

import java.io.Reader;

public final class ResponseParser {
    public long waitMillis;

    public static ResponseParser parse(Reader reader) {
        return new ResponseParser();
    }
}
