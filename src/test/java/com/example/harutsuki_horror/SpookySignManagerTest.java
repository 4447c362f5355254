/*
 * Tests sign placement with a single Host shared by both tests. With spots prepared one way, a
 * sign whose first line is one of five messages must appear three blocks ahead of the player and
 * be gone 160 ticks later. With either of two other layouts, no sign may appear during 12160
 * ticks.
 */
package com.example.harutsuki_horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import standin.Host;

class SpookySignManagerTest {

    /**
     * Static, so both tests share one world and log. Each test measures against the sign count it
     * finds at its start, not against zero.
     */
    private static final Host host = new Host();

    /** Sets each spot 3 blocks from the player, and the block under it. */
    private static void spots(Block spot, Block ground) {
        // Each Direction value is one horizontal step, so spots lie 3 blocks away along each axis
        // and the second block goes directly under each spot.
        for (Direction direction : Direction.values()) {
            BlockPos pos = host.player.m_20183_().m_5484_(direction, 3);
            // Flag 3 updates neighbours and sends the change to clients.
            host.level.m_7731_(pos, spot.m_49966_(), 3);
            host.level.m_7731_(pos.m_7495_(), ground.m_49966_(), 3);
        }
    }

    private static long signsPlaced() {
        return Host.LOG.stream().filter(line -> line.startsWith("placed oak_sign")).count();
    }

    @Test
    void aSignStandsThreeBlocksAheadForEightSeconds() {
        spots(Blocks.f_50016_, Blocks.f_50652_);
        long signs = signsPlaced();
        assertTrue(host.tickUntil(() -> signsPlaced() > signs, 12160) > 0);
        // The facing is read after the sign appears, and the sign is expected three steps along
        // it.
        BlockPos ahead = host.player.m_20183_().m_5484_(host.player.m_6350_(), 3);
        SignText text = ((SignBlockEntity) host.level.m_7702_(ahead)).m_277142_();
        assertTrue(List.of("U WONT ESCAPE", "WHO ARE U?", "THIS WORLD ITS MINE", "ITS FUN (:", "RUN").contains(text.getMessage(0, false).getString()));
        for (int line = 1; line < 4; line++) assertEquals("", text.getMessage(line, false).getString());
        // 160 ticks is eight seconds at 20 ticks a second.
        assertEquals(160, host.tickUntil(() -> host.level.m_8055_(ahead).m_60795_(), 200));
    }

    @Test
    void noSignWhereTheSpotIsTakenOrHasNoGround() {
        // Taking the count first keeps signs from the other test out of the comparison.
        long signs = signsPlaced();
        spots(Blocks.f_50652_, Blocks.f_50652_);
        // The condition never holds, so all 12160 ticks run for each layout.
        host.tickUntil(() -> false, 12160);
        spots(Blocks.f_50016_, Blocks.f_50016_);
        host.tickUntil(() -> false, 12160);
        assertEquals(signs, signsPlaced());
    }
}
