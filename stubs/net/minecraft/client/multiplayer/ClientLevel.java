// Stand-in for the host.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** The client's view of a server level: its blocks and entities, and entities of the client's own. */
public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true, server);
        this.server = server;
    }

    /** A client level adds no fresh entity; the client's own entities are added with an id. */
    @Override
    public boolean m_7967_(Entity entity) { return false; }

    public void m_104627_(int id, Entity entity) { super.m_7967_(entity); }

    public List<Entity> getClientEntities() { return super.getAllEntities(); }

    @Override
    public List<Entity> getAllEntities() {
        List<Entity> all = new ArrayList<>(server.getAllEntities());
        all.addAll(getClientEntities());
        return all;
    }
}
