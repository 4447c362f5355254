// Stand-in for the host.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import standin.Host;

public abstract class Entity {
    private final EntityType<?> type;
    private static int lastId;
    private final int id = ++lastId;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed;
    private Component customName;
    protected boolean invulnerable;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    public EntityType<?> getType() { return type; }

    public int m_19879_() { return id; }

    public Level m_9236_() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public float m_146908_() { return yRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_146870_() {
        removed = true;
        level.removeEntity(this);
    }

    public boolean isRemoved() { return removed; }

    public UUID m_20148_() { return uuid; }

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    /**
     * Every entity here, players too, has eyes at 0.85 of its height; in Minecraft a standing
     * player's eyes are at 1.62.
     */
    public Vec3 m_146892_() { return new Vec3(x, y + type.height * 0.85, z); }

    /** Yaw 0 looks along +Z and yaw 90 along -X; pitch 90 looks down. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Direction m_6350_() { return Direction.fromYRot(yRot); }

    public AABB m_20191_() {
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void m_6593_(Component name) { customName = name; }

    /** Whether the name tag shows; the stand-in draws no entities. */
    public void m_20340_(boolean visible) {}

    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }

    /**
     * Logs the sound instead of playing it to players near the entity as Minecraft does; volume
     * and pitch are ignored.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { Host.log("sound " + sound + " from " + this); }

    /**
     * Empty here, and the constructor defines no other data; Minecraft's constructor first defines
     * the base data of every entity.
     */
    protected void m_8097_() {}

    /**
     * Empty here; Minecraft's tick runs the entity's base tick.
     */
    public void m_8119_() {}

    /**
     * Gives only the type and any custom name, which the log lines hold; Minecraft's string also
     * has the id, level and position.
     */
    @Override
    public String toString() { return type + (customName == null ? "" : " \"" + customName.getString() + "\""); }
}
