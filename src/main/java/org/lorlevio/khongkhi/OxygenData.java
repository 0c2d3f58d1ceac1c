/*
 * Keeps each player's latest PlayerOxygen in a static map keyed by UUID, held only in memory; a
 * player never stored reads as a full 100.
 */
package org.lorlevio.khongkhi;

import java.util.LinkedHashMap;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

public class OxygenData {

    private static LinkedHashMap<UUID, PlayerOxygen> data = new LinkedHashMap<>();

    public static void set(PlayerOxygen o) {
        data.put(o.getPlayer().getUniqueId(), o);
    }

    /**
     * The 100 default means a player's first update starts from full oxygen.
     */
    public static double get(OfflinePlayer o) {
        if (data.containsKey(o.getUniqueId()))
            return data.get(o.getUniqueId()).getAmount();
        else
            return 100;
    }

}
