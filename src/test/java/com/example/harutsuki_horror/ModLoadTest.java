/*
 * Checks what loading the mod leaves in Host. The Error type must be in the entity type registry,
 * and a fresh Error must have the four expected attribute values. Both skins the renderer can
 * return must exist as resources. Each of the 13 registered sounds needs a sounds.json entry named
 * after it and an .ogg file.
 */
package com.example.harutsuki_horror;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;
import standin.Host;

class ModLoadTest {

    @Test
    void hostRegistersTheErrorAndTheSounds() throws IOException {
        Host host = new Host();
        EntityType<ErrorEntity> type = ModEntities.ERROR.get();
        boolean registered = false;
        // Compares by identity, so the exact object from the deferred register must be in the
        // registry; |= keeps any earlier match while the loop goes on.
        for (EntityType<?> each : BuiltInRegistries.f_256780_) registered |= each == type;
        assertTrue(registered);
        ErrorEntity error = type.m_20615_(host.level);
        assertEquals(1.0, error.getAttributeValue(Attributes.f_22276_));
        assertEquals(0.35, error.getAttributeValue(Attributes.f_22279_));
        assertEquals(4.0, error.getAttributeValue(Attributes.f_22281_));
        assertEquals(48.0, error.getAttributeValue(Attributes.f_22277_));

        @SuppressWarnings("unchecked")
        EntityRenderer<ErrorEntity> renderer = (EntityRenderer<ErrorEntity>) host.renderers.get(type);
        assertResource(renderer.m_5478_(error).path());
        // Revealing switches the renderer to its other skin, so both texture files get checked.
        error.setRevealed(true);
        assertResource(renderer.m_5478_(error).path());

        // getResourceAsStream gives null when the file is missing, and then readAllBytes throws
        // NullPointerException, which fails the test.
        String sounds = new String(getClass().getResourceAsStream("/assets/harutsuki_horror/sounds.json").readAllBytes(), StandardCharsets.UTF_8);
        // Adding or removing a sound without changing 13 fails here.
        assertEquals(13, ModSounds.SOUND_EVENTS.getEntries().size());
        for (RegistryObject<SoundEvent> sound : ModSounds.SOUND_EVENTS.getEntries()) {
            String name = sound.getId().path();
            // The event's own location must equal the id it is registered under.
            assertEquals(sound.getId(), sound.get().location());
            // The key must be followed, after any whitespace, by an object whose first field is
            // "sounds" and whose list begins with the namespaced name, as in "x": { "sounds": [
            // "harutsuki_horror:x". The name is put into the regex unescaped.
            assertTrue(Pattern.compile("\"" + name + "\"\\s*:\\s*\\{\\s*\"sounds\"\\s*:\\s*\\[\\s*\"harutsuki_horror:" + name + "\"")
                    .matcher(sounds).find(), name);
            assertResource("sounds/" + name + ".ogg");
        }
    }

    /**
     * Looks the path up under /assets/harutsuki_horror/ on the classpath and uses the path as the
     * failure message.
     */
    private void assertResource(String path) {
        assertNotNull(getClass().getResource("/assets/harutsuki_horror/" + path), path);
    }
}
