// Stand-in for Minecraft's Level: blocks by position over flat grass (y < 0), block entities and entities that tick, sounds and events recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Level implements BlockGetter {
    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    /**
     * The fixed seed makes every run draw the same numbers, while the game's Level creates its
     * random without a fixed seed.
     */
    private final RandomSource random = RandomSource.create(42L);
    private final HolderLookup.Provider registries = new HolderLookup.Provider() { };
    private long gameTime;
    /** What happened that a player would see or hear, oldest first; the console prints and clears it. */
    public final List<String> log = new ArrayList<>();
    /** Block entity update packets sent toward clients. */
    public final List<Packet<?>> sentPackets = new ArrayList<>();
    public int blockChanges;

    protected Level(boolean clientSide) { this.isClientSide = clientSide; }

    @Override public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : (pos.getY() < 0 ? Blocks.GRASS_BLOCK : Blocks.AIR).defaultBlockState();
    }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public Map<BlockPos, BlockEntity> blockEntities() { return blockEntities; }

    /** Sets a block; a new block that has a block entity gets a fresh one, and the old one is removed. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored and any y is stored, while the game's Level refuses positions
        // outside the build height and uses the flags to choose neighbour updates and client sync.
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        blocks.put(pos, state);
        blockChanges++;
        if (old.getBlock() != state.getBlock()) {
            BlockEntity previous = blockEntities.remove(pos);
            if (previous != null) previous.setRemoved();
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.newBlockEntity(pos, state);
                if (created != null) { created.setLevel(this); blockEntities.put(pos, created); }
            }
        } else if (blockEntities.containsKey(pos)) {
            blockEntities.get(pos).setBlockState(state);
        }
        return true;
    }
    /**
     * This always leaves air and ignores moving, while the game's removeBlock puts the fluid's own
     * block back, such as water where the block was waterlogged.
     */
    public boolean removeBlock(BlockPos pos, boolean moving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    public boolean addFreshEntity(Entity entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }
    public List<Entity> getAllEntities() { return entities.stream().filter(e -> !e.isRemoved()).toList(); }
    public Entity getEntity(int id) { return entities.stream().filter(e -> e.getId() == id && !e.isRemoved()).findFirst().orElse(null); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) { return getEntitiesOfClass(type, area, e -> true); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) if (!e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(area) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }
    public List<? extends Player> players() { return getEntitiesOfClass(Player.class, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7)); }
    public Player getPlayerByUUID(UUID id) { return players().stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The sound is logged even when except is the player who makes it, while the game sends
        // the sound only to nearby players other than except.
        log.add(String.format("sound %s (%s) at %s, volume %.2f, pitch %.2f", sound.getLocation(), source.name().toLowerCase(), pos, volume, pitch));
    }
    /** Sends the block entity's update packet toward clients. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity be = getBlockEntity(pos);
        Packet<?> packet = be == null ? null : be.getUpdatePacket();
        if (packet != null) sentPackets.add(packet);
    }
    /** Entity events reach the entity as a client would get them. */
    public void broadcastEntityEvent(Entity entity, byte event) { entity.handleEntityEvent(event); }

    public long getGameTime() { return gameTime; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return damageSources; }
    public HolderLookup.Provider registryAccess() { return registries; }

    /** One game tick: block entity tickers, then every entity; removed entities leave the level. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            if (be.isRemoved() || !(be.getBlockState().getBlock() instanceof EntityBlock block)) continue;
            BlockEntityTicker ticker = block.getTicker(this, be.getBlockState(), be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), be.getBlockState(), be);
        }
        for (Entity e : List.copyOf(entities)) {
            if (e.isRemoved()) continue;
            e.tickCount++;
            e.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }

    /** Walks the segment in small steps and stops at the first block collision box. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom(), to = context.getTo(), step = to.subtract(from);
        int steps = Math.max(1, (int) Math.ceil(step.length() / 0.05));
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.add(step.scale((double) i / steps));
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            VoxelShape shape = getBlockState(pos).getCollisionShape(this, pos);
            if (!shape.isEmpty() && shape.box().move(pos.getX(), pos.getY(), pos.getZ()).contains(point)) {
                // The face is always UP, the context's block and fluid modes are ignored, and the
                // point is the first 0.05 step inside a collision box, while the game's clip
                // traces the shape exactly and reports the face struck.
                return new BlockHitResult(point, Direction.UP, pos, false);
            }
        }
        return new BlockHitResult(to, Direction.UP, BlockPos.containing(to.x, to.y, to.z), true);
    }
}
