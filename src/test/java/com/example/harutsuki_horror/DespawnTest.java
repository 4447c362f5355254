package com.example.harutsuki_horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import standin.Host;

class DespawnTest {

    @Test
    void illusionsCannotBeBrokenAndVanishOnceSeen() {
        Host host = new Host();
        // The well's first stone stands 19 blocks east and 10 south of the player, under no random chance.
        BlockPos well = host.player.m_20183_().m_7918_(19, 0, 10);
        assertTrue(host.tickUntil(() -> host.level.m_8055_(well).m_60713_(Blocks.f_50652_), 24000) >= 12000);
        Entity mob = host.level.getAllEntities().stream().filter(e -> e.getClass() == Mob.class).findFirst().get();
        assertEquals(72, mob.m_20280_(host.player), 1e-6);

        assertFalse(host.breakBlock(well));
        assertTrue(host.level.m_8055_(well).m_60713_(Blocks.f_50652_));
        assertTrue(host.breakBlock(host.player.m_20183_().m_7495_()));

        // The player turns a degree a tick, so within a turn its line of sight meets the tree or the house.
        assertTrue(host.tickUntil(() -> host.level.m_8055_(well).m_60795_(), 360 + 20) > 20);
        assertTrue(mob.isRemoved());
    }
}
