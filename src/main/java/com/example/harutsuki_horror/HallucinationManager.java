/*
 * Client-only scheduler that, while a local player exists, picks one of five messages every 5–10
 * minutes. It plays the message's sound and then covers the screen in black with centred red text
 * for 40 ticks. The tick handler sets and counts down hallucinationTicksLeft and currentLines, and
 * the render handler draws while that count is above zero. The countdown to the next message
 * pauses while one is showing.
 */
package com.example.harutsuki_horror;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "harutsuki_horror", value = Dist.CLIENT)
public class HallucinationManager {

    private static final Random RANDOM = new Random();
    /**
     * Not decremented while a message is showing or while f_91074_ is null.
     */
    private static int ticksUntilNext = randomInterval();
    private static int hallucinationTicksLeft = 0;

    /**
     * The sound is held as a RegistryObject and resolved with get() only when played.
     */
    private record Hallucination(List<String> lines, RegistryObject<SoundEvent> sound) {}

    /**
     * Chosen uniformly; the five-line entry repeats the same text.
     */
    private static final List<Hallucination> MESSAGES = List.of(
            // 1 line
            new Hallucination(List.of("I SEE YOU"), ModSounds.I_SEE_YOU),
            // 5 lines
            new Hallucination(List.of(
                    "THIS IS NOT REAL",
                    "THIS IS NOT REAL",
                    "THIS IS NOT REAL",
                    "THIS IS NOT REAL",
                    "THIS IS NOT REAL"
            ), ModSounds.THIS_IS_NOT_REAL),
            // 1 line
            new Hallucination(List.of("BEHIND YOU"), ModSounds.BEHIND_YOU),
            // 1 line
            new Hallucination(List.of("DON'T TURN AROUND"), ModSounds.DONT_TURN_AROUND),
            // 1 line
            new Hallucination(List.of("RUN"), ModSounds.RUN)
    );

    /**
     * Starts empty; it is never drawn before the first trigger because the countdown starts at 0.
     */
    private static List<String> currentLines = List.of();

    private static int randomInterval() {
        // 5 to 10 minutes in ticks (20 ticks per second, 60 seconds per minute)
        return (5 + RANDOM.nextInt(6)) * 60 * 20;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // With f_91074_ null, neither counter moves.
        if (Minecraft.m_91087_().f_91074_ == null) return;

        if (hallucinationTicksLeft > 0) {
            hallucinationTicksLeft--;
            // Returning here is what pauses ticksUntilNext, so the next interval starts only after
            // the 40 ticks end.
            return;
        }

        ticksUntilNext--;
        if (ticksUntilNext <= 0) {
            triggerHallucination();
            ticksUntilNext = randomInterval();
        }
    }

    private static void triggerHallucination() {
        Hallucination chosen = MESSAGES.get(RANDOM.nextInt(MESSAGES.size()));
        currentLines = chosen.lines();
        // Decremented once per client tick in onClientTick, so the screen stays covered for 40
        // ticks.
        hallucinationTicksLeft = 40; // 2 seconds at 20 ticks/sec

        // Play the associated sound
        if (chosen.sound() != null) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null) {
                // Play the sound (client-side only)
                mc.f_91074_.m_5496_(chosen.sound().get(), 1.0f, 1.0f);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        // Runs per rendered frame, so the overlay is redrawn every frame during those 40 ticks.
        if (hallucinationTicksLeft <= 0) return;

        GuiGraphics graphics = event.getGuiGraphics();
        Minecraft mc = Minecraft.m_91087_();
        int width = mc.m_91268_().m_85445_();
        int height = mc.m_91268_().m_85446_();

        // Fill the screen with black (fully opaque)
        graphics.m_280509_(0, 0, width, height, 0xFF000000);

        // Calculate how many lines and where to start drawing
        int lineHeight = 12;
        int totalHeight = currentLines.size() * lineHeight;
        // Vertical centring: for 5 lines, 5 * 12 = 60 px, and a 240 px height gives startY = 90.
        int startY = (height - totalHeight) / 2;

        for (int i = 0; i < currentLines.size(); i++) {
            String line = currentLines.get(i);
            int textWidth = mc.f_91062_.m_92895_(line);
            // Each line is centred on its own width, with integer division.
            int x = (width - textWidth) / 2;
            int y = startY + i * lineHeight;
            graphics.m_280056_(mc.f_91062_, line, x, y, 0xFFFF0000, false);
        }
    }
}
