// Stand-in for the server API; a real server provides it.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

    private final World world;
    private final double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public double distance(Location other) {
        // Two locations whose world is null get a distance here; Bukkit throws
        // IllegalArgumentException for a null world.
        if (world != other.world) {
            throw new IllegalArgumentException("Locations in different worlds");
        }
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** The block this location lies in; its location is the block's corner. */
    public Block getBlock() {
        Location corner = new Location(world, Math.floor(x), Math.floor(y), Math.floor(z));
        return () -> corner;
    }
}
