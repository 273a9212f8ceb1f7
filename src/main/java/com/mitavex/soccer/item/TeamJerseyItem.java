/*
 * Cosmetic chest-slot jersey that marks a player's team. Each instance is fixed at construction as
 * red or blue and as outfield or goalkeeper, which selects its worn texture and tooltip line. The
 * static helpers read only the chest slot, so a player's team is whatever jersey they wear there.
 * Goalkeeper jerseys count toward their team just like outfield ones.
 */
package com.mitavex.soccer.item;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;

public class TeamJerseyItem extends ArmorItem {
    // Cosmetic material: no protection, no enchantability, no repair ingredient.
    private static final Holder<ArmorMaterial> JERSEY =
            Holder.direct(new ArmorMaterial(
                    Map.of(Type.CHESTPLATE, 0), 0,
                    SoundEvents.ARMOR_EQUIP_LEATHER,
                    () -> Ingredient.EMPTY,
                    List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("nicktalesoccer", "jersey"))),
                    0.0F,
                    0.0F
            ));
    private final boolean isRedTeam;
    private final boolean goalkeeper;

    public TeamJerseyItem(Properties properties, boolean isRedTeam) {
        // The two-argument form builds an outfield jersey.
        this(properties, isRedTeam, false);
    }

    public TeamJerseyItem(Properties properties, boolean isRedTeam, boolean goalkeeper) {
        // The material maps defence only for the chestplate type, which is the one type every
        // jersey is built with, so it always sits in the slot the helpers read.
        super(JERSEY, Type.CHESTPLATE, properties.stacksTo(1));
        this.isRedTeam = isRedTeam;
        this.goalkeeper = goalkeeper;
    }

    public boolean isRedTeam() { return isRedTeam; }

    @Override
    public ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot,
                                            ArmorMaterial.Layer layer, boolean inner) {
        // The path is built from both flags and ignores the layer passed in; e.g. a red goalkeeper
        // jersey resolves to textures/entity/equipment/humanoid/keeper_red.png in the
        // nicktalesoccer namespace.
        return ResourceLocation.fromNamespaceAndPath("nicktalesoccer",
                "textures/entity/equipment/humanoid/" + (goalkeeper ? "keeper_" : "jersey_") + (isRedTeam ? "red" : "blue") + ".png");
    }
    
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, 
                               List<Component> tooltip, TooltipFlag flag) {
        // The § codes colour the fixed lines red (c) or blue (9); these are literal strings, not
        // translation keys like the match messages.
        if (isRedTeam) {
            tooltip.add(Component.literal("§cCamiseta Oficial: EQUIPO ROJO"));
        } else {
            tooltip.add(Component.literal("§9Camiseta Oficial: EQUIPO AZUL"));
        }
        super.appendHoverText(stack, context, tooltip, flag);
    }
    
    // Static helper methods used by gameplay logic.
    public static boolean isPlayerOnRedTeam(Player player) {
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        // An empty slot or any non-jersey item makes both helpers false; with a jersey worn,
        // exactly one of them is true.
        return chest.getItem() instanceof TeamJerseyItem jersey && jersey.isRedTeam();
    }
    
    public static boolean isPlayerOnBlueTeam(Player player) {
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        return chest.getItem() instanceof TeamJerseyItem jersey && !jersey.isRedTeam();
    }
}
