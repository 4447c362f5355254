// Stand-in for the host.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;

public class Registries {
    private static final ResourceLocation ROOT = new ResourceLocation("root");
    public static final ResourceKey<Registry<EntityType<?>>> f_256939_ = new ResourceKey<>(ROOT, new ResourceLocation("entity_type"));
    public static final ResourceKey<Registry<SoundEvent>> f_256840_ = new ResourceKey<>(ROOT, new ResourceLocation("sound_event"));
}
