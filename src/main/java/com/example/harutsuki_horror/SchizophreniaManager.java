package com.example.harutsuki_horror;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only subscriber; the hallucination exists only in the client world, so no other player
 * can see it.
 */
@Mod.EventBusSubscriber(modid = "harutsuki_horror", value = Dist.CLIENT)
public class SchizophreniaManager {

    private static final Random RANDOM = new Random();

    /**
     * Counts client ticks only while no hallucination is active, so the gap between hallucinations
     * grows by however long one stays up.
     */
    private static int timer = randomTimer();
    private static Entity hallucination;
    private static float startYaw;

    private static int randomTimer() {
        // nextInt(6) yields 0..5, giving 5 to 10 minutes inclusive.
        int minutes = 5 + RANDOM.nextInt(6); // 5–10 minutes
        // At 20 ticks per second, 5 minutes is 5*60*20 = 6000 ticks and 10 minutes is 12000.
        return minutes * 60 * 20;            // convert to ticks
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {

        // Ticks fire in START and END phases; filtering to END keeps the countdown at one step per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // No player or world while on the menu or loading, so nothing to track.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        /* ===== Managing current hallucination ===== */
        if (hallucination != null) {
            float yaw = mc.f_91074_.m_146908_();

            // hallucination disappears if the player turns head
            if (Math.abs(yaw - startYaw) > 90f) {
                hallucination.m_146870_();
                hallucination = null;
            }

            // Returning here also pauses the countdown until the current hallucination is gone.
            return; // ONLY ONE active hallucination.
        }

        /* ===== Count down to next hallucination ===== */
        timer--;

        if (timer <= 0) {
            spawnRandomHallucination();
            timer = randomTimer();
        }

    }

    /* ===== Hallucination generation ===== */
    private static void spawnRandomHallucination() {
        Minecraft mc = Minecraft.m_91087_();

        // 1. gather all entity types that can spawn
        List<EntityType<?>> candidates = new ArrayList<>();
        // Builds a throwaway instance of every registered type just to learn which ones can be
        // created in this world.
        for (EntityType<?> type : BuiltInRegistries.f_256780_) {
            if (type.m_20615_(mc.f_91073_) != null) {
                candidates.add(type);
            }
        }

        // With no creatable types the timer still resets in the caller, so the next try is a full
        // interval later.
        if (candidates.isEmpty()) return;

        // 2. pick a random entity type (Creeper, Zombie, Sheep, etc.)
        EntityType<?> chosen = candidates.get(RANDOM.nextInt(candidates.size()));

        // 3. create the entity instance
        Entity entity = chosen.m_20615_(mc.f_91073_);
        if (entity == null) return;

        // 4. place it 6 blocks in front of the player
        double distance = 6.0;
        // Yaw 0 faces +Z; at yaw 90 sin is 1, so x moves 6 blocks toward -X, matching the facing
        // direction.
        double x = mc.f_91074_.m_20185_() - Math.sin(Math.toRadians(mc.f_91074_.m_146908_())) * distance;
        double z = mc.f_91074_.m_20189_() + Math.cos(Math.toRadians(mc.f_91074_.m_146908_())) * distance;
        // Placed at the player's feet height regardless of terrain, facing the same way as the
        // player.
        entity.m_7678_(x, mc.f_91074_.m_20186_(), z, mc.f_91074_.m_146908_(), 0.0F);

        // 5. spawn it in the client world
        mc.f_91073_.m_104627_(entity.m_19879_(), entity);

        // 6. register
        hallucination = entity;
        // Baseline for the head-turn check in tick.
        startYaw = mc.f_91074_.m_146908_();
    }
}
