package org.lorlevio.khongkhi;

import static org.bukkit.Material.*;
import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.*;
import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.bukkit.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.standin.StandInPlayer;
import org.bukkit.standin.StandInServer;
import org.junit.Before;
import org.junit.Test;

public class KhongKhiTest {
    /**
     * JUnit 4 builds a new instance for each test, so each test starts with an empty server and a
     * new plugin.
     */
    private StandInServer server = new StandInServer();
    private KhongKhi plugin = new KhongKhi();

    @Before
    public void enable() {
        // This must come before onEnable, because the stub JavaPlugin.getServer reads this static
        // field.
        Bukkit.setServer(server);
        plugin.onEnable();
    }

    private StandInPlayer join(double x, double y, double oxygen) {
        StandInPlayer p = server.join("p" + x, x, y, 0);
        OxygenData.set(new PlayerOxygen(p, oxygen));
        return p;
    }

    private void set(int x, int y, Material type) {
        server.getBlockAt(x, y, 0).setType(type);
    }

    @Test
    public void oxygenUpdate() {
        // Eye height is y + 1.62, so a player at y 64 has its eye block at y 65, which is where
        // the water is placed.
        StandInPlayer water = join(0, 64, 50), still = join(100, 64, 3), high = join(200, 220, 100);
        StandInPlayer near = join(300, 64, 50), full = join(400, 64, 100);
        set(0, 65, WATER);
        set(-1, 63, LEAVES);
        set(100, 65, STATIONARY_WATER);
        set(299, 64, VINE);
        set(298, 64, FIRE);
        set(399, 64, LEAVES);
        // One update runs per 40 ticks. In bar, 120 ticks under water take a missing entry from
        // 100 to 77.5, which is three drops of 7.5.
        server.tick(40);
        assertEquals(42.5, OxygenData.get(water), 1e-9);
        assertEquals(0, OxygenData.get(still), 0);
        assertEquals(96.1, OxygenData.get(high), 1e-9);
        assertEquals(53.5, OxygenData.get(near), 1e-9);
        assertEquals(100, OxygenData.get(full), 0);
    }

    @Test
    public void bar() {
        // No entry reads as full: 100 + 0.5 - 8.
        StandInPlayer p = server.join("p", 0, 64, 0);
        set(0, 65, WATER);
        server.tick(39);
        assertTrue(p.bars.isEmpty());
        server.tick(1);
        // Oxygen of 92.5 shows as 92 in the title and gives a progress of 0.925.
        assertEquals("§fKhông khí: §a92/100", p.bars.get(0).getTitle());
        assertEquals(0.925, p.bars.get(0).getProgress(), 1e-9);
        server.tick(40);
        assertEquals(1, p.bars.size());
        // A rejoin keeps the oxygen, and the old player's bar is dropped.
        StandInPlayer rejoined = server.join("p", 0, 64, 0);
        server.tick(40);
        // With the same water above, the value is 92.5 after tick 40, then 85, then 77.5.
        assertEquals(77.5, OxygenData.get(rejoined), 1e-9);
        assertEquals(1, plugin.boss.size());
    }

    @Test
    public void penalties() {
        // The starting levels pair up across boundaries half a point apart: 14 draws CONFUSION but
        // 14.5 draws SLOW, and 29 draws SLOW but 29.5 draws nothing.
        StandInPlayer a = join(0, 64, 4), b = join(100, 64, 14), c = join(200, 64, 14.5);
        StandInPlayer d = join(300, 64, 29), e = join(400, 64, 29.5);
        server.tick(40);
        assertPenalty(a, CONFUSION, 5, 19);
        assertPenalty(b, CONFUSION, 2, 19.5);
        assertPenalty(c, SLOW, 3, 20);
        assertPenalty(d, SLOW, 1, 20);
        assertTrue(e.effects.isEmpty());
    }

    private void assertPenalty(StandInPlayer p, PotionEffectType type, int amplifier, double health) {
        assertEquals(1, p.effects.size());
        assertEquals(amplifier, p.effects.get(type).getAmplifier());
        assertEquals(health, p.health, 1e-9);
    }

    @Test
    public void drowningCancelled() {
        EntityDamageEvent drown = new EntityDamageEvent(DROWNING), fall = new EntityDamageEvent(FALL);
        server.callEvent(drown);
        server.callEvent(fall);
        assertTrue(drown.isCancelled());
        assertFalse(fall.isCancelled());
    }

    @Test
    public void disableRemovesBars() {
        StandInPlayer p = join(0, 64, 100);
        server.tick(40);
        plugin.onDisable();
        assertTrue(p.bars.isEmpty());
    }

    @Test
    public void nearBlockScansOnlyTheNegativeCube() {
        OxygenChecker checker = new OxygenChecker();
        Location loc = new Location(server, 10, 64, 5);
        set(5, 59, FIRE);
        server.getBlockAt(11, 65, 6).setType(VINE);
        server.getBlockAt(10, 64, 5).setType(LEAVES);
        // Fire at (5, 59, 0) lies 5 below on every axis and is found, while vine at (11, 65, 6)
        // lies 1 above on every axis and is not.
        assertTrue(checker.isLocationNearBlock(loc, Arrays.asList(FIRE), 6));
        assertFalse(checker.isLocationNearBlock(loc, Arrays.asList(VINE), 6));
        assertTrue(checker.isLocationNearBlock(loc, FIRE, 6));
        // At radius 0, even the block at the location itself is not matched.
        assertFalse(checker.isLocationNearBlock(loc, LEAVES, 0));
    }
}
