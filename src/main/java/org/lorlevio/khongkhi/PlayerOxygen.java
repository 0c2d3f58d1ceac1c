/*
 * Pairs a player with an oxygen amount that is held within 0 to 100; both the constructor and
 * setAmount clamp, so no instance holds a value outside that range.
 */
package org.lorlevio.khongkhi;

import org.bukkit.OfflinePlayer;

public class PlayerOxygen {

    private double amount;
    private OfflinePlayer player;

    public PlayerOxygen(OfflinePlayer player, double amount) {
        // Out-of-range input is pinned rather than rejected, e.g. 100.5 becomes 100 and -3 becomes
        // 0.
        if (100 < amount)
            amount = 100;
        if (amount < 0)
            amount = 0;

        this.amount = amount;
        this.player = player;
    }

    public OfflinePlayer getPlayer() {
        return player;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        if (100 < amount)
            amount = 100;
        if (amount < 0)
            amount = 0;
        this.amount = amount;
    }
}
