// Stand-in for Firebase transport's HTTP backend, merged into app.createscript.TaskDispatcher.
package transport;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

/**
 * Has no send method, unlike the real backend, so it makes no HTTP calls.
 */
public class TransportBackend {
    public int readTimeout;
    public Encoder encoder;

    public interface Encoder {
        void encode(Object payload, Writer writer) throws IOException;
    }

    public static final class Request {
        public URL url;
        public String apiKey;
        public Object payload;
    }

    public static final class Response {
        public final int code;
        public final URL redirect;
        public final long waitMillis;

        public Response(int code, URL redirect, long waitMillis) {
            this.code = code;
            this.redirect = redirect;
            this.waitMillis = waitMillis;
        }
    }
}
