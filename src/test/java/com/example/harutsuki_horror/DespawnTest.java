package com.example.harutsuki_horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import standin.Host;

class DespawnTest {

    @Test
    void illusionsCannotBeBrokenAndVanishOnceSeen() {
        Host host = new Host();
        // The well's first stone stands 19 blocks east and 10 south of the player, under no random chance.
        BlockPos well = host.player.m_20183_().m_7918_(19, 0, 10);
        // A block the player built where the house's floor goes.
        BlockPos built = host.player.m_20183_().m_7918_(8, 0, 8);
        // This is the player's own block, which must outlast the illusions; the last assertion
        // checks it.
        host.level.m_7731_(built, Blocks.f_50652_.m_49966_(), 3);
        // The well shows up no sooner than 12000 ticks and within 24000.
        assertTrue(host.tickUntil(() -> host.level.m_8055_(well).m_60713_(Blocks.f_50652_), 24000) >= 12000);
        // Only an entity whose class is exactly Mob counts, not a subclass.
        Entity mob = host.level.getAllEntities().stream().filter(e -> e.getClass() == Mob.class).findFirst().get();
        // This is the squared distance from the player: 72, about 8.49 blocks.
        assertEquals(72, mob.m_20280_(host.player), 1e-6);

        // Breaking the illusion fails and the stone stays, while an ordinary block under the
        // player still breaks.
        assertFalse(host.breakBlock(well));
        assertTrue(host.level.m_8055_(well).m_60713_(Blocks.f_50652_));
        assertTrue(host.breakBlock(host.player.m_20183_().m_7495_()));

        // In the nether the player turns past a block of its own where the well's wall stands in the overworld.
        host.changeDimension(Level.NETHER);
        Level nether = host.player.m_9236_();
        nether.m_7731_(well.m_6630_(1), Blocks.f_50652_.m_49966_(), 3);
        // One full turn at a degree a tick is 360 ticks, plus 20 spare.
        host.tickUntil(() -> false, 360 + 20);
        // Seeing the block in the nether touches neither that block nor the overworld well.
        assertTrue(nether.m_8055_(well.m_6630_(1)).m_60713_(Blocks.f_50652_));
        assertTrue(host.level.m_8055_(well).m_60713_(Blocks.f_50652_));

        // Dying there, the player comes back to the overworld as a new object, which turns a degree a tick,
        // so within a turn its line of sight meets the tree or the house.
        host.respawn();
        // The well vanishes after more than 20 ticks but within one turn of the new player object.
        assertTrue(host.tickUntil(() -> host.level.m_8055_(well).m_60795_(), 360 + 20) > 20);
        assertTrue(mob.isRemoved());
        // The block the player built is left standing.
        assertTrue(host.level.m_8055_(built).m_60713_(Blocks.f_50652_));
    }
}
