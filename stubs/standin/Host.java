// Host stand-in: makes the world and the client, loads the mod as Forge does, and runs the game loop.
package standin;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/** One game per JVM: the server's overworld with one player on flat ground, and that player's client. */
public final class Host {
    public static final List<String> LOG = new ArrayList<>();

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.m_129880_(Level.OVERWORLD);
    public ServerPlayer player = new ServerPlayer(level);
    public final ClientLevel clientLevel = new ClientLevel(level);
    public final LocalPlayer localPlayer = new LocalPlayer(clientLevel);
    public final Minecraft minecraft = new Minecraft(new Window(320, 240));
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    /** The last frame's screen (null when nothing was drawn) and fog events. */
    public BufferedImage frame;
    public ViewportEvent.RenderFog fog;
    public ViewportEvent.ComputeFogColor fogColor;
    private static int ticks;

    public Host() {
        join();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        minecraft.f_91074_ = localPlayer;
        minecraft.f_91073_ = clientLevel;
        try {
            loadMod();
        } catch (Exception e) {
            throw new IllegalStateException("the mod failed to load", e);
        }
    }

    private void join() {
        player.m_7678_(0.5, Level.GROUND_Y, 0.5, 0, 0);
        level.m_7967_(player);
        server.m_6846_().m_11314_().add(player);
    }

    /** As on death: the player's object is dropped and a new one with the same UUID joins the overworld. */
    public void respawn() {
        ServerPlayer dead = player;
        dead.m_9236_().removeEntity(dead);
        server.m_6846_().m_11314_().remove(dead);
        player = new ServerPlayer(level);
        player.setUUID(dead.m_20148_());
        join();
    }

    /** The same player object moves to the level of that dimension, at the same spot. */
    public void changeDimension(ResourceKey<Level> dimension) {
        player.m_9236_().removeEntity(player);
        player.setLevel(server.m_129880_(dimension));
        player.m_9236_().m_7967_(player);
    }

    /** Finds the @Mod class and the subscribers among the compiled classes, then posts the loading events. */
    private void loadMod() throws Exception {
        Path root = Path.of(Host.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Host.class.getClassLoader()));
            }
        }
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class)) c.getDeclaredConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null) subscriber.bus().bus().get().register(c);
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // RegisterEvent is posted for only these two registries, unlike Forge, which fires one for
        // every registry.
        modBus.post(new RegisterEvent(BuiltInRegistries.f_256780_));
        modBus.post(new RegisterEvent(BuiltInRegistries.SOUND_EVENT));
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        providers.forEach((type, provider) -> renderers.put(type, provider.create(new EntityRendererProvider.Context())));
    }

    /** The server's tick, the client's, then a frame; the player looks around, a degree a tick. */
    public void tick() {
        ticks++;
        player.setYRot(player.m_146908_() + 1);
        localPlayer.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0);
        IEventBus bus = MinecraftForge.EVENT_BUS;
        bus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        for (Entity entity : List.copyOf(level.getAllEntities())) {
            if (!entity.isRemoved()) entity.m_8119_();
        }
        bus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        bus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        bus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));

        GuiGraphics graphics = new GuiGraphics(minecraft.m_91268_().m_85445_(), minecraft.m_91268_().m_85446_());
        bus.post(new RenderGuiEvent.Post(graphics));
        if (graphics.image() != null && frame == null) save(graphics.image());
        frame = graphics.image();
        // Fog events come after the GUI here, with fixed starting values, unlike the game, which
        // fires them while rendering the world, before the GUI.
        bus.post(fog = new ViewportEvent.RenderFog(0.0F, 192.0F));
        bus.post(fogColor = new ViewportEvent.ComputeFogColor(0.75F, 0.85F, 1.0F));
    }

    /** Ticks until the condition holds, at most max times; returns the ticks it took, or -1. */
    public int tickUntil(BooleanSupplier condition, int max) {
        for (int i = 1; i <= max; i++) {
            tick();
            if (condition.getAsBoolean()) return i;
        }
        return -1;
    }

    public boolean breakBlock(BlockPos pos) {
        return !MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos)) && level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    private void save(BufferedImage image) {
        try {
            Path png = Path.of("target", "frame-" + ticks + ".png");
            Files.createDirectories(png.getParent());
            ImageIO.write(image, "png", png.toFile());
            log("frame saved to " + png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void log(String line) {
        LOG.add(line);
        System.out.println("[tick " + ticks + "] " + line);
    }

    /** Runs the ticks given, by default half an hour of game time. */
    public static void main(String[] args) {
        new Host().tickUntil(() -> false, args.length > 0 ? Integer.parseInt(args[0]) : 30 * 60 * 20);
    }
}
