// Stand-in for Minecraft's ResourceLocation: a namespaced id such as nicktalesoccer:goal.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) implements Comparable<ResourceLocation> {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
    public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }
    /** Reads "ns:path", or "path" in the given default namespace. */
    public static ResourceLocation parse(String id, String defaultNamespace) {
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation(defaultNamespace, id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }
    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    public String toLanguageKey(String prefix) { return prefix + "." + namespace + "." + path.replace('/', '.'); }
    @Override public String toString() { return namespace + ":" + path; }
    /**
     * Orders by the whole ns:path text; Minecraft compares paths first, then namespaces.
     */
    @Override public int compareTo(ResourceLocation other) { return toString().compareTo(other.toString()); }
}
