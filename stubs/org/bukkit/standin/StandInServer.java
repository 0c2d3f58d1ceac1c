// Stand-in for a Minecraft server.
package org.bukkit.standin;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.boss.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler, World {
    public final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, Material> blocks = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long clock;

    public Collection<StandInPlayer> getOnlinePlayers() {
        return players.values();
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    /**
     * Color, style and flags are ignored, and only the title is kept.
     */
    public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        return new StandInBar(title);
    }

    public Block getBlockAt(int x, int y, int z) {
        String key = x + " " + y + " " + z;
        return new Block() {
            public Material getType() {
                return blocks.getOrDefault(key, Material.AIR);
            }

            public void setType(Material type) {
                blocks.put(key, type);
            }
        };
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    public void callEvent(Event event) {
        for (Listener l : listeners) {
            for (Method m : l.getClass().getMethods()) {
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(l, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    /**
     * The task count serves as the id. A zero delay never fires, because tick advances the clock
     * before comparing, whereas Bukkit runs such a task on the next tick.
     */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {clock + delay, period});
        return tasks.size();
    }

    public void tick(long n) {
        for (long end = clock + n; clock < end;) {
            clock++;
            tasks.forEach((task, t) -> {
                if (t[0] == clock) {
                    t[0] += t[1];
                    task.run();
                }
            });
        }
    }

    public StandInPlayer join(String name, double x, double y, double z) {
        StandInPlayer p = new StandInPlayer(name, new Location(this, x, y, z));
        players.put(name, p);
        return p;
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        StandInServer server = new StandInServer();
        Bukkit.setServer(server);
        Properties yml = new Properties();
        // plugin.yml is read as Java properties rather than as YAML as in Bukkit. Its "main: ..."
        // line still parses, because a colon separates key from value.
        yml.load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] w = in.nextLine().trim().split("\\s+");
            if (w[0].equals("stop"))
                break;
            try {
                if (w[0].equals("block")) {
                    server.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]))
                            .setType(Material.valueOf(w[4]));
                } else if (w[0].equals("join")) {
                    server.join(w[1], Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                } else if (w[0].equals("tick")) {
                    server.tick(Long.parseLong(w[1]));
                    server.players.values().forEach(out::println);
                } else if (w[0].equals("damage")) {
                    StandInPlayer p = Objects.requireNonNull(server.players.get(w[1]));
                    EntityDamageEvent e = new EntityDamageEvent(EntityDamageEvent.DamageCause.valueOf(w[2]));
                    server.callEvent(e);
                    if (!e.isCancelled())
                        p.damage(Double.parseDouble(w[3]));
                    out.println(p);
                } else {
                    out.println("Unknown command");
                }
            } catch (RuntimeException e) {
                out.println("Unknown command");
            }
        }
        plugin.onDisable();
        server.players.values().forEach(out::println);
    }

    static class StandInBar implements BossBar {
        private final String title;
        private double progress = 1.0;

        public StandInBar(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public double getProgress() {
            return progress;
        }

        public void setProgress(double progress) {
            this.progress = progress;
        }

        public void addPlayer(Player player) {
            ((StandInPlayer) player).bars.add(this);
        }

        public void removePlayer(Player player) {
            ((StandInPlayer) player).bars.remove(this);
        }
    }
}
