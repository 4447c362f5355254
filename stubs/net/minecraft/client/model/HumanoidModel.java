// Stand-in for the host.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/** The stand-in draws nothing, so the model keeps none of its parts. */
public class HumanoidModel<T extends LivingEntity> {
    public HumanoidModel(ModelPart root) {}
}
