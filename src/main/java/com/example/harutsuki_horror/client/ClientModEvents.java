/*
 * Binds the Error entity type to ErrorEntityRenderer when Forge asks for entity renderers, a step
 * Forge runs only on the physical client.
 */
package com.example.harutsuki_horror.client;

import com.example.harutsuki_horror.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only mod-bus subscriber that gives the Error its renderer.
 */
@Mod.EventBusSubscriber(modid = "harutsuki_horror", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModEvents {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // ERROR.get() can be called here because the entity type is already registered when
        // renderers are requested; the constructor reference runs later, once per renderer
        // context.
        event.registerEntityRenderer(ModEntities.ERROR.get(), ErrorEntityRenderer::new);
    }
}
