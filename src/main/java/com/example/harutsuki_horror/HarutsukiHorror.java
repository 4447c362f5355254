package com.example.harutsuki_horror;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start: attaches the deferred registers to the mod event bus, and gives the Error its
 * attributes once its type exists.
 */
@Mod("harutsuki_horror")
@Mod.EventBusSubscriber(modid = "harutsuki_horror", bus = Mod.EventBusSubscriber.Bus.MOD)
public class HarutsukiHorror {

    /**
     * The deferred registers are attached in the constructor, before the registry events fire;
     * attached later, ModEntities.ERROR and the sounds stay empty and get() on them fails.
     */
    public HarutsukiHorror() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
    }

    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // This fires after the entity types are registered, so ERROR.get() is bound here; an Error
        // created without these attributes has none.
        event.put(ModEntities.ERROR.get(), ErrorEntity.createAttributes().m_22265_());
    }
}
