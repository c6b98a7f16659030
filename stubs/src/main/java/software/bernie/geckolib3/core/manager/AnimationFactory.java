// Stand-in for GeckoLib's animation factory: plain, animates nothing.
package software.bernie.geckolib3.core.manager;

public class AnimationFactory {
    /**
     * Both arguments are dropped, whereas GeckoLib's factory keeps the animatable to build its
     * animation data.
     */
    public AnimationFactory(Object animatable, boolean singleton) {
    }
}
