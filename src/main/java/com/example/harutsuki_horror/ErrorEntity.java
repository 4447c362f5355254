/*
 * Defines a pathfinding mob and a static server-tick scheduler that spawns one every 10–15
 * minutes, 20 blocks from a randomly chosen online player. The spawn also plays a theme sound to
 * that player and gives the mob a delayed voice line. Its single goal targets the nearest player
 * within 24 blocks and raises a synced reveal flag with a sound on first close approach. It then
 * chases, or stops and attacks on a 20-tick cooldown. Each server tick advances lifeTicks, which
 * plays the pending line at tick 420 and removes the mob at 2400.
 */
package com.example.harutsuki_horror;

import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "harutsuki_horror")
public class ErrorEntity extends PathfinderMob {

    /**
     * Synced boolean registered for this class; m_8097_ defines it as false and the goal sets it
     * to true.
     */
    private static final EntityDataAccessor<Boolean> REVEALED =
            SynchedEntityData.m_135353_(ErrorEntity.class, EntityDataSerializers.f_135035_);

    private int lifeTicks = 0;
    /**
     * Server-side guard so the reveal sound plays once, independent of the synced flag.
     */
    private boolean hasRevealed = false;
    /**
     * Set only by spawnNearRandomPlayer, so instances created any other way never play a line.
     */
    private SoundEvent pendingVoiceLine = null;
    private static final int VOICE_LINE_DELAY = 420; // 21 seconds at 20 tps
    /**
     * One static timer for the whole server; nextInt(6) gives 10..15 minutes, e.g. 12 minutes =
     * 14400 ticks.
     */
    private static int ticksUntilNextSpawn = (10 + new Random().nextInt(6)) * 60 * 20; // 10-15 min

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Each expiry spawns exactly one mob, however many players are online.
        ticksUntilNextSpawn--;
        if (ticksUntilNextSpawn <= 0) {
            // 10-15 minutes
            ticksUntilNextSpawn = (10 + new Random().nextInt(6)) * 60 * 20;
            spawnNearRandomPlayer();
        }
    }

    private static void spawnNearRandomPlayer() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        // With no players this returns after the timer has already been reset, so the next try
        // waits a full new delay.
        if (players.isEmpty()) return;
        ServerPlayer player = players.get(new Random().nextInt(players.size()));
        ServerLevel level = player.m_284548_();

        ErrorEntity error = new ErrorEntity(ModEntities.ERROR.get(), level);
        // Spawn at a random angle, 20 blocks from the player
        double angle = new Random().nextDouble() * 2 * Math.PI;
        double distance = 20.0;
        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;
        // y is the MOTION_BLOCKING heightmap value of the floored column, which puts the mob on
        // that column's top surface.
        double y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int)Math.floor(x), (int)Math.floor(z));
        error.m_7678_(x, y, z, 0, 0);
        level.m_7967_(error);

        // Play backrooms theme
        player.m_6330_(ModSounds.BACKROOMS_THEME.get(), SoundSource.HOSTILE, 1.0f, 1.0f);

        // Schedule a random voice line to play after VOICE_LINE_DELAY ticks
        List<SoundEvent> voiceLines = List.of(
            ModSounds.I_SEE_YOU.get(),
            ModSounds.RUN.get(),
            ModSounds.DONT_TURN_AROUND.get(),
            ModSounds.BEHIND_YOU.get(),
            ModSounds.THIS_IS_NOT_REAL.get(),
            ModSounds.CANT_ESCAPE.get(),
            ModSounds.SCHIZOPHRENIA.get(),
            ModSounds.NOT_REAL.get(),
            ModSounds.HIDE.get(),
            ModSounds.COME_FOREVER.get()
        );
        // Assign a pending voice line for this entity
        error.pendingVoiceLine = voiceLines.get(new Random().nextInt(voiceLines.size()));
    }

    /**
     * Applied to every instance, including ones that spawnNearRandomPlayer did not create.
     */
    public ErrorEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_6593_(Component.m_237113_("Error"));
        this.m_20340_(true);
        this.m_20331_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Mob defaults and overrides four attribute values.
        return Mob.m_21552_()
            .m_22268_(Attributes.f_22276_, 1.0)
            .m_22268_(Attributes.f_22279_, 0.35)
            .m_22268_(Attributes.f_22281_, 4.0)
            .m_22268_(Attributes.f_22277_, 48.0);
    }

    @Override
    protected void m_8097_() {
        // super must run first so the inherited data entries exist before REVEALED is defined.
        super.m_8097_();
        this.f_19804_.m_135372_(REVEALED, false);
    }

    public boolean isRevealed() {
        return this.f_19804_.m_135370_(REVEALED);
    }

    public void setRevealed(boolean revealed) {
        this.f_19804_.m_135381_(REVEALED, revealed);
    }

    @Override
    protected void m_8099_() {
        // The only goal added, at priority 0.
        this.f_21345_.m_25352_(0, new RunAtPlayerGoal(this));
    }

    /**
     * Claiming MOVE and LOOK keeps other goals that need those flags from running at the same
     * time.
     */
    private static class RunAtPlayerGoal extends Goal {
        private final ErrorEntity entity;
        private Player target;
        /**
         * Per-goal counter; it also ticks down while chasing, so the first strike on arrival can
         * be immediate.
         */
        private int attackCooldown = 0;

        RunAtPlayerGoal(ErrorEntity entity) {
            this.entity = entity;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Re-queried on each start check; no player within 24 blocks means the goal does not
            // start.
            this.target = entity.m_9236_().m_45930_(entity, 24.0);
            return this.target != null;
        }

        @Override
        public void m_8037_() {
            entity.m_21563_().m_24960_(target, 30.0F, 30.0F);
            // The same value is compared with 16.0 for the reveal and with 6.25 for chase versus
            // attack, so the reveal happens before attack range.
            double dist = entity.m_20280_(target);
            if (dist <= 16.0 && !entity.hasRevealed) {
                entity.hasRevealed = true;
                entity.setRevealed(true);
                entity.m_5496_(ModSounds.ERROR_REVEAL.get(), 1.5f, 0.6f);
            }
            // Beyond 6.25 it paths toward the target at speed 1.2; within it, it stops and strikes
            // when the cooldown is 0.
            if (dist > 6.25) {
                entity.m_21573_().m_5624_(target, 1.2);
            } else {
                entity.m_21573_().m_26573_();
                if (attackCooldown <= 0) {
                    entity.m_7327_(target);
                    // The cooldown drops to 19 on this same tick, so the next strike comes 20
                    // ticks later.
                    attackCooldown = 20;
                }
            }
            if (attackCooldown > 0) attackCooldown--;
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // After the inherited tick, this returns when the level's f_46443_ flag is set, so
        // lifeTicks counts only on the other side.
        if (this.m_9236_().f_46443_) return;

        lifeTicks++;

        // Play the pending voice line once the delay has passed
        if (pendingVoiceLine != null && lifeTicks == VOICE_LINE_DELAY) {
            // Play to the nearest player within 32 blocks
            Player nearest = this.m_9236_().m_45930_(this, 32.0);
            // Only a ServerPlayer receives the line; if none is within 32 blocks at exactly tick
            // 420, the line is lost.
            if (nearest instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_6330_(pendingVoiceLine, SoundSource.HOSTILE, 1.5f, 1.0f);
            }
            // Cleared either way, so the line is tried only once.
            pendingVoiceLine = null;
        }

        // Despawn after 2:00
        if (lifeTicks >= 2400) { // 2:00 = 120 seconds = 2400 ticks
            // Remove the entity
            this.m_146870_();
        }
    }
}
