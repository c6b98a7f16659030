// Stand-in for GeckoLib's animation controller data: plain, holds nothing.
package software.bernie.geckolib3.core.manager;

public class AnimationData {
}
