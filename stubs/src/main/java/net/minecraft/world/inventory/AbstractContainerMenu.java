// Stand-in for Minecraft's AbstractContainerMenu: a menu with an id and the synced data slots it shows.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

/**
 * This stub holds only data slots, while Minecraft's menu also holds item slots and syncs them to
 * the client.
 */
public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    private final List<ContainerData> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

    public MenuType<?> getType() { return menuType; }
    protected static void checkContainerDataCount(ContainerData data, int expected) {
        if (data.getCount() < expected) throw new IllegalArgumentException("Container data count " + data.getCount() + " is smaller than expected " + expected);
    }
    protected void addDataSlots(ContainerData data) { dataSlots.add(data); }
    /** The synced values in order, as broadcastChanges would send them. */
    public List<Integer> getDataValues() {
        List<Integer> values = new ArrayList<>();
        dataSlots.forEach(data -> { for (int i = 0; i < data.getCount(); i++) values.add(data.get(i)); });
        return values;
    }
    /** Sets one synced value, as the client does when the server's value arrives. */
    public void setData(int index, int value) {
        for (ContainerData data : dataSlots) {
            if (index < data.getCount()) { data.set(index, value); return; }
            index -= data.getCount();
        }
    }

    public abstract boolean stillValid(Player player);
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.distanceToSqr(Vec3.atBottomCenterOf(pos).add(0, 0.5, 0)) <= 64.0, true);
    }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public boolean clickMenuButton(Player player, int id) { return false; }
}
