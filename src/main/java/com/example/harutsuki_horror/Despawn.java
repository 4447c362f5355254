/*
 * Builds temporary structures and a mob around every player on a shared random 10–20 minute timer,
 * and removes each set shortly after its owner looks at it. At the end of each server tick,
 * onServerTick first walks activeIllusions. An entry is marked seen when a ray from its owner's
 * eye lands near one of its blocks, and after DESPAWN_AFTER_SEEN more ticks removeIllusion clears
 * it. The handler then counts down the spawn timer and calls spawnIllusions for each player in
 * each level. setBlockAndTrack records every placed position in a per-illusion list, and
 * onBlockBreak checks those lists to cancel breaking. All of this state is static and shared by
 * all levels and players.
 */
package com.example.harutsuki_horror;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "harutsuki_horror")
public class Despawn {

    /**
     * One shared generator drives the delays, the layout chance rolls and the mob choice.
     */
    private static final Random RANDOM = new Random();
    /**
     * Entries are added only by spawnIllusions and removed only through the iterator in
     * onServerTick; onBlockBreak just reads them.
     */
    private static final List<Illusion> activeIllusions = new ArrayList<>();
    /**
     * Seven candidate types; spawnIllusions picks one uniformly for each illusion.
     */
    private static final List<EntityType<? extends Mob>> SAFE_MOBS = List.of(
            EntityType.f_20501_,
            EntityType.f_20524_,
            EntityType.f_20558_,
            EntityType.f_20479_,
            EntityType.f_20566_,
            EntityType.f_20495_,
            EntityType.f_20526_
    );
    /**
     * A single countdown for all players, so when it expires every player gets an illusion in the
     * same tick.
     */
    private static int ticksUntilNextSpawn = randomSpawnDelay();
    /**
     * At 20 ticks per second this gives one second between being seen and removal.
     */
    private static final int DESPAWN_AFTER_SEEN = 20; // ticks

