// Stand-in for GeckoLib's tile entity renderer: plain, draws nothing.
package software.bernie.geckolib3.renderers.geo;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GeoBlockRenderer<T extends TileEntity & IAnimatable> extends TileEntitySpecialRenderer {
    protected final AnimatedGeoModel<T> modelProvider;

    public GeoBlockRenderer(AnimatedGeoModel<T> modelProvider) {
        this.modelProvider = modelProvider;
    }

    /**
     * Empty here, unlike GeckoLib's renderer, which draws the model from modelProvider.
     */
    @Override
    public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTick) {
    }
}
