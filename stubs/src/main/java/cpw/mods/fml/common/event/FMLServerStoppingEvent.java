// Stand-in for FML's FMLServerStoppingEvent: plain.
package cpw.mods.fml.common.event;

public class FMLServerStoppingEvent {}
