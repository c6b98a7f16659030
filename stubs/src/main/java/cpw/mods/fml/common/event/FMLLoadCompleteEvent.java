// Stand-in for FML's FMLLoadCompleteEvent: plain.
package cpw.mods.fml.common.event;

public class FMLLoadCompleteEvent {}
