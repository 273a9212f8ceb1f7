// Stand-in for Minecraft's Connection: the link a packet arrived on.
package net.minecraft.network;

public class Connection {
}
