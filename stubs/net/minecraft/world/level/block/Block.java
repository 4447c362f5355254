// Stand-in for the host.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final boolean hasCollision;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name, boolean hasCollision) {
        this.name = name;
        this.hasCollision = hasCollision;
    }

    public BlockState m_49966_() { return defaultState; }

    public boolean hasCollision() { return hasCollision; }

    @Override
    public String toString() { return name; }
}
