/*
 * Wraps ad objects kept in three untyped fields whose meaning depends on the constructor used: one
 * form drives loading and load status, one builds a k90, and the three-argument form supplies a
 * ServiceBundle. Each method casts the fields to the types it needs, so calling a method on an
 * instance built for another role fails with ClassCastException. The synchronized methods share
 * the instance lock, so the getters never read remote while loadAd is clearing it.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import c5.f_2;

import app.backend.ServiceBundle;

import com.google.android.gms.internal.ads.cg0;
import com.google.android.gms.internal.ads.e6_2;
import com.google.android.gms.internal.ads.f31;
import com.google.android.gms.internal.ads.g41;
import com.google.android.gms.internal.ads.h41;
import com.google.android.gms.internal.ads.ie2;
import com.google.android.gms.internal.ads.j41;
import com.google.android.gms.internal.ads.k90;
import com.google.android.gms.internal.ads.l71;
import com.google.android.gms.internal.ads.t80;
import com.google.android.gms.internal.ads.v20;

import u4.a2_2;
import u4.x3;

public final class AdLoaderWrapper implements e4.b_2, l71 {
    public final Object source;
    public Object config;
    /**
     * Read as a2_2 by the response getters and as f_2 by buildRequest; loadAd resets it to null.
     */
    public Object remote;

    public AdLoaderWrapper(final j41 source, final String config) {
        this.source = source;
        this.config = config;
    }
    public AdLoaderWrapper(t80 source) { this.source = source; }
    public AdLoaderWrapper(final Object source, final Object config, final Object remote) {
        this.source = source;
        this.config = config;
        this.remote = remote;
    }

    /**
     * Returns null while remote is null, for example right after loadAd, and logs and returns null
     * if the remote call fails.
     */
    public final synchronized String getResponseId() {
        try {
            // keeps the RemoteException handler valid
            if (false) {
                throw (RemoteException) null;
            }
            a2_2 responseInfo = (a2_2) remote;
            return responseInfo != null ? responseInfo.h() : null;
        } catch (RemoteException e) {
            v20.f("#007 Could not call remote method.", e);
            return null;
        }
    }
    public final synchronized String getMediationId() {
        try {
            // keeps the RemoteException handler valid
            if (false) {
                throw (RemoteException) null;
            }
            a2_2 responseInfo = (a2_2) remote;
            return responseInfo != null ? responseInfo.h() : null;
        } catch (RemoteException e) {
            v20.f("#007 Could not call remote method.", e);
            return null;
        }
    }

    @Override public final void f(Object object) {
        ie2 response = (ie2) object;
    }


    /**
     * Clearing remote first makes the getters return null until a new value is stored; the request
     * gets config as a String, adType wrapped in h41, and this wrapper inside f31.
     */
    public final synchronized void loadAd(x3 x, int adType) {
        remote = null;
        ((g41) source).b(x, (String) config, new h41(adType), new f31(12, this));
    }


    public final k90 buildRequest() {
        e6_2.S((cg0) config, cg0.class);
        e6_2.S((f_2) remote, f_2.class);
        return new k90((t80) source, (f_2) remote, new e6_2(), (cg0) config);
    }

    public final synchronized boolean isLoaded() {
        return ((g41) source).a();
    }

    @Override
    public final Object get() {
        // Each field is a provider whose get() supplies one constructor argument: a Context from
        // source and l4.a_2 values from config and remote.
        return new ServiceBundle((Context) ((m9.a_2) source).get(), (l4.a_2) ((m9.a_2) config).get(), (l4.a_2) ((m9.a_2) remote).get());
    }
}
