/*
 * Draws the entity with a humanoid model built from a standard model layer. The texture is chosen
 * again on every call from the entity's revealed flag, so the skin switches to the evil one as
 * soon as isRevealed turns true.
 */
package com.example.harutsuki_horror.client;

import com.example.harutsuki_horror.ErrorEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ErrorEntityRenderer extends HumanoidMobRenderer<ErrorEntity, HumanoidModel<ErrorEntity>> {

    private static final ResourceLocation NORMAL_SKIN =
            new ResourceLocation("harutsuki_horror", "textures/entity/normal_error.png");

    private static final ResourceLocation SCARY_SKIN =
            new ResourceLocation("harutsuki_horror", "textures/entity/evil_error.png");

    public ErrorEntityRenderer(EntityRendererProvider.Context ctx) {
        // The last argument is the shadow radius.
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(ErrorEntity entity) {
        return entity.isRevealed() ? SCARY_SKIN : NORMAL_SKIN;
    }
}
