/*
 * Holds the content URI, description and optional link URI of committed content behind one
 * interface, choosing the implementation by platform level. From API 25, ContentInfoApi25
 * delegates to a platform InputContentInfo, so permission requests reach the platform. Below that,
 * ContentInfoBase only stores the three values, does nothing on requestPermission and returns null
 * from getInfoObject. Callers read everything through impl.
 */
package input.content;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ContentInfoCompat {

    public final ContentInfoImpl impl;

    public ContentInfoCompat(@NonNull Uri contentUri,
                             @NonNull ClipDescription description, @Nullable Uri linkUri) {
        // InputContentInfo exists only from API 25, so older devices get the plain holder.
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new ContentInfoApi25(contentUri, description, linkUri);
        } else {
            impl = new ContentInfoBase(contentUri, description, linkUri);
        }
    }

    /**
     * Wraps an already built API 25 implementation, such as one made from a platform
     * InputContentInfo received from the input method.
     */
    public ContentInfoCompat(@NonNull ContentInfoApi25 impl) {
        this.impl = impl;
    }


    public static final class ContentInfoApi25 implements ContentInfoImpl {
        public final InputContentInfo info;

        /**
         * The argument is cast, so anything other than an InputContentInfo throws
         * ClassCastException.
         */
        public ContentInfoApi25(@NonNull Object inputContentInfo) {
            info = (InputContentInfo) inputContentInfo;
        }

        public ContentInfoApi25(@NonNull Uri contentUri,
                         @NonNull ClipDescription description, @Nullable Uri linkUri) {
            info = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public final Object getInfoObject() {
            return info;
        }

        @Override
        public final Uri getContentUri() {
            return info.getContentUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return info.getDescription();
        }

        @Override
        public final Uri getLinkUri() {
            return info.getLinkUri();
        }

        @Override
        public final void requestPermission() {
            info.requestPermission();
        }
    }

    public static final class ContentInfoBase implements ContentInfoImpl {
        /**
         * The content URI to commit.
         */
        public final Uri contentUri;

        /**
         * The meta data of the {@link #contentUri}.
         */
        public final ClipDescription description;

        /**
         * The URI to show as the source of the content.
         */
        public final Uri linkUri;

        public ContentInfoBase(@NonNull Uri contentUri, @NonNull ClipDescription description,
                        @Nullable Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public final Uri getContentUri() {
            return contentUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return description;
        }

        @Override
        public final Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public final void requestPermission() {
            // No-op for other version of platform.
        }

        @Override
        public final Object getInfoObject() {
            return null;
        }
    }

    /**
     * Common view shared by both implementations; getInfoObject gives the platform object or null.
     */
    public interface ContentInfoImpl {

        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        void requestPermission();

        Object getInfoObject();
    }
}
