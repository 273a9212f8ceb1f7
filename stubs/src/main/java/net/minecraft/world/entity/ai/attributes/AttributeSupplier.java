// Stand-in for Minecraft's AttributeSupplier: an entity type's base attribute values.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public record AttributeSupplier(Map<String, Double> values) {
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<String, Double> values = new LinkedHashMap<>();

        /**
         * Keys are plain strings in this stub, not Minecraft's attribute holders.
         */
        public Builder add(String attribute, double value) { values.put(attribute, value); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(Map.copyOf(values)); }
    }
}
