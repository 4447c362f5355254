/*
 * Checks the values the mod writes into the Host fog event. With an Error at x 30.5, the event is
 * cancelled and the fog runs from 2 to 16 blocks in grey-blue. After the same Error moves to x
 * 45.5, the event is not cancelled and the values are 0 and 192 with colour 0.75, 0.85, 1.
 */
package com.example.harutsuki_horror;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import standin.Host;

class FogHandlerTest {

    /**
     * Packs the near plane, far plane and red, green and blue into one array, so each state is
     * checked in a single assertion.
     */
    private static float[] fog(Host host) {
        return new float[] { host.fog.getNearPlaneDistance(), host.fog.getFarPlaneDistance(),
                host.fogColor.getRed(), host.fogColor.getGreen(), host.fogColor.getBlue() };
    }

    @Test
    void fogThickensOnlyWhileAnErrorIsWithinFortyBlocks() {
        Host host = new Host();
        ErrorEntity error = ModEntities.ERROR.get().m_20615_(host.level);
        error.m_7678_(30.5, 64, 0.5, 0, 0);
        host.level.m_7967_(error);
        host.tick();
        assertTrue(host.fog.isCanceled());
        assertArrayEquals(new float[] { 2, 16, 0.6F, 0.6F, 0.65F }, fog(host));

        // The Error is moved rather than removed, so the result depends on distance alone.
        error.m_7678_(45.5, 64, 0.5, 0, 0);
        host.tick();
        assertFalse(host.fog.isCanceled());
        assertArrayEquals(new float[] { 0, 192, 0.75F, 0.85F, 1 }, fog(host));
    }
}
