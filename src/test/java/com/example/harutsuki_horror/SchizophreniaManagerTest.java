/*
 * Waits at least 6000 ticks for an entity to appear in the client level's own list. It checks that
 * the entity stands 6 blocks along the local player's look direction with the player's yaw and is
 * not in the server level. It is removed after 91 ticks of turning at a degree a tick, which
 * leaves the list empty.
 */
package com.example.harutsuki_horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import standin.Host;

class SchizophreniaManagerTest {

    @Test
    void aFakeEntityStandsAheadInTheClientWorldUntilThePlayerTurnsAway() {
        Host host = new Host();
        assertTrue(host.tickUntil(() -> !host.clientLevel.getClientEntities().isEmpty(), 12000) >= 6000);
        Entity fake = host.clientLevel.getClientEntities().get(0);
        LocalPlayer player = host.localPlayer;
        // Only x and z are compared against this offset, so the fake's height is not checked.
        Vec3 ahead = player.m_20154_().m_82490_(6);
        assertEquals(player.m_20185_() + ahead.f_82479_, fake.m_20185_(), 1e-6);
        assertEquals(player.m_20189_() + ahead.f_82481_, fake.m_20189_(), 1e-6);
        assertEquals(player.m_146908_(), fake.m_146908_());
        // The fake is absent from the server level, so only the client side holds it.
        assertFalse(host.level.getAllEntities().contains(fake));

        // The player turns a degree a tick.
        assertEquals(91, host.tickUntil(fake::isRemoved, 200));
        assertTrue(host.clientLevel.getClientEntities().isEmpty());
    }
}
