/*
 * Waits at least 6000 ticks for Host to capture a drawn frame. It then checks that the 320 by 240
 * frame is mostly opaque black and that the pure red text is centred. It also checks that the
 * player played exactly one sound and that the frame clears 40 ticks later with no further sound.
 */
package com.example.harutsuki_horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import standin.Host;

class HallucinationManagerTest {

    /**
     * Entity sounds are logged with "from", so this counts sounds the player entity itself played,
     * not sounds sent to it.
     */
    private static long soundsToThePlayer() {
        return Host.LOG.stream().filter(line -> line.startsWith("sound ") && line.endsWith(" from player")).count();
    }

    @Test
    void theScreenGoesBlackWithTheRedMessageCentredForTwoSeconds() {
        Host host = new Host();
        assertTrue(host.tickUntil(() -> host.frame != null, 12000) >= 6000);
        BufferedImage frame = host.frame;
        // The minimums start at the far edges and the maximums at zero, so the first red pixel
        // sets all four.
        int minX = 320, maxX = 0, minY = 240, maxY = 0, black = 0;
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 240; y++) {
                if (frame.getRGB(x, y) == 0xFF000000) black++;
                if (frame.getRGB(x, y) != 0xFFFF0000) continue;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
            }
        }
        // More than 90 percent black means above 69120 of the 76800 pixels.
        assertTrue(black > 320 * 240 * 9 / 10);
        // The midpoint of the red text may be at most 2 pixels from x 160, the centre of the
        // frame.
        assertEquals(160, (minX + maxX) / 2.0, 2);
        assertEquals(1, soundsToThePlayer());
        // Expects five 12-pixel lines if the this_is_not_real sound played, otherwise one. The red
        // must fit in a band of that height centred on y 120 and must be taller than all lines but
        // one. For five lines this means minY of at least 90, maxY below 150 and a span above 48.
        int lines = Host.LOG.contains("sound harutsuki_horror:this_is_not_real from player") ? 5 : 1;
        assertTrue(minY >= (240 - lines * 12) / 2 && maxY < (240 + lines * 12) / 2 && maxY - minY > (lines - 1) * 12);

        // 40 ticks is two seconds at 20 ticks a second.
        assertEquals(40, host.tickUntil(() -> host.frame == null, 100));
        assertEquals(1, soundsToThePlayer());
    }
}
