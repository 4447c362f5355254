// Stand-in for the host.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final BlockPos pos;

    public BlockEvent(BlockPos pos) { this.pos = pos; }

    public BlockPos getPos() { return pos; }

    public static class BreakEvent extends BlockEvent {
        public BreakEvent(BlockPos pos) { super(pos); }
    }
}
