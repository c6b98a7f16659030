// Stand-in for GeckoLib's animated model: the model, texture and animation locations.
package software.bernie.geckolib3.model;

import net.minecraft.util.ResourceLocation;

public abstract class AnimatedGeoModel<T> {
    public abstract ResourceLocation getModelLocation(T object);

    public abstract ResourceLocation getTextureLocation(T object);

    public abstract ResourceLocation getAnimationFileLocation(T animatable);
}
