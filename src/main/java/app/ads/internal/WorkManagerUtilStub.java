/*
 * Binder stub that decodes calls for the IWorkManagerUtil descriptor and forwards them to the
 * subclass. Code 1 reads a wrapper binder and two strings in that order, calls enqueueWork, and
 * writes the no-exception marker followed by the result as 1 or 0. Code 2 reads a wrapper and
 * calls initialize. Other codes return false as unhandled.
 */
package app.ads.internal;

import android.os.Parcel;

import com.google.android.gms.internal.ads.ye;
import com.google.android.gms.internal.ads.ze;

public abstract class WorkManagerUtilStub extends ye implements WorkManagerUtil {
    public WorkManagerUtilStub() {
        super("com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    @Override
    public final boolean s4(int i, Parcel parcel, Parcel parcel2) {
        boolean enqueueWork;
        if (i == 1) {
            t5.a_2 wrapper = t5.a_2.a_3.Y(parcel.readStrongBinder());
            String str = parcel.readString();
            String str2 = parcel.readString();
            ze.b(parcel);
            enqueueWork = enqueueWork(wrapper, str, str2);
            parcel2.writeNoException();
            parcel2.writeInt(enqueueWork ? 1 : 0);
        } else if (i != 2) {
            return false;
        } else {
            t5.a_2 wrapper = t5.a_2.a_3.Y(parcel.readStrongBinder());
            ze.b(parcel);
            initialize(wrapper);
            parcel2.writeNoException();
        }
        return true;
    }
}
