// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.boss.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    Collection<? extends Player> getOnlinePlayers();
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags);
}
