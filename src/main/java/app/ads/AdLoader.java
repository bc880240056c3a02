package app.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adclient.AdClient;
import adcore.AdInfo;
import adcore.AdRequest;
import checks.ThreadChecks;

import com.google.android.gms.internal.ads.js;
import com.google.android.gms.internal.ads.o20;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.yl;

/** An ad that can be loaded and shown. */
public abstract class AdLoader {

  /** Sets whether immersive mode is enabled. */
  public abstract void setImmersive(boolean isImmersive);

  /** Sets additional options for the ad. */
  public abstract void setOptions(@NonNull androidx.datastore.preferences.protobuf.o_2 richOptions);

  /**
   * Show the ad.
   *
   * @param activity Activity to show the ad.
   */
  public abstract void showAd(@NonNull Activity activity);

  /** Returns information about the ad. */
  @Nullable
  public abstract AdInfo getAdInfo();

  /**
   * Load an ad.
   *
   * <p>You must call this on the main UI thread.
   *
   * @param context Context
   * @param adUnitId Ad Unit ID
   * @param request An AdRequest. Cannot be null.
   * @param loadCallback An {@link AdLoadCallback} implementation that will be invoked with the
   *     result of ad load.
   */
  public static void load(
      @NonNull Context context,
      @NonNull String adUnitId,
      @NonNull AdRequest request,
      @NonNull AdLoadCallback loadCallback) {
    // These checks run despite @NonNull because the annotations are not enforced at runtime. All
    // of them come before the thread check.
    if (context == null) {
      throw new NullPointerException("Context cannot be null.");
    }
    if (adUnitId == null) {
      throw new NullPointerException("AdUnitId cannot be null.");
    }
    if (request == null) {
      throw new NullPointerException("AdRequest cannot be null.");
    }
    if (loadCallback == null) {
      throw new NullPointerException("LoadCallback cannot be null.");
    }
    // Loading is allowed only from the main UI thread. A null argument is reported before a
    // wrong-thread call.
    ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
    pk.a(context);
    // When both flags are true, the load is moved onto an executor. Otherwise it runs directly on
    // the calling thread. Both paths make the same load call.
    if (((Boolean) yl.i.d()).booleanValue()
        && ((Boolean) AdClient.instance.flags.get(pk.x9)).booleanValue()) {
      o20.b.execute(
          new AdLoadTask(
              context,
              adUnitId,
              request,
              loadCallback,
              0
      ));
    } else {
      new js(context, adUnitId).f(request.requestData, loadCallback);
    }
  }

}
