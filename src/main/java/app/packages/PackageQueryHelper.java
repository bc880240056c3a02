/*
 * Answers package queries through the PackageManager of the stored context, fetched again on each
 * call. Info and label lookups pass straight through, so an unknown package reaches the caller as
 * NameNotFoundException. isCallerInstantApp splits on whether the current binder caller is this
 * process or another app.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import r5.e_2;

/**
 * Wraps {@link PackageManager} queries made through the given context.
 */
public final class PackageQueryHelper {
  public final Context context;

  public PackageQueryHelper(Context context) {
    this.context = context;
  }

  /** Fetches {@link ApplicationInfo} for the given package. */
  @ResultIgnorabilityUnspecified
  public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  /** Fetches {@link PackageInfo} for the given package. */
  @ResultIgnorabilityUnspecified
  public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

    /**
     * Checks whether this caller's package is an Instant App.
     */
    public boolean isCallerInstantApp() {
        // Outside an incoming binder call, getCallingUid returns this process's own uid, so local
        // calls take this branch and are judged by MathUtils.isInstantApp.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return MathUtils.isInstantApp(context);
        }
        if (e_2.a()) {
            String packagesForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // A uid with no known name gives null here, and that case, like e_2.a() returning
            // false, ends in false.
            if (packagesForUid != null) {
                return context.getPackageManager().isInstantApp(packagesForUid);
            }
        }
        return false;
    }


    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        // The ApplicationInfo is resolved with flags 0 first because getApplicationLabel takes it
        // as input.
        return context
                .getPackageManager()
                .getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }
}