    private static int randomSpawnDelay() {
        // nextInt(11) yields 0..10, so the delay is 10..20 minutes; a roll of 3 gives 13 * 60 * 20
        // = 15600 ticks.
        return (10 + RANDOM.nextInt(11)) * 60 * 20; // 10-20 minutes
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The event fires in both phases, so filtering to END makes every counter move once per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();

        // Despawn logic
        Iterator<Illusion> it = activeIllusions.iterator();
        // An explicit iterator is needed so entries can be removed while walking the list.
        while (it.hasNext()) {
            Illusion illusion = it.next();
            // Looks up the level the illusion was built in.
            ServerLevel level = server.m_129880_(illusion.dimension);
            // If the level cannot be resolved, the entry is dropped without restoring its blocks.
            if (level == null) {
                it.remove();
                continue;
            }
            // An unseen entry has no timeout and keeps being ray-tested until its owner looks at
            // it.
            if (!illusion.seen) {
                // The owner is looked up by UUID, since a respawn replaces the player object.
                ServerPlayer player = server.m_6846_().m_11259_(illusion.playerId);
                // Check if player is looking at the illusion, from that level
                if (player != null && player.m_9236_() == level && isPlayerLookingAt(player, illusion, level)) {
                    // Once set, seen never goes back to false, and the countdown starts on the
                    // next tick.
                    illusion.seen = true;
                    illusion.seenTicksLeft = DESPAWN_AFTER_SEEN;
                }
            } else {
                // Starting from 20, the entry is removed on the 20th tick after the one on which
                // it was seen.
                illusion.seenTicksLeft--;
                if (illusion.seenTicksLeft <= 0) {
                    removeIllusion(level, illusion);
                    it.remove();
                }
            }
        }

        // Spawn logic
        ticksUntilNextSpawn--;
        if (ticksUntilNextSpawn <= 0) {
            // The timer is reset before spawning, so the next delay is counted from this tick.
            ticksUntilNextSpawn = randomSpawnDelay();
            // Each player in each level gets a separate entry, so n players add n illusions.
            for (ServerLevel level : server.m_129785_()) {
                for (ServerPlayer player : level.m_6907_()) {
                    spawnIllusions(player, level);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        BlockPos pos = event.getPos();
        // Linear scan over every illusion's list; the first match cancels the break and stops the
        // search.
        for (Illusion illusion : activeIllusions) {
            if (illusion.blocks.contains(pos)) {
                event.setCanceled(true);
                return;
            }
        }
    }

    // --- Helper Methods ---

    private static boolean isPlayerLookingAt(ServerPlayer player, Illusion illusion, ServerLevel level) {
        // The ray runs from the eye to a point 40 blocks along the normalised look vector.
        Vec3 eyePos = player.m_146892_();
        Vec3 lookVec = player.m_20154_().m_82541_();
        Vec3 endPos = eyePos.m_82549_(lookVec.m_82490_(40.0)); // 40 block reach
        // COLLIDER with Fluid.NONE stops at collidable block shapes and passes through fluids.
        ClipContext context = new ClipContext(eyePos, endPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player);
        HitResult result = level.m_45547_(context);
        // Only a block hit can count; a miss or any other hit type returns false.
        if (result.m_6662_() == HitResult.Type.BLOCK) {
            // The hit location is floored to block coordinates.
            BlockPos hit = new BlockPos((int)Math.floor(result.m_82450_().f_82479_), (int)Math.floor(result.m_82450_().f_82480_), (int)Math.floor(result.m_82450_().f_82481_));
            // Check if hit is near any illusion block
            for (BlockPos illusionPos : illusion.blocks) {
                // The 2.0 tolerance lets a hit on a neighbouring block still count as looking at
                // the illusion.
                if (illusionPos.m_123331_(hit) <= 2.0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds up to three parts relative to the player's position: a tree at (-6, 0, 4), a house
     * with a well at (8, 0, 8) and a mob at +6 x, +6 z. Each structure is built only if m_46739_
     * accepts its base, and every placed position goes into one shared list.
     */
    private static void spawnIllusions(ServerPlayer player, ServerLevel level) {
        List<BlockPos> blocks = new ArrayList<>();
        Entity mob = null;

        // 1. Tree
        BlockPos treeBase = player.m_20183_().m_7918_(-6, 0, 4);
        // Four trunk blocks at y 0..3, then a 5x5 layer at y 4 where each cell has a 70% chance.
        if (level.m_46739_(treeBase)) {
            for (int y = 0; y < 4; y++) {
                setBlockAndTrack(level, treeBase.m_6630_(y), Blocks.f_50686_, blocks);
            }
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (RANDOM.nextFloat() < 0.7f) {
                        setBlockAndTrack(level, treeBase.m_7918_(dx, 4, dz), Blocks.f_50451_, blocks);
                    }
                }
            }
        }

        // 2. Abandoned house
        BlockPos houseBase = player.m_20183_().m_7918_(8, 0, 8);
        if (level.m_46739_(houseBase)) {
            // The floor spans x 0..7 and z 0..6, walls run from y 1 to 4, and the roof sits at y
            // 5.
            int width = 7;
            int length = 6;
            int height = 4;
            for (int x = 0; x <= width; x++) {
                for (int z = 0; z <= length; z++) {
                    // Each floor cell has a 15% chance of the first block type; otherwise it gets
                    // the second.
                    Block floor = RANDOM.nextFloat() < 0.15f ? Blocks.f_50134_ : Blocks.f_50705_;
                    setBlockAndTrack(level, houseBase.m_7918_(x, 0, z), floor, blocks);
                }
            }
            // Each column has a 90% chance per wall pair, and window spots are skipped. Corners
            // are written by both loops, so their positions are added to the list twice.
            for (int y = 1; y <= height; y++) {
                for (int x = 0; x <= width; x++) {
                    if (!isWindowSpot(x, y, width, height) && RANDOM.nextFloat() < 0.9f) {
                        setBlockAndTrack(level, houseBase.m_7918_(x, y, 0), Blocks.f_49999_, blocks);
                        setBlockAndTrack(level, houseBase.m_7918_(x, y, length), Blocks.f_49999_, blocks);
                    }
                }
                for (int z = 0; z <= length; z++) {
                    if (!isWindowSpot(z, y, length, height) && RANDOM.nextFloat() < 0.9f) {
                        setBlockAndTrack(level, houseBase.m_7918_(0, y, z), Blocks.f_49999_, blocks);
                        setBlockAndTrack(level, houseBase.m_7918_(width, y, z), Blocks.f_49999_, blocks);
                    }
                }
            }
            // Roof at height + 1 = 5, with an 80% chance per cell.
            for (int x = 0; x <= width; x++) {
                for (int z = 0; z <= length; z++) {
                    if (RANDOM.nextFloat() < 0.8f)
                        setBlockAndTrack(level, houseBase.m_7918_(x, height + 1, z), Blocks.f_50705_, blocks);
                }
            }
            // doorZ = 6 / 2 = 3, so this fills y 1–2 along the row z = 3 for x 1..6, each column
            // at 50%.
            int doorZ = length / 2;
            for (int x = 1; x < width; x++) {
                if (RANDOM.nextFloat() < 0.5f) {
                    setBlockAndTrack(level, houseBase.m_7918_(x, 1, doorZ), Blocks.f_50705_, blocks);
                    setBlockAndTrack(level, houseBase.m_7918_(x, 2, doorZ), Blocks.f_50705_, blocks);
                }
            }
            for (int i = 0; i < 8; i++) {
                // The ranges are x 1..6 (nextInt(6)), z 1..5 (nextInt(5)) and y 1..3 (nextInt(3)).
                // A pick lands only where the cell is still empty or already belongs to this
                // illusion.
                int x = 1 + RANDOM.nextInt(width - 1);
                int z = 1 + RANDOM.nextInt(length - 1);
                int y = 1 + RANDOM.nextInt(height - 1);
                setBlockAndTrack(level, houseBase.m_7918_(x, y, z), Blocks.f_50033_, blocks);
            }
            // Two rows at z = -2 and z = 8 spanning x -1..8, each block at 60%.
            for (int x = -1; x <= width + 1; x++) {
                if (RANDOM.nextFloat() < 0.6f)
                    setBlockAndTrack(level, houseBase.m_7918_(x, 1, -2), Blocks.f_50132_, blocks);
                if (RANDOM.nextFloat() < 0.6f)
                    setBlockAndTrack(level, houseBase.m_7918_(x, 1, length + 2), Blocks.f_50132_, blocks);
            }
            for (int i = 0; i < 4; i++) {
                // nextInt(13) - 3 gives x -3..9 and nextInt(12) - 3 gives z -3..8, all at y 1.
                int px = -3 + RANDOM.nextInt(width + 6);
                int pz = -3 + RANDOM.nextInt(length + 6);
                setBlockAndTrack(level, houseBase.m_7918_(px, 1, pz), Blocks.f_50036_, blocks);
            }
            // The well sits at x = 11, z = 2: a 2x2 base at y 0 plus two blocks on opposite
            // corners at y 1.
            BlockPos wellBase = houseBase.m_7918_(width + 4, 0, 2);
            setBlockAndTrack(level, wellBase.m_7918_(0, 0, 0), Blocks.f_50652_, blocks);
            setBlockAndTrack(level, wellBase.m_7918_(1, 0, 0), Blocks.f_50652_, blocks);
            setBlockAndTrack(level, wellBase.m_7918_(0, 0, 1), Blocks.f_50652_, blocks);
            setBlockAndTrack(level, wellBase.m_7918_(1, 0, 1), Blocks.f_50652_, blocks);
            setBlockAndTrack(level, wellBase.m_7918_(0, 1, 0), Blocks.f_50274_, blocks);
            setBlockAndTrack(level, wellBase.m_7918_(1, 1, 1), Blocks.f_50274_, blocks);
        }

        // 3. Animal
        if (!SAFE_MOBS.isEmpty()) {
            EntityType<? extends Mob> mobType = SAFE_MOBS.get(RANDOM.nextInt(SAFE_MOBS.size()));
            // If creation returns null, no mob is placed and the entry stores a null UUID.
            mob = mobType.m_20615_(level);
            if (mob != null) {
                // Placed 6 blocks along +x and +z from the player, at the player's y.
                mob.m_7678_(player.m_20185_() + 6, player.m_20186_(), player.m_20189_() + 6, player.m_146908_(), 0);
                level.m_7967_(mob);
            }
        }

        // Track illusion
        // The entry is added even when both blocks and mob are empty; such an entry is still
        // ray-tested every tick.
        activeIllusions.add(new Illusion(player, blocks, mob != null ? mob.m_20148_() : null));
    }

    /**
     * True only on the row y == height - 1 (3) at positions strictly between 1 and length - 1 that
     * are multiples of 3. For both width 7 and length 6 the only match is 3, so each wall run gets
     * at most one window.
     */
    private static boolean isWindowSpot(int pos, int y, int length, int height) {
        return y == height - 1 && pos > 1 && pos < length - 1 && pos % 3 == 0;
    }

    private static void setBlockAndTrack(ServerLevel level, BlockPos pos, Block block, List<BlockPos> tracker) {
        // Only air or the illusion's own blocks are replaced, so removal leaves air where air was.
        if (level.m_46739_(pos) && (level.m_8055_(pos).m_60795_() || tracker.contains(pos))) {
            // Flag 3 updates neighbours and sends the change to clients.
            level.m_7731_(pos, block.m_49966_(), 3);
            // Each successful write appends, even when the position is already listed.
            tracker.add(pos.m_7949_());
        }
    }

    /**
     * Sets every listed position to the block the existing comment calls air, without checking
     * what is there now. It then looks up the mob by UUID and calls m_146870_ on it if it still
     * exists.
     */
    private static void removeIllusion(ServerLevel level, Illusion illusion) {
        for (BlockPos pos : illusion.blocks) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
        if (illusion.mobUuid != null) {
            // Entity lookup by UUID in the level the illusion was built in, where the mob was added.
            Entity e = level.m_8791_(illusion.mobUuid);
            if (e != null) e.m_146870_();
        }
    }

    /**
     * Record of one spawn. The dimension is captured at construction, so later lookups use the
     * level the player was in when it spawned. seen and seenTicksLeft are changed only by
     * onServerTick.
     */
    private static class Illusion {
        final UUID playerId;
        final ResourceKey<Level> dimension;
        final List<BlockPos> blocks;
        final UUID mobUuid;
        boolean seen = false;
        int seenTicksLeft = 0;

        Illusion(ServerPlayer player, List<BlockPos> blocks, UUID mobUuid) {
            this.playerId = player.m_20148_();
            this.dimension = player.m_9236_().m_46472_();
            // Holds the same list spawnIllusions filled, not a copy.
            this.blocks = blocks;
            this.mobUuid = mobUuid;
        }
    }
}
