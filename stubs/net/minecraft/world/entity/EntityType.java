// Stand-in for the host.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** Players join; they are never created from their type. */
    public static final EntityType<Player> PLAYER = register("player", Builder.m_20704_((type, level) -> null, MobCategory.MISC));
    public static final EntityType<Mob> f_20501_ = monster("zombie");
    public static final EntityType<Mob> f_20524_ = monster("skeleton");
    public static final EntityType<Mob> f_20558_ = monster("creeper");
    public static final EntityType<Mob> f_20479_ = monster("spider");
    public static final EntityType<Mob> f_20566_ = monster("enderman");
    public static final EntityType<Mob> f_20495_ = monster("witch");
    public static final EntityType<Mob> f_20526_ = monster("slime");

    private final EntityFactory<T> factory;
    final float width;
    final float height;
    private final String id;

    private EntityType(EntityFactory<T> factory, float width, float height, String id) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    private static EntityType<Mob> monster(String id) { return register(id, Builder.m_20704_(Mob::new, MobCategory.MONSTER)); }

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        return BuiltInRegistries.f_256780_.register(new ResourceLocation(id), builder.m_20712_(id));
    }

    public T m_20615_(Level level) { return factory.create(this, level); }

    @Override
    public String toString() { return id; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category is ignored here; Minecraft keeps it on the built type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The tracking range is dropped here; Minecraft stores it on the type.
         */
        public Builder<T> m_20702_(int chunks) { return this; }

        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height, id); }
    }
}
