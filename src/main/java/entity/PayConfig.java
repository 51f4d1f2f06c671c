/*
 * Pairs a tab title with its PayOption list; only the titled constructor creates that list, and
 * the no-argument one leaves PayOptions null.
 */
package entity;

import java.util.ArrayList;

public class PayConfig {
    public String tabTile;
    public ArrayList<PayOption> PayOptions;

    public PayConfig(String title) {
        this.tabTile = title;
        PayOptions = new ArrayList<>();
    }

    public PayConfig() {
    }
}
