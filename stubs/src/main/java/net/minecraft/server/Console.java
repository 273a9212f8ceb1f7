// Stand-in for the game a user plays: one server level and its players, driven by typed commands, with the client's
// screen, HUD and renderers; each command prints what changed (messages in English, sounds, blocks, entities, menus).
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RecordingBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Console implements Function<String, String> {
    private final ServerLevel level = new ServerLevel();
    private final Level clientLevel = new Level(true) { };
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private final Map<ServerPlayer, Integer> readMessages = new HashMap<>();
    private final Minecraft client = Minecraft.getInstance();
    private final List<Integer> seenEntities = new ArrayList<>();
    private final List<BlockEntity> seenBlockEntities = new ArrayList<>();
    private final List<CompoundTag> savedBlockEntities = new ArrayList<>(), savedEntities = new ArrayList<>();
    private ServerPlayer player;
    private AbstractContainerMenu shownMenu;
    private final Map<BlockPos, BlockEntity> clientBlockEntities = new LinkedHashMap<>();

    public Console() {
        client.setScreen(null);
        join("Player");
        report();
    }

    @Override public String apply(String line) {
        String[] a = line.trim().split("\\s+");
        StringBuilder out = new StringBuilder();
        try {
            out.append(run(a));
        } catch (RuntimeException e) {
            out.append("error: ").append(e.getMessage() == null ? e : e.getMessage()).append('\n');
        }
        return out.append(report()).toString();
    }

    private String run(String[] a) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        switch (a[0]) {
            case "give" -> {
                ItemStack stack = new ItemStack(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                // Overwrites the selected hotbar slot, whatever it held; the game's give command
                // adds to the inventory instead.
                player.getInventory().items.set(player.getInventory().selected, stack);
                List<Component> tooltip = new ArrayList<>();
                stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
                return "holding " + stack + "\n" + tooltip.stream().map(line -> "tooltip: " + Font.strip(line.getString()) + "\n").collect(Collectors.joining());
            }
            case "wear" -> {
                // Always fills the chest slot, whatever the item; in the game, armour goes to the
                // slot the item names.
                player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(item(a[1])));
                return "wearing " + player.getItemBySlot(EquipmentSlot.CHEST) + "\n";
            }
            case "tp" -> player.teleportTo(num(a[1]), num(a[2]), num(a[3]));
            case "look" -> { player.setYRot((float) num(a[1])); player.setXRot((float) num(a[2])); player.setYHeadRot((float) num(a[1])); }
            case "sprint" -> player.setSprinting(a[1].equals("on"));
            case "sneak" -> player.setShiftKeyDown(a[1].equals("on"));
            case "use" -> {
                ItemStack stack = player.getItemInHand(hand);
                if (a.length == 1) {
                    var result = stack.use(level, player, hand);
                    player.setItemInHand(hand, result.getObject());
                    return "use: " + result.getResult() + (player.isUsingItem() ? ", using for " + stack.getUseDuration(player) + " ticks" : "") + "\n";
                }
                BlockPos pos = pos(a, 1);
                return "use on " + pos + ": " + stack.useOn(new UseOnContext(player, hand, hit(pos))) + ", holding " + player.getItemInHand(hand) + "\n";
            }
            case "useblock" -> {
                BlockPos pos = pos(a, 1);
                return "use " + level.getBlockState(pos) + ": " + level.getBlockState(pos).useWithoutItem(level, player, hit(pos)) + "\n";
            }
            case "button" -> {
                client.screen.buttons().get(Integer.parseInt(a[1])).onPress();
                return "";
            }
            case "attack" -> player.attack(entity(a[1]));
            case "interact" -> {
                Entity target = entity(a[1]);
                InteractionResult result = target.interact(player, hand);
                if (!result.consumesAction() && target instanceof LivingEntity living && !player.getItemInHand(hand).isEmpty()) {
                    result = player.getItemInHand(hand).getItem().interactLivingEntity(player.getItemInHand(hand), player, living, hand);
                }
                return "interact " + a[1] + ": " + result + "\n";
            }
            case "key" -> {
                ModLoader.keyMappings.stream().filter(k -> k.getName().endsWith("." + a[1])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no key " + a[1])).press();
                return run(new String[] {"tick"});
            }
            case "tick" -> {
                // Each step ticks the server, copies its state to the client, then fires the
                // client tick; the game runs client and server ticks apart, joined by packets.
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    level.tick();
                    syncClient();
                    NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                }
            }
            case "break" -> level.setBlock(pos(a, 1), Blocks.AIR.defaultBlockState(), 3);
            case "block" -> {
                var state = level.getBlockState(pos(a, 1));
                return state + ", light " + state.getLightEmission() + "\n";
            }
            case "entities" -> {
                StringBuilder out = new StringBuilder();
                for (Entity e : level.getAllEntities()) out.append(describe(e)).append('\n');
                return out.toString();
            }
            case "screen" -> {
                if (client.screen == null) return "no screen open\n";
                GuiGraphics graphics = new GuiGraphics();
                client.screen.render(graphics, 0, 0, 0.0F);
                return client.screen.getTitle().getString() + "\n" + String.join("\n", graphics.lines) + "\n";
            }
            case "hud" -> { return "action bar: " + Font.strip(player.actionBar.getString()) + "\n"; }
            case "render" -> { return render(); }
            case "save" -> {
                savedBlockEntities.clear();
                savedEntities.clear();
                level.blockEntities().values().forEach(be -> savedBlockEntities.add(be.saveWithFullMetadata(level.registryAccess())));
                for (Entity e : level.getAllEntities()) {
                    CompoundTag tag = new CompoundTag();
                    if (e.save(tag)) savedEntities.add(tag);
                }
                return "saved " + savedBlockEntities.size() + " block entities, " + savedEntities.size() + " entities\n";
            }
            case "load" -> {
                for (CompoundTag tag : savedBlockEntities) {
                    BlockEntity be = level.getBlockEntity(new BlockPos(tag.getInt("x"), tag.getInt("y"), tag.getInt("z")));
                    if (be != null) be.loadWithComponents(tag, level.registryAccess());
                }
                level.getAllEntities().stream().filter(e -> e.getType().canSerialize()).forEach(Entity::discard);
                for (CompoundTag tag : savedEntities) {
                    Entity e = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(tag.getString("id"), "minecraft")).create(level);
                    e.load(tag);
                    level.addFreshEntity(e);
                }
                return "loaded " + savedBlockEntities.size() + " block entities, " + savedEntities.size() + " entities\n";
            }
            case "join" -> { join(a[1]); return "joined " + a[1] + "\n"; }
            case "as" -> {
                if (!players.containsKey(a[1])) throw new IllegalArgumentException("no player " + a[1]);
                player = players.get(a[1]);
                syncClient();
                return "acting as " + a[1] + "\n";
            }
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
        return "";
    }

    private void join(String name) {
        ServerPlayer joined = new ServerPlayer(level, name);
        joined.teleportTo(0.5, 0, 0.5);
        level.addFreshEntity(joined);
        players.put(name, joined);
        player = joined;
        syncClient();
    }

    /** The client's view of the acting player: a local player that follows it, its game mode, and the screen of its menu. */
    private void syncClient() {
        // The client player copies the server player directly instead of through packets; only
        // position, rotation, tick count, sprinting and equipment carry over.
        LocalPlayer local = (LocalPlayer) level.clientView.computeIfAbsent(player, p -> new LocalPlayer(clientLevel, p.getName().getString()));
        local.setPos(player.getX(), player.getY(), player.getZ());
        local.setYRot(player.getYRot());
        local.setXRot(player.getXRot());
        local.tickCount = player.tickCount;
        local.setSprinting(player.isSprinting());
        for (EquipmentSlot slot : EquipmentSlot.values()) local.setItemSlot(slot, player.getItemBySlot(slot));
        client.player = local;
        client.gameMode = new MultiPlayerGameMode(player);
        AbstractContainerMenu menu = player.containerMenu;
        if (menu != shownMenu) {
            shownMenu = menu;
            client.setScreen(menu == null ? null : screen(menu));
        }
        if (client.screen instanceof AbstractContainerScreen<?> open) {
            List<Integer> values = menu.getDataValues();
            // Menu data slots are copied straight from the server menu; the game sends changed
            // slots in container data packets.
            for (int i = 0; i < values.size(); i++) open.getMenu().setData(i, values.get(i));
            open.tick();
        }
        // Block entities reach the client with their update tag, then follow the data packets sent to it.
        clientBlockEntities.keySet().retainAll(level.blockEntities().keySet());
        level.blockEntities().forEach((pos, be) -> clientBlockEntities.computeIfAbsent(pos, p -> {
            BlockEntity copy = be.getType().create(p, be.getBlockState());
            copy.setLevel(clientLevel);
            copy.handleUpdateTag(be.getUpdateTag(level.registryAccess()), level.registryAccess());
            return copy;
        }));
        for (Packet<?> packet : level.sentPackets) {
            if (packet instanceof ClientboundBlockEntityDataPacket data && clientBlockEntities.containsKey(data.getPos())) {
                // Packets are handed over with a null connection, where the game passes the
                // connection they came on.
                clientBlockEntities.get(data.getPos()).onDataPacket(null, data, level.registryAccess());
            }
        }
        level.sentPackets.clear();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private AbstractContainerScreen<?> screen(AbstractContainerMenu menu) {
        MenuScreens.ScreenConstructor constructor = ModLoader.screens.get(menu.getType());
        AbstractContainerMenu copy = menu.getType().create(menu.containerId, client.player.getInventory());
        return (AbstractContainerScreen<?>) constructor.create(copy, client.player.getInventory(), player.containerTitle);
    }

    /** Every entity and block entity through its renderer, then the first-person hands, into a recording buffer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private String render() {
        StringBuilder out = new StringBuilder();
        for (Entity e : level.getAllEntities()) {
            Entity shown = level.clientView.getOrDefault(e, e);
            EntityRenderer renderer = client.getEntityRenderDispatcher().getRenderer(shown);
            RecordingBuffers buffers = new RecordingBuffers();
            // Drawn at partial tick 0, full-bright light and an empty pose stack, so no world
            // light or camera transform applies as it would in the game.
            renderer.render(shown, shown.getYRot(), 0.0F, new PoseStack(), buffers, 0xF000F0);
            out.append(describe(e)).append(": ").append(String.join("; ", buffers.report()));
            if (renderer instanceof LivingEntityRenderer living && living.getModel() instanceof HumanoidModel<?> model) {
                out.append(String.format("; legs x-rot right %.2f left %.2f", model.rightLeg.xRot, model.leftLeg.xRot));
                if (model instanceof PlayerModel<?> player) out.append(String.format(", pants right %.2f left %.2f", player.rightPants.xRot, player.leftPants.xRot));
            }
            out.append('\n');
        }
        for (BlockEntity be : clientBlockEntities.values()) {
            BlockEntityRenderer renderer = ModLoader.blockEntityRenderers.get(be.getType());
            if (renderer == null) continue;
            RecordingBuffers buffers = new RecordingBuffers();
            renderer.render(be, 0.0F, new PoseStack(), buffers, 0xF000F0, 0);
            out.append(be.getBlockState()).append(" at ").append(be.getBlockPos()).append(": ").append(String.join("; ", buffers.report())).append('\n');
        }
        for (InteractionHand hand : InteractionHand.values()) {
            RecordingBuffers buffers = new RecordingBuffers();
            // Hands are drawn here only by listeners of RenderHandEvent; the game draws the hand
            // itself when the event is not canceled.
            RenderHandEvent event = new RenderHandEvent(hand, new PoseStack(), buffers, 0xF000F0, 0.0F);
            NeoForge.EVENT_BUS.post(event);
            out.append("first person ").append(hand).append(event.isCanceled() ? " (hand hidden)" : "").append(": ")
                    .append(String.join("; ", buffers.report())).append('\n');
        }
        return out.toString();
    }

    /** What changed since the last command: sounds and particles, messages, entities that came or went, the screen. */
    private String report() {
        syncClient();
        StringBuilder out = new StringBuilder();
        level.log.forEach(line -> out.append(line).append('\n'));
        level.log.clear();
        for (ServerPlayer p : players.values()) {
            for (int i = readMessages.getOrDefault(p, 0); i < p.messages.size(); i++) {
                out.append("[to ").append(p.getName().getString()).append("] ").append(p.messages.get(i).getString()).append('\n');
            }
            readMessages.put(p, p.messages.size());
        }
        List<Integer> now = new ArrayList<>();
        for (Entity e : level.getAllEntities()) {
            now.add(e.getId());
            if (!seenEntities.contains(e.getId())) out.append("spawned ").append(describe(e)).append('\n');
        }
        for (Integer id : seenEntities) if (!now.contains(id)) out.append("removed entity ").append(id).append('\n');
        seenEntities.clear();
        seenEntities.addAll(now);
        for (BlockEntity be : level.blockEntities().values()) {
            if (!seenBlockEntities.contains(be)) out.append("block entity ").append(be.getBlockState()).append(" at ").append(be.getBlockPos()).append('\n');
        }
        seenBlockEntities.clear();
        seenBlockEntities.addAll(level.blockEntities().values());
        if (level.blockChanges > 0) out.append(level.blockChanges).append(" blocks changed\n");
        level.blockChanges = 0;
        return out.toString();
    }

    private String describe(Entity e) {
        return String.format("#%d %s %s at %.2f %.2f %.2f", e.getId(), BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()),
                e.getName().getString(), e.getX(), e.getY(), e.getZ())
                + (e.isSprinting() ? ", sprinting" : "")
                + (e instanceof LivingEntity living && !living.getActiveEffects().isEmpty() ? ", effects " + living.getActiveEffects() : "");
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id, "nicktalesoccer"));
        if (item == null) throw new IllegalArgumentException("no item " + id);
        return item;
    }

    private Entity entity(String id) {
        Entity e = level.getEntity(Integer.parseInt(id));
        if (e == null) throw new IllegalArgumentException("no entity " + id);
        return e;
    }

    private static BlockHitResult hit(BlockPos pos) {
        // Every use aims at the centre of the top face: block 2 64 3 is hit at 2.5 65 3.5, where
        // the game uses the point the player looks at.
        return new BlockHitResult(Vec3.atBottomCenterOf(pos).add(0, 1, 0), Direction.UP, pos, false);
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos((int) Math.floor(num(a[from])), (int) Math.floor(num(a[from + 1])), (int) Math.floor(num(a[from + 2])));
    }

    private static double num(String s) {
        return Double.parseDouble(s);
    }
}
