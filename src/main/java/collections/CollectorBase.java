/*
 * Declares an empty public subclass of wk that adds no members.
 */
package collections;

import com.google.android.gms.internal.ads.wk;

public class CollectorBase extends wk {}
