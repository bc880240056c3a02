package app.ads;

import androidx.datastore.preferences.protobuf.o_2;

/** Callback used to notify the result of an ad load. */
public abstract class AdLoadCallback extends o_2 {

}
