/*
 * Deferred registry holding the "error" entity type, built from ErrorEntity's constructor in the
 * MISC category.
 */
package com.example.harutsuki_horror;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.f_256939_, "harutsuki_horror");
    /**
     * The supplier runs at registration time, so ERROR.get() (used by ErrorEntity's spawner) works
     * only after registration.
     */
    public static final RegistryObject<EntityType<ErrorEntity>> ERROR = ENTITY_TYPES.register("error",
            () -> EntityType.Builder.<ErrorEntity>m_20704_(ErrorEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.95f)
                    .m_20702_(64)
                    .m_20712_("error"));
}
