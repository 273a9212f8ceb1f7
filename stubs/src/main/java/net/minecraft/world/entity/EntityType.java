// Stand-in for Minecraft's EntityType: builds entities of one kind with their size.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", new EntityType<>(null, 0.6F, 1.8F, false));
    public static final EntityType<ItemEntity> ITEM = register("item", new EntityType<>(ItemEntity::new, 0.25F, 0.25F, true));
    private final EntityFactory<T> factory;
    private final float width, height;
    private final boolean serialize;

    private EntityType(EntityFactory<T> factory, float width, float height, boolean serialize) {
        this.factory = factory; this.width = width; this.height = height; this.serialize = serialize;
    }
    private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type) { return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(name), type); }

    /** Null for types that cannot be built from a level alone, such as players. */
    public T create(Level level) { return factory == null ? null : factory.create(this, level); }
    public boolean canSerialize() { return serialize; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public String getDescriptionId() { return BuiltInRegistries.ENTITY_TYPE.getKey(this).toLanguageKey("entity"); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;
        private boolean serialize = true;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * The category is ignored in this stub, unlike Minecraft, whose built type keeps it and
         * returns it from getCategory.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> noSave() { serialize = false; return this; }
        /**
         * This method and updateInterval ignore their argument in this stub, while Minecraft's
         * builder stores both on the built type.
         */
        public Builder<T> clientTrackingRange(int chunks) { return this; }
        public Builder<T> updateInterval(int ticks) { return this; }
        public EntityType<T> build(String id) { return new EntityType<>(factory, width, height, serialize); }
    }
}
