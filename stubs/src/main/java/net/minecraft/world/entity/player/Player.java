// Stand-in for Minecraft's Player: a named living entity with inventory, abilities, cooldowns, an open menu and the messages it got.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private int containerCounter;
    public AbstractContainerMenu containerMenu;
    /** The open menu's title, as the server sends it with the menu. */
    public Component containerTitle = Component.empty();
    /** Chat lines received, oldest first, and the current action bar text. */
    public final List<Component> messages = new ArrayList<>();
    public Component actionBar = Component.empty();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override public Component getName() { return Component.literal(name); }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public boolean addItem(ItemStack stack) { return inventory.add(stack); }
    @Override public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : super.getItemInHand(hand); }
    @Override public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack); else super.setItemInHand(hand, stack);
    }

    @Override public void sendSystemMessage(Component message) { messages.add(message); }
    public void displayClientMessage(Component message, boolean overlay) {
        if (overlay) actionBar = message; else messages.add(message);
    }

    /** Opens the provider's menu with the next container id. */
    public OptionalInt openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, inventory, this);
        containerTitle = provider.getDisplayName();
        return containerMenu == null ? OptionalInt.empty() : OptionalInt.of(containerCounter);
    }
    public void closeContainer() { containerMenu = null; }

    /** Hurts the target as a player attack; a sprinting hit knocks back, slowing the player and ending the sprint. */
    public void attack(Entity target) {
        if (!target.isAttackable()) return;
        boolean sprintHit = isSprinting();
        if (target.hurt(damageSources().playerAttack(this), 1.0F) && sprintHit) {
            setDeltaMovement(getDeltaMovement().multiply(0.6, 1.0, 0.6));
            setSprinting(false);
        }
    }

    /** Touches what the player walks into. */
    @Override public void tick() {
        super.tick();
        cooldowns.tick();
        for (Entity e : level().getEntitiesOfClass(Entity.class, getBoundingBox().inflate(1.0, 0.5, 1.0), e -> e != this)) e.playerTouch(this);
    }
}
