/*
 * Thickens and greys the fog on the client while any ErrorEntity is within a 40-block box around
 * the player. The distance and colour handlers each run their own nearby check, so each fog event
 * rescans the nearby entities.
 */
package com.example.harutsuki_horror.client;

import com.example.harutsuki_horror.ErrorEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "harutsuki_horror", value = Dist.CLIENT)
public class FogHandler {

    private static final double FOG_RADIUS = 40.0;

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {

        if (!isErrorNearby()) return;

        // Dense fog; cancelling the event applies the new distances
        event.setNearPlaneDistance(2.0F);
        event.setFarPlaneDistance(16.0F);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {

        if (!isErrorNearby()) return;

        // Gray / white-ish fog
        event.setRed(0.6F);
        event.setGreen(0.6F);
        event.setBlue(0.65F);
    }

    private static boolean isErrorNearby() {

        Minecraft mc = Minecraft.m_91087_();
        // With no world or player loaded, the fog is left unchanged.
        if (mc.f_91073_ == null || mc.f_91074_ == null) return false;

        // Search only near the player
        List<Entity> nearby = mc.f_91073_.m_45933_(
                mc.f_91074_,
                mc.f_91074_.m_20191_().m_82400_(FOG_RADIUS)
        );

        for (Entity entity : nearby)
            if (entity instanceof ErrorEntity)
                return true;

        return false;
    }
}
