// Stand-in for an R8-merged abstract base of the ads SDK: the FullScreenContentCallback (i() is
// called when a shown ad is dismissed), also the base of AdLoadCallback and of a PathMotion.
package androidx.datastore.preferences.protobuf;

public abstract class o_2 {
    public void i() {
    }
}
