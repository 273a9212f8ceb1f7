// Stand-in for Minecraft's ModelManager: the baked block and item models (none are needed by the stand-in).
package net.minecraft.client.resources.model;

public class ModelManager {
}
