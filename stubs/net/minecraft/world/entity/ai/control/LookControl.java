// Stand-in for the host.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    /**
     * Turns yaw now; Minecraft turns the head during tick.
     */
    public void m_24960_(Entity target, float maxYaw, float maxPitch) {
        double want = Math.toDegrees(Math.atan2(target.m_20189_() - mob.m_20189_(), target.m_20185_() - mob.m_20185_())) - 90;
        double turn = ((want - mob.m_146908_()) % 360 + 540) % 360 - 180;
        mob.setYRot((float) (mob.m_146908_() + Math.max(-maxYaw, Math.min(maxYaw, turn))));
    }
}
