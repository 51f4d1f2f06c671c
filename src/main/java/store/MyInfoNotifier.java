/*
 * Offers a static notifyUpdate hook whose body performs no work.
 */
package store;

public final class MyInfoNotifier {

    public static void notifyUpdate(MyInfo.MyInfoUpdate what) {
    }
}
