// Stand-in for the host.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = (float) getAttributeValue(Attributes.f_22276_);
    }

    /** The value its type was given on EntityAttributeCreationEvent, else the attribute's default. */
    public double getAttributeValue(Attribute attribute) {
        AttributeSupplier supplier = DefaultAttributes.SUPPLIERS.get(getType());
        return supplier != null ? supplier.getValue(attribute) : attribute.getDefaultValue();
    }

    public float getHealth() { return health; }

    /**
     * Subtracts the whole amount at once, without Minecraft's armor or hurt cooldown.
     */
    public boolean hurt(float amount) {
        if (invulnerable || health <= 0) return false;
        health = Math.max(0, health - amount);
        return true;
    }
}
