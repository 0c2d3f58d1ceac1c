// Stand-in for an online player.
package org.bukkit.standin;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StandInPlayer implements Player {
    public final List<BossBar> bars = new ArrayList<>();
    public final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    public double health = 20;
    private final String name;
    private final Location location;

    public StandInPlayer(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public UUID getUniqueId() {
        // The id is name-based, so a rejoin under the same name keeps the same id.
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public Location getLocation() {
        return location;
    }

    public Location getEyeLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY() + 1.62, location.getZ());
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    /**
     * This lowers health to no less than 0 and fires no damage event, unlike Bukkit.
     */
    public void damage(double amount) {
        health = Math.max(0, health - amount);
    }

    public String toString() {
        String s = name + " health " + health;
        for (BossBar b : bars)
            s += " | bar " + b.getTitle() + " " + b.getProgress();
        for (PotionEffect e : effects.values())
            s += " | " + e.getType().getName() + " " + e.getAmplifier() + " for " + e.getDuration();
        return s;
    }
}
