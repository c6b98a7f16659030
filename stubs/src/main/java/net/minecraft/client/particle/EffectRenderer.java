// Stand-in for Minecraft 1.7.10's particle renderer: plain.
package net.minecraft.client.particle;

public class EffectRenderer {}
