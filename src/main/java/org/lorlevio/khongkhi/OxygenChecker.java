/*
 * Advances each online player's oxygen by one step inside the constructor: it starts from the
 * stored amount, adds 0.5, then either drains for water at eye level or applies altitude drain, a
 * plant bonus and a fire penalty, and stores the result through OxygenData. The two
 * isLocationNearBlock overloads do the block scans for the plant and fire checks.
 */
package org.lorlevio.khongkhi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class OxygenChecker {
    public boolean isLocationNearBlock(Location loc, List<Material> blocks, int radius) {
        World world = loc.getWorld();
        int x = (int) Math.floor(loc.getX());
        int y = (int) Math.floor(loc.getY());
        int z = (int) Math.floor(loc.getZ());

        // Offsets run only from 0 down to -(radius-1) on each axis, so radius 6 checks a 6x6x6
        // cube of 216 blocks toward lower x, y and z from the floored position; a radius of 0 or
        // less checks nothing and returns false.
        for (int ox = 0; ox > -radius; ox--) {
            for (int oz = 0; oz > -radius; oz--) {
                for (int oy = 0; oy > -radius; oy--) {
                    Block block = world.getBlockAt(x + ox, y + oy, z + oz);
                    if (blocks.contains(block.getType()))
                        return true;
                }
            }
        }
        return false;
    }
    /**
     * Same scan, matching a single material and returning on the first hit.
     */
    public boolean isLocationNearBlock(Location loc, Material block, int radius) {
        World world = loc.getWorld();
        int x = (int) Math.floor(loc.getX());
        int y = (int) Math.floor(loc.getY());
        int z = (int) Math.floor(loc.getZ());
        for (int ox = 0; ox > -radius; ox--) {
            for (int oz = 0; oz > -radius; oz--) {
                for (int oy = 0; oy > -radius; oy--) {
                    if (block.equals(world.getBlockAt(x + ox, y + oy, z + oz).getType()))
                        return true;
                }
            }
        }
        return false;
    }
    public OxygenChecker() {
        for (Player p : Bukkit.getServer().getOnlinePlayers()) {
            double c = OxygenData.get(p);
            // The 0.5 gain is added before any drain, so a player in water nets -7.5 per run.
            c += 0.5;

            Block eyeBlock = p.getEyeLocation().getBlock();
            // Water at eye level skips the altitude, plant and fire checks entirely.
            if (eyeBlock.getType().equals(Material.WATER) || eyeBlock.getType().equals(Material.STATIONARY_WATER)) { //water
                c -= 8;
            }
            else {
                double y = p.getLocation().getY();

                // Drain scales with height: y = 260 loses 52, y = 220 loses 4.4, y = 190 loses
                // 1.9, and at 180 or below nothing.
                if (250 < y) { //high
                    c -= y / 5;
                }
                else {
                    if (200 < y) { //high
                        c -= y / 50;
                    }
                    else {
                        if (180 < y) { //high
                            c -= y / 100;
                        }
                    }
                }
                List<Material> plantList = new ArrayList<>();
                plantList.add(Material.LEAVES);
                plantList.add(Material.LEAVES_2);
                plantList.add(Material.CARROT);
                plantList.add(Material.POTATO);
                plantList.add(Material.CROPS);
                plantList.add(Material.GRASS_PATH);
                plantList.add(Material.LONG_GRASS);
                plantList.add(Material.YELLOW_FLOWER);
                plantList.add(Material.CHORUS_FLOWER);
                plantList.add(Material.SAPLING);
                plantList.add(Material.BROWN_MUSHROOM);
                plantList.add(Material.RED_MUSHROOM);
                plantList.add(Material.RED_ROSE);
                plantList.add(Material.VINE);
                plantList.add(Material.WATER_LILY);


                // Any listed plant in the scanned cube adds 5, once, however many are found.
                if (isLocationNearBlock(p.getLocation(), plantList, 6)) {
                    c += 5;
                }
                if (isLocationNearBlock(p.getLocation(), Material.FIRE, 3)) {
                    c -= 2;
                }
            }

            // The constructor clamps the total to 0..100 before it replaces the stored entry.
            OxygenData.set(new PlayerOxygen(p, c));
        }
    }

}
