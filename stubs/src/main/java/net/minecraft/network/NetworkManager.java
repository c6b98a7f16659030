// Stand-in for Minecraft 1.7.10's connection object: plain.
package net.minecraft.network;

public class NetworkManager {}
