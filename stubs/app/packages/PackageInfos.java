// Stand-in for play-services' Wrappers: forContext gives the PackageManagerWrapper (library copy, no behaviour).
package app.packages;

import android.content.Context;

public final class PackageInfos {
    public static PackageQueryHelper forContext(Context context) {
        throw null;
    }
}
