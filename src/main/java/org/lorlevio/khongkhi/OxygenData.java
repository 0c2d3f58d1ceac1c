package org.lorlevio.khongkhi;

import java.util.LinkedHashMap;

import org.bukkit.OfflinePlayer;

/**
 * Players with no stored entry read as full (100), and set replaces any earlier entry.
 */
public class OxygenData {

    private static LinkedHashMap<OfflinePlayer, PlayerOxygen> data = new LinkedHashMap<>();

    public static void set(PlayerOxygen o) {
        data.put(o.getPlayer(), o);
    }

    public static double get(OfflinePlayer o) {
        if (data.containsKey(o.getPlayer()))
            return data.get(o).getAmount();
        else
            return 100;
    }

}
