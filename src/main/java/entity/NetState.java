/*
 * Public mutable snapshot of connectivity: state is compared with NONE, MOBILE or WIFI, and two
 * flags mark an interruption or a recovery.
 */
package entity;

public class NetState {
    public static final int NONE = -1;
    public static final int MOBILE = 3;
    public static final int WIFI = 4;

    /**
     * Defaults to 0, which matches none of the constants.
     */
    public int state;
    public boolean isNetInterrupt;
    public boolean isNetRecover;

    @Override
    public String toString() {
        return "NetState{" +
                "state=" + state +
                ", isNetInterrupt=" + isNetInterrupt +
                ", isNetRecover=" + isNetRecover +
                '}';
    }
}
