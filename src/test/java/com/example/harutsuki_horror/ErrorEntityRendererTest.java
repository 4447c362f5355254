/*
 * Spawns an Error at x 10.5 in the Host overworld and asks the renderer Host holds for that type
 * for its texture twice. It expects the normal skin before the Error is revealed and the evil skin
 * after.
 */
package com.example.harutsuki_horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import standin.Host;

class ErrorEntityRendererTest {

    @Test
    @SuppressWarnings("unchecked")
    void theSkinTurnsEvilOnceTheErrorIsRevealed() {
        Host host = new Host();
        ErrorEntity error = ModEntities.ERROR.get().m_20615_(host.level);
        error.m_7678_(10.5, 64, 0.5, 0, 0);
        host.level.m_7967_(error);
        // The cast is unchecked because the map holds renderers for any entity type; the entry for
        // ERROR must render ErrorEntity.
        EntityRenderer<ErrorEntity> renderer = (EntityRenderer<ErrorEntity>) host.renderers.get(ModEntities.ERROR.get());
        assertEquals(new ResourceLocation("harutsuki_horror", "textures/entity/normal_error.png"), renderer.m_5478_(error));
        // The test does nothing during these up to 100 ticks; a positive result is required.
        assertTrue(host.tickUntil(error::isRevealed, 100) > 0);
        assertEquals(new ResourceLocation("harutsuki_horror", "textures/entity/evil_error.png"), renderer.m_5478_(error));
    }
}
