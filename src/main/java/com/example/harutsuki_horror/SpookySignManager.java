/*
 * Places a sign in front of a randomly chosen online player every five to ten minutes on the
 * server, writes one of the fixed messages on it, and removes it eight seconds later. The server
 * tick handler alternates between two phases: counting down to the next attempt, or counting down
 * the life of the active sign. The position and dimension fields hold the single active sign
 * between placement and removal. At most one sign exists at a time.
 */
package com.example.harutsuki_horror;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "harutsuki_horror")
public class SpookySignManager {

    private static final Random RANDOM = new Random();

    // timing
    private static int ticksUntilNext = randomInterval();
    /**
     * Ticks left before the active sign is removed; only read while activeSignPos is non-null.
     */
    private static int signTicksLeft = 0;

    // currently active sign position
    private static BlockPos activeSignPos = null;
    /**
     * Kept with the position so removal looks in the level the sign was placed in, even if the
     * player has since changed dimension.
     */
    private static ResourceKey<Level> activeSignDimension = null;

    private static int randomInterval() {
        // For example, nextInt returning 2 gives 7 minutes, or 7 * 60 * 20 = 8400 ticks.
        return (5 + RANDOM.nextInt(6)) * 60 * 20; // 5–10 minutes
    }

    // possible sign texts
    private static final List<List<String>> SIGN_MESSAGES = List.of(
            List.of("U WONT ESCAPE"),
            List.of("WHO ARE U?"),
            List.of("THIS WORLD ITS MINE"),
            List.of("ITS FUN (:"),
            List.of("RUN")
    );

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // The spawn countdown is paused while a sign stands, so the next interval is effectively
        // counted from when the sign disappears.
        if (activeSignPos != null) {
            signTicksLeft--;
            if (signTicksLeft <= 0) {
                removeSign();
            }
            return;
        }

        ticksUntilNext--;
        if (ticksUntilNext <= 0) {
            trySpawnSign();
            // Reset whether or not the attempt placed a sign, so a failed attempt waits a whole
            // new interval.
            ticksUntilNext = randomInterval();
        }
    }

    private static void trySpawnSign() {

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        List<ServerPlayer> players = server.m_6846_().m_11314_();
        if (players.isEmpty()) return;

        ServerPlayer player = players.get(RANDOM.nextInt(players.size()));
        Level level = player.m_9236_();

        Direction dir = player.m_6350_();
        BlockPos playerFeet = player.m_20183_();
        // Three blocks from the player's feet, in the horizontal direction the player faces.
        BlockPos targetPos = playerFeet.m_5484_(dir, 3);

        /* Needs ground below and free space at the target */
        if (level.m_8055_(targetPos.m_7495_()).m_60795_()) return;
        if (!level.m_8055_(targetPos).m_60795_()) return;

        /* Place the sign */
        level.m_7731_(targetPos, Blocks.f_50095_.m_49966_(), 3);

        /* Write text */
        if (level.m_7702_(targetPos) instanceof SignBlockEntity signEntity) {

            List<String> lines = SIGN_MESSAGES.get(RANDOM.nextInt(SIGN_MESSAGES.size()));

            SignText text = signEntity.m_277142_();
            for (int i = 0; i < 4; i++) {
                String line = i < lines.size() ? lines.get(i) : "";
                // The result is reassigned on each pass so each set line is kept in the next one.
                text = text.m_276913_(i, Component.m_237113_(line));
            }
            signEntity.m_276956_(text, true);

        }

        // Recorded even if no sign block entity was found, so the removal timer still runs.
        activeSignPos = targetPos;
        activeSignDimension = level.m_46472_();
        // 160 ticks, about 8 seconds at 20 ticks per second.
        signTicksLeft = 8 * 20;
    }

    private static void removeSign() {

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null && activeSignPos != null) {
            // Only a matching sign block is removed, in the level the sign was placed in.
            Level level = server.m_129880_(activeSignDimension);
            if (level != null && level.m_8055_(activeSignPos).m_60713_(Blocks.f_50095_)) {
                level.m_7731_(activeSignPos, Blocks.f_50016_.m_49966_(), 3);
            }
        }

        // Cleared even when no block was removed, so the spawn countdown resumes.
        activeSignPos = null;
    }
}
