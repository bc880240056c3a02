// Stand-in for the ads SDK's ResponseInfo (library copy, no behaviour).
package adcore;

public final class AdInfo {
}
