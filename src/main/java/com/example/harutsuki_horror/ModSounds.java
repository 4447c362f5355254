/*
 * Registers thirteen sound events under the mod namespace, each with an id path equal to its
 * registry name. ErrorEntity and HallucinationManager play them through these RegistryObjects.
 */
package com.example.harutsuki_horror;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Must be declared before the fields below, because their static initialisers call
     * registerSound, which uses it.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.f_256840_, "harutsuki_horror");

    // Voice line sounds
    public static final RegistryObject<SoundEvent> I_SEE_YOU = registerSound("i_see_you");
    public static final RegistryObject<SoundEvent> RUN = registerSound("run");
    public static final RegistryObject<SoundEvent> DONT_TURN_AROUND = registerSound("dont_turn_around");
    public static final RegistryObject<SoundEvent> BEHIND_YOU = registerSound("behind_you");
    public static final RegistryObject<SoundEvent> THIS_IS_NOT_REAL = registerSound("this_is_not_real");

    // Primary error sound
    public static final RegistryObject<SoundEvent> ERROR_VOICE = registerSound("error_voice");
    public static final RegistryObject<SoundEvent> ERROR_REVEAL = registerSound("error_reveal");

    // Backrooms theme
    public static final RegistryObject<SoundEvent> BACKROOMS_THEME = registerSound("backrooms_theme");

    // Additional voice lines
    public static final RegistryObject<SoundEvent> CANT_ESCAPE = registerSound("cant_escape");
    public static final RegistryObject<SoundEvent> SCHIZOPHRENIA = registerSound("schizophrenia");
    public static final RegistryObject<SoundEvent> NOT_REAL = registerSound("not_real");
    public static final RegistryObject<SoundEvent> HIDE = registerSound("hide");
    public static final RegistryObject<SoundEvent> COME_FOREVER = registerSound("come_forever");

    /**
     * The id path matches the registry name, e.g. "run" becomes harutsuki_horror:run; the
     * SoundEvent itself is built only when the supplier runs.
     */
    private static RegistryObject<SoundEvent> registerSound(String name) {
        ResourceLocation id = new ResourceLocation("harutsuki_horror", name);
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
    }
}
