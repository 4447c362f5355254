/*
 * Plays one whole Error encounter through Host and times each stage with tick counts. At least
 * 12000 ticks pass before the theme sound reaches the player and the Error stands 20 blocks away.
 * It then closes in and reveals itself, hits for 4 health, and hits again 20 ticks later. A second
 * sound then reaches the player, and the Error is removed 2400 ticks after the theme.
 */
package com.example.harutsuki_horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import standin.Host;

class ErrorEntityTest {

    /**
     * Counts log lines that start with "sound " and contain the text anywhere, so "error_reveal"
     * matches whether the sound was sent to a player or played from an entity.
     */
    private static long played(String what) {
        return Host.LOG.stream().filter(line -> line.startsWith("sound ") && line.contains(what)).count();
    }

    @Test
    void theErrorSpawnsChasesRevealsHitsSpeaksAndLeaves() {
        Host host = new Host();
        ServerPlayer player = host.player;
        assertTrue(host.tickUntil(() -> played("backrooms_theme") > 0, 18000) >= 12000);
        ErrorEntity error = (ErrorEntity) host.level.getAllEntities().stream().filter(ErrorEntity.class::isInstance).findFirst().get();
        // Only the horizontal distance is checked here; the next check pins the height to the top
        // motion-blocking block of the Error's column.
        assertEquals(20, Math.hypot(error.m_20185_() - player.m_20185_(), error.m_20189_() - player.m_20189_()), 1e-6);
        assertEquals(host.level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(error.m_20185_()), (int) Math.floor(error.m_20189_())), error.m_20186_());
        assertEquals(1, played("backrooms_theme to player"));
        assertFalse(error.isRevealed());

        // ticks adds up each wait from the moment the theme was heard, so the total can be checked
        // against 420.
        int ticks = host.tickUntil(error::isRevealed, 100);
        assertTrue(error.m_20280_(player) <= 16);
        ticks += host.tickUntil(() -> player.getHealth() < 20, 100);
        assertEquals(16, player.getHealth());
        // 6.25 is 2.5 squared, so at the first hit the Error is within 2.5 blocks.
        assertTrue(error.m_20280_(player) <= 6.25);
        assertEquals(20, host.tickUntil(() -> player.getHealth() < 16, 40));
        ticks += 20;

        // The count includes the theme, so 2 means one more sound has reached the player.
        ticks += host.tickUntil(() -> played(" to player") == 2, 500);
        assertEquals(420, ticks);
        // The Error is removed 2400 ticks after the theme was heard, which is 1980 ticks after the
        // second sound.
        assertEquals(2400 - 420, host.tickUntil(error::isRemoved, 2400));
        assertEquals(1, played("error_reveal"));
    }
}
