// Stand-in for Kotlin's Charsets (da.a_2): a is UTF-8.
package da;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
