// Stand-in for the Bukkit API.
package org.bukkit.potion;

/**
 * Only two effect types exist here, unlike Bukkit, which defines many more.
 */
public class PotionEffectType {
    public static final PotionEffectType CONFUSION = new PotionEffectType("CONFUSION");
    public static final PotionEffectType SLOW = new PotionEffectType("SLOW");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
