// Stand-in for the host.
package net.minecraft.client.model.geom;

/** A baked model part; the stand-in has no renderer, so it holds no geometry. */
public class ModelPart {}
