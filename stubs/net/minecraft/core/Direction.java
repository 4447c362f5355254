// Stand-in for the host.
package net.minecraft.core;

/** The horizontal directions, in the order of their yaw quarter: 0 faces +Z. */
public enum Direction {
    /**
     * There are only four values here; Minecraft's Direction also has DOWN and UP, first in order.
     */
    SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

    final int stepX;
    final int stepZ;

    Direction(int stepX, int stepZ) {
        this.stepX = stepX;
        this.stepZ = stepZ;
    }

    public static Direction fromYRot(double yRot) { return values()[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; }
}
