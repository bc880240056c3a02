// Stand-in for AndroidX ContentInfoCompat and its builders, merged into app.settings.SettingsCallbacks.
package viewsupport;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class ContentPayload {
    public interface Builder {
        void setLinkUri(Uri uri);

        void setExtras(Bundle extras);

        ContentPayload build();
    }

    /**
     * Both builders here drop the clip, source, link and extras; ContentInfoCompat's keep them.
     */
    public static final class PlatformBuilder implements Builder {
        public PlatformBuilder(ClipData clip, int source) {
        }

        public void setLinkUri(Uri uri) {
        }

        public void setExtras(Bundle extras) {
        }

        public ContentPayload build() {
            return new ContentPayload();
        }
    }

    public static final class LegacyBuilder implements Builder {
        public LegacyBuilder(ClipData clip, int source) {
        }

        public void setLinkUri(Uri uri) {
        }

        public void setExtras(Bundle extras) {
        }

        public ContentPayload build() {
            return new ContentPayload();
        }
    }
}
