// Stand-in for play-services' zzs service connection marker (library copy, no behaviour).
package common;

public interface ServiceConnectionGuard {
}
