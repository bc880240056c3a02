// Stand-in for the ads start-up listener handed to the settings manager (u4.r2_2).
package u4;

public final class r2_2 {
    public r2_2(s2_2 manager) {
    }
}
