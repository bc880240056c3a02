// Stand-in for the ads SDK's ad format enum (library copy, no behaviour).
package adformat;

public enum AdType {
}
