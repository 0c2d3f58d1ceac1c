/*
 * Replaces vanilla drowning with an oxygen meter: drowning damage is cancelled, and every 40 ticks
 * a repeating task builds an OxygenChecker to update each online player's oxygen in OxygenData,
 * then redraws that player's boss bar and applies confusion, slowness or damage by how low the
 * value is. The boss map is the shared state between the task and onDisable, holding the bar
 * currently shown to each player.
 */
package org.lorlevio.khongkhi;

import java.util.LinkedHashMap;

import org.lorlevio.spaciouslib.Utils.Strings;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class KhongKhi extends JavaPlugin implements Listener {
    /**
     * One bar per player; each task run replaces the entry and prunes players who are no longer
     * online.
     */
    public LinkedHashMap<Player, BossBar> boss = new LinkedHashMap<>();

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        // Any damage caused by drowning is cancelled, so being under water hurts only through this
        // plugin's oxygen drain.
        if (e.getCause().equals(EntityDamageEvent.DamageCause.DROWNING)) {
            e.setCancelled(true);
        }
    }
    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);

        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                // The constructor does the update as a side effect, so it must run before
                // OxygenData is read below or the bar would lag one run behind.
                new OxygenChecker();
                boss.keySet().retainAll(getServer().getOnlinePlayers());
                for (Player p : getServer().getOnlinePlayers()) {

                    // The previous bar is detached before a fresh one is made; without this the
                    // player would see bars pile up every run.
                    if (boss.containsKey(p)) {
                        boss.get(p).removePlayer(p);
                    }
                    double d = OxygenData.get(p);

                    BossBar b = getServer().createBossBar(Strings.rewords("&fKhông khí: &a"+(int)d+"/100"),
                            BarColor.BLUE, BarStyle.SEGMENTED_12, BarFlag.CREATE_FOG);
                    // Progress must lie in 0 to 1; PlayerOxygen keeps d in 0 to 100, so d/100
                    // fits, e.g. 42.7 shows "42/100" after the int cast and progress 0.427.
                    b.setProgress(d/100);
                    b.addPlayer(p);
                    boss.put(p, b);

                    // Tiers are tested lowest first, so only one applies: d = 12 lands in the
                    // under-15 tier, giving confusion amplifier 2 and 0.5 damage, while 30 or more
                    // gives nothing; 200-tick effects outlast the 40-tick period, so they stay on
                    // while the player remains in a tier.
                    if (d < 5) {
                        p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 5));
                        p.damage(1);
                    }
                    else {
                        if (d < 10) {
                            p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 3));
                            p.damage(0.8);
                        }
                        else {
                            if (d < 15) {
                                p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2));
                                p.damage(0.5);
                            }
                            else {
                                if (d < 20) {
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 3));
                                }
                                else {
                                    if (d < 25) {
                                        p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 2));

                                    }
                                    else {
                                        if (d < 30) {
                                            p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 1));

                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }, 40, 40);
    }

    @Override
    public void onDisable() {
        // Takes the bars off players on shutdown so none are left on screen.
        for (Player p : boss.keySet()) {
            boss.get(p).removePlayer(p);
        }
    }
}
