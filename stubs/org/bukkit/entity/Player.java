// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.potion.PotionEffect;

public interface Player extends OfflinePlayer {
    Location getLocation();
    Location getEyeLocation();
    boolean addPotionEffect(PotionEffect effect);
    void damage(double amount);
}
