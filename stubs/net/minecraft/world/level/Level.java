// Stand-in for the host.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import standin.Host;

/** Flat ground below y = 64; the blocks placed since are kept in a map. */
public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(new ResourceLocation("dimension"), new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = new ResourceKey<>(new ResourceLocation("dimension"), new ResourceLocation("the_nether"));
    public static final int MIN_Y = -64, MAX_Y = 320, GROUND_Y = 64;

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, BlockEntity> blockEntities;
    private final List<Entity> entities = new ArrayList<>();

    protected Level(boolean clientSide, ResourceKey<Level> dimension, Map<BlockPos, BlockState> blocks, Map<BlockPos, BlockEntity> blockEntities) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
        this.blocks = blocks;
        this.blockEntities = blockEntities;
    }

    protected Level(boolean clientSide, Level view) { this(clientSide, view.dimension, view.blocks, view.blockEntities); }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public boolean m_46739_(BlockPos pos) {
        return pos.y() >= MIN_Y && pos.y() < MAX_Y && Math.abs(pos.x()) < 30_000_000 && Math.abs(pos.z()) < 30_000_000;
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        return (m_46739_(pos) && pos.y() < GROUND_Y ? Blocks.GRASS_BLOCK : Blocks.f_50016_).m_49966_();
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46739_(pos)) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        blocks.put(pos, state);
        if (state.m_60713_(Blocks.f_50095_)) blockEntities.put(pos, new SignBlockEntity());
        else blockEntities.remove(pos);
        Host.log(state.m_60795_() ? "removed " + old.getBlock() + " at " + pos : "placed " + state.getBlock() + " at " + pos);
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** Walks the ray cell by cell and stops at the face of the first block that has a collision shape. */
    public HitResult m_45547_(ClipContext context) {
        Vec3 from = context.from, to = context.to;
        double[] start = { from.f_82479_, from.f_82480_, from.f_82481_ };
        double[] delta = { to.f_82479_ - start[0], to.f_82480_ - start[1], to.f_82481_ - start[2] };
        int[] cell = new int[3], step = new int[3];
        double[] next = new double[3], stride = new double[3];
        for (int a = 0; a < 3; a++) {
            cell[a] = (int) Math.floor(start[a]);
            step[a] = delta[a] > 0 ? 1 : -1;
            stride[a] = delta[a] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / delta[a]);
            next[a] = delta[a] == 0 ? Double.POSITIVE_INFINITY : (delta[a] > 0 ? cell[a] + 1 - start[a] : start[a] - cell[a]) * stride[a];
        }
        double t = 0;
        while (t <= 1) {
            if (m_8055_(new BlockPos(cell[0], cell[1], cell[2])).getBlock().hasCollision()) {
                // The hit carries only a point, with no block position or face as Minecraft's
                // BlockHitResult has.
                return new HitResult(HitResult.Type.BLOCK, from.m_82549_(new Vec3(delta[0], delta[1], delta[2]).m_82490_(t)));
            }
            int a = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            cell[a] += step[a];
            t = next[a];
            next[a] += stride[a];
        }
        return new HitResult(HitResult.Type.MISS, to);
    }

    /**
     * A negative maxDistance limits the search to its absolute value here, where Minecraft treats
     * it as no limit.
     */
    public Player m_45930_(Entity entity, double maxDistance) {
        Player nearest = null;
        double best = maxDistance * maxDistance;
        for (Entity other : getAllEntities()) {
            double distance = entity.m_20280_(other);
            if (other instanceof Player player && distance < best) {
                nearest = player;
                best = distance;
            }
        }
        return nearest;
    }

    public List<Entity> m_45933_(Entity except, AABB box) {
        return getAllEntities().stream().filter(e -> e != except && e.m_20191_().intersects(box)).toList();
    }

    /** The y above the highest block that blocks motion in that column. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) {
            if (m_8055_(new BlockPos(x, y, z)).getBlock().hasCollision()) return y + 1;
        }
        return MIN_Y;
    }

    /**
     * Always adds and returns true, even for an entity already added; Minecraft can refuse and
     * return false.
     */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        Host.log("added " + entity + (f_46443_ ? " (client only)" : "") + " at " + entity.m_20183_());
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) Host.log("removed " + entity + (f_46443_ ? " (client only)" : ""));
    }

    public List<Entity> getAllEntities() { return entities; }
}
