// Stand-in for the host.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension) { super(false, dimension, new HashMap<>(), new HashMap<>()); }

    public List<ServerPlayer> m_6907_() {
        return getAllEntities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public Entity m_8791_(UUID uuid) {
        return getAllEntities().stream().filter(e -> e.m_20148_().equals(uuid)).findFirst().orElse(null);
    }
}
