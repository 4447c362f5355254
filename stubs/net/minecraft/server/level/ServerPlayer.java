// Stand-in for the host.
package net.minecraft.server.level;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import standin.Host;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) { super(level); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Logs the sound instead of sending it to the client.
        Host.log("sound " + sound + " to " + this);
    }
}
