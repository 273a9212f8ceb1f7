// Stand-in for Minecraft's Resource: one found asset.
package net.minecraft.server.packs.resources;

import java.net.URL;

import net.minecraft.resources.ResourceLocation;

public record Resource(ResourceLocation location, URL url) {
}
