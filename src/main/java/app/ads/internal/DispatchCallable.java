/*
 * Callable that runs one of three tasks chosen by kind, with its inputs read from first and
 * second. Kind 0 configures a WebView's settings and returns true. Kind 1 pushes true into
 * loader.e and target.f0 and forwards target.n() to loader.p. Any other kind collects JSON objects
 * from a list of futures into a z71.
 */
package app.ads.internal;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.google.android.gms.internal.ads.hg1;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.xs0;
import com.google.android.gms.internal.ads.z71;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import concurrent.ListenableFuture;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.internal.e1_2;
import app.ads.internal.o1_2;

public final class DispatchCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchCallable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        int i = this.kind;
        z71 result = null;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            // Here second is the Context and first the WebSettings; the database path is a fixed
            // file name inside the app's database directory.
            case 0:
                e1_2 uiHandler = o1_2.k;
                String databasePath = ((Context) obj).getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath();
                WebSettings webSettings = (WebSettings) obj2;
                webSettings.setDatabasePath(databasePath);
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setDisplayZoomControls(false);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportZoom(true);
                // Text zoom is pinned to 100 percent only when flag pk.A0 is on; otherwise the
                // setting is left as it was.
                if (((Boolean) u4.r_2.d.c.a(pk.A0)).booleanValue()) {
                    webSettings.setTextZoom(100);
                }
                webSettings.setAllowContentAccess(false);
                return Boolean.TRUE;
            case 1:
                xs0 loader = (xs0) obj2;
                hg1 target = (hg1) obj;
                loader.e.a(Boolean.TRUE);
                target.f0(true);
                loader.p.b(target.n());
                return null;
            // Blocks on each future in list order, and an exception from any get propagates out of
            // call. Futures yielding null are skipped, and if none yields an object the result is
            // null rather than a z71 with an empty array.
            default:
                JSONArray jSONArray = new JSONArray();
                for (Object element : (List) obj2) {
                    Future future = (ListenableFuture) element;
                    if (((JSONObject) future.get()) != null) {
                        jSONArray.put(future.get());
                    }
                }
                if (jSONArray.length() != 0) {
                    result = new z71((Bundle) obj, jSONArray.toString());
                }
                return result;
        }
    }
}
