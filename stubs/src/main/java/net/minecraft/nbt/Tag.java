// Stand-in for Minecraft's Tag: the common type of saved values.
package net.minecraft.nbt;

public interface Tag {
}
