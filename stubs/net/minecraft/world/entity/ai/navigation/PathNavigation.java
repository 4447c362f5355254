// Stand-in for the host.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Moves the mob in a straight line, at its movement speed times the speed given, to where the target was. */
public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Always returns true; Minecraft returns false when no path to the entity is found.
     */
    public boolean m_5624_(Entity entity, double speed) {
        target = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        this.speed = speed;
        return true;
    }

    public void m_26573_() { target = null; }

    public void tick() {
        if (target == null) return;
        double dx = target.f_82479_ - mob.m_20185_(), dy = target.f_82480_ - mob.m_20186_(), dz = target.f_82481_ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = mob.getAttributeValue(Attributes.f_22279_) * speed;
        if (distance <= step) {
            mob.setPos(target.f_82479_, target.f_82480_, target.f_82481_);
            target = null;
        } else {
            mob.setPos(mob.m_20185_() + dx / distance * step, mob.m_20186_() + dy / distance * step, mob.m_20189_() + dz / distance * step);
        }
    }
}
