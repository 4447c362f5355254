// Stand-in for the host.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    /**
     * Minecraft has more types, such as WORLD_SURFACE.
     */
    public enum Types { MOTION_BLOCKING }
}
