/*
 * Carries a boolean flag, an optional app-event listener and a second binder across a Binder call
 * as a parcelable. The constructor turns the incoming listener binder into an AppEventListener
 * object, and writeToParcel turns that object back into a binder. On write, the three values go
 * out as field ids 1, 2 and 3, between the e6_2.H and e6_2.O calls.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.e6_2;

import adclient.AppEventListener;
import adclient.AppEventListenerProxy;
import parcelable.ParcelableBase;

@Deprecated
public final class AppEventListenerParcel extends ParcelableBase {
    public static final Parcelable.Creator<AppEventListenerParcel> CREATOR = new ImportController();

    /**
     * Written as field 3 without any conversion, unlike the listener.
     */
    public final IBinder binder;

    public final boolean enabled;

    /**
     * Null when the constructor got a null listener binder; writeToParcel then writes a null
     * binder for field 2.
     */
    public final AppEventListener listener;

    public AppEventListenerParcel(boolean enabled, IBinder listenerBinder, IBinder binder) {
        AppEventListener appEventListener;
        this.enabled = enabled;
        if (listenerBinder == null) {
            appEventListener = null;
        } else {
            // queryLocalInterface returns the local object when the binder lives in this process
            // with that descriptor; any other result, including a remote binder, is wrapped in an
            // AppEventListenerProxy instead.
            IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            if (localInterface instanceof AppEventListener) {
                appEventListener = (AppEventListener) localInterface;
            } else {
                appEventListener = new AppEventListenerProxy(listenerBinder);
            }
        }
        this.listener = appEventListener;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = e6_2.H(parcel, 20293);
        e6_2.v(parcel, 1, this.enabled);
        IInterface appEventListener = this.listener;
        e6_2.y(parcel, 2, appEventListener == null ? null : appEventListener.asBinder());
        e6_2.y(parcel, 3, this.binder);
        // Gets the value that e6_2.H returned, so the block opened before field 1 is closed after
        // field 3.
        e6_2.O(parcel, header);
    }
}
