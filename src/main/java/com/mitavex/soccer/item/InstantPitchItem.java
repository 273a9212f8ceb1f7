/*
 * Builds a full soccer stadium around the clicked block when this item is used on the server,
 * sized by one of three PitchSize presets. useOn runs in order: it clears and paints the ground,
 * then adds grandstands, corner floodlight towers, two goals and perimeter walls. It then places a
 * scoreboard on a pedestal with its pitch bounds recorded and a stocked chest, spawns a ball,
 * blows a whistle, messages players and consumes the item. Wall placement only fills air or glass,
 * so earlier structures stay intact. reinforceGeneratedPitch lets a scoreboard rebuild those walls
 * later by matching its stored bounds and position back to a preset.
 */
package com.mitavex.soccer.item;

import com.mitavex.soccer.block.GoalPostBlock;
import com.mitavex.soccer.block.ScoreboardBlock;
import com.mitavex.soccer.block.StadiumFloodlightBlock;
import com.mitavex.soccer.block.entity.ScoreboardBlockEntity;
import com.mitavex.soccer.entity.SoccerBallEntity;
import com.mitavex.soccer.init.ModBlocks;
import com.mitavex.soccer.init.ModItems;
import com.mitavex.soccer.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class InstantPitchItem extends Item {

    /**
     * Dimensions are in blocks from the center: halfWidth along X and halfLength along Z, so SMALL
     * marks lines from x -9 to 9 and z -15 to 15. The three presets have distinct half widths, so
     * reinforceGeneratedPitch finds at most one match.
     */
    public enum PitchSize {
        SMALL(9, 15, 3.0D, 4, 4, 2, 3, 3, "small"),
        MEDIUM(14, 23, 4.5D, 6, 6, 3, 6, 4, "medium"),
        GIANT(20, 33, 6.5D, 8, 8, 4, 11, 5, "giant");

        public final int halfWidth;
        public final int halfLength;
        public final double centerRadius;
        public final int penaltyWidth;
        public final int penaltyLength;
        public final int grandstandRows;
        public final int jerseysPerTeam;
        public final int goalHalfWidth;
        public final String sizeKey;

        PitchSize(int halfWidth, int halfLength, double centerRadius, int penaltyWidth, int penaltyLength, int grandstandRows, int jerseysPerTeam, int goalHalfWidth, String sizeKey) {
            this.halfWidth = halfWidth;
            this.halfLength = halfLength;
            this.centerRadius = centerRadius;
            this.penaltyWidth = penaltyWidth;
            this.penaltyLength = penaltyLength;
            this.grandstandRows = grandstandRows;
            this.jerseysPerTeam = jerseysPerTeam;
            this.goalHalfWidth = goalHalfWidth;
            this.sizeKey = sizeKey;
        }
    }

    private final PitchSize pitchSize;

    public InstantPitchItem(Properties properties, PitchSize pitchSize) {
        super(properties.stacksTo(1));
        this.pitchSize = pitchSize;
    }

    // Defaults to the SMALL size
    public InstantPitchItem(Properties properties) {
        this(properties, PitchSize.SMALL);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos center = context.getClickedPos();

        // Passes on a scoreboard so the block's own use handling runs instead of a stadium being
        // built over it.
        if (level.getBlockState(center).getBlock() instanceof ScoreboardBlock) {
            return InteractionResult.PASS;
        }

        // Only the server changes the world; the client just returns SUCCESS below.
        if (!level.isClientSide) {
            Player player = context.getPlayer();
            int halfWidth = pitchSize.halfWidth;
            int halfLength = pitchSize.halfLength;
            BlockState greenTurf = Blocks.GREEN_CONCRETE.defaultBlockState();
            BlockState whiteLine = Blocks.WHITE_CONCRETE.defaultBlockState();
            BlockState air = Blocks.AIR.defaultBlockState();

            // 1) Flatten terrain and lay the pitch.
            for (int dx = -halfWidth - pitchSize.grandstandRows - 5; dx <= halfWidth + pitchSize.grandstandRows + 5; dx++) {
                // The cleared area reaches five blocks past the outer grandstand row on X and
                // three past the goal lines on Z. For SMALL that is dx -16 to 16 and dz -18 to 18,
                // with 14 blocks of air above each cell. Flag 3 updates neighbours and sends the
                // change to clients.
                for (int dz = -halfLength - 3; dz <= halfLength + 3; dz++) {
                    BlockPos surfacePos = center.offset(dx, 0, dz);
                    for (int dy = 1; dy <= 14; dy++) level.setBlock(surfacePos.above(dy), air, 3);

                    // && binds tighter than ||, so this is the outer rectangle: touchlines at |dx|
                    // == halfWidth and goal lines at |dz| == halfLength.
                    boolean isBorder = Math.abs(dx) == halfWidth && Math.abs(dz) <= halfLength || Math.abs(dz) == halfLength && Math.abs(dx) <= halfWidth;
                    boolean isMidLine = dz == 0 && Math.abs(dx) <= halfWidth;
                    double distFromCenter = Math.sqrt(dx * dx + dz * dz);
                    // Marks cells whose distance is within 0.65 of the radius. For SMALL, radius
                    // 3.0: (3,0) at 3.0 and (2,2) at about 2.83 become line, while (1,1) at about
                    // 1.41 does not.
                    boolean isCenterCircle = Math.abs(distFromCenter - pitchSize.centerRadius) < 0.65D;
                    boolean isCenterSpot = dx == 0 && dz == 0;

                    // The box front is penaltyLength in from the north goal line, with sides at
                    // |dx| == penaltyWidth; for SMALL the front is z -11 across |dx| <= 4.
                    boolean isPenaltyAreaNorthLine = dz == -halfLength + pitchSize.penaltyLength && Math.abs(dx) <= pitchSize.penaltyWidth || Math.abs(dx) == pitchSize.penaltyWidth && dz >= -halfLength && dz <= -halfLength + pitchSize.penaltyLength;
                    boolean isPenaltyAreaSouthLine = dz == halfLength - pitchSize.penaltyLength && Math.abs(dx) <= pitchSize.penaltyWidth || Math.abs(dx) == pitchSize.penaltyWidth && dz <= halfLength && dz >= halfLength - pitchSize.penaltyLength;

                    if (isBorder || isMidLine || isCenterCircle || isCenterSpot || isPenaltyAreaNorthLine || isPenaltyAreaSouthLine) {
                        level.setBlock(surfacePos, whiteLine, 3);
                    } else if (Math.abs(dx) <= halfWidth + 1 && Math.abs(dz) <= halfLength + 1) {
                        level.setBlock(surfacePos, greenTurf, 3);
                    }
                }
            }

            // 2) Stadium infrastructure.
            buildGrandstands(level, center, pitchSize);

            // Floodlight mast heights are 12 for GIANT, 8 for MEDIUM and 5 otherwise.
            int towerHeight = pitchSize == PitchSize.GIANT ? 12 : pitchSize == PitchSize.MEDIUM ? 8 : 5;
            for (int sx : new int[] {-1, 1}) for (int sz : new int[] {-1, 1}) {
                // Each corner sits two blocks outside both lines. The light faces south at the
                // northern corners and north at the southern ones, toward the pitch.
                BlockPos corner = center.offset(sx * (halfWidth + 2), 0, sz * (halfLength + 2));
                level.setBlock(corner, Blocks.POLISHED_ANDESITE.defaultBlockState(), 3);
                for (int h = 1; h < towerHeight; h++) level.setBlock(corner.above(h), Blocks.IRON_BARS.defaultBlockState(), 3);
                Direction facingDir = sz < 0 ? Direction.SOUTH : Direction.NORTH;
                level.setBlock(corner.above(towerHeight), ModBlocks.STADIUM_FLOODLIGHT.get().defaultBlockState().setValue(StadiumFloodlightBlock.FACING, facingDir), 3);
            }

            // Goal lines sit at z -halfLength and +halfLength. directionZ points away from the
            // pitch, so each goal's depth is built outward, with red at the north end.
            BlockPos northGoalPos = center.offset(0, 0, -halfLength);
            BlockPos southGoalPos = center.offset(0, 0, halfLength);
            buildSoccerGoal(level, northGoalPos, -1, true, pitchSize.goalHalfWidth);
            buildSoccerGoal(level, southGoalPos, 1, false, pitchSize.goalHalfWidth);

            // Runs after the grandstands and goals because wall blocks only replace air or glass.
            buildContainmentWalls(level, center, pitchSize);

            // The scoreboard ends up at center offset (-halfWidth-1, 2, 0), the exact spot
            // reinforceGeneratedPitch checks; moving it breaks that match.
            BlockPos pedestalPos = center.offset(-halfWidth - 1, 1, 0);
            level.setBlock(pedestalPos, Blocks.POLISHED_ANDESITE.defaultBlockState(), 3);
            BlockPos scoreboardPos = pedestalPos.above();
            level.setBlock(scoreboardPos, ModBlocks.SCOREBOARD.get().defaultBlockState().setValue(ScoreboardBlock.FACING, Direction.EAST), 3);
            // Stores the center and half sizes that reinforceGeneratedPitch later compares against
            // each preset.
            if (level.getBlockEntity(scoreboardPos) instanceof ScoreboardBlockEntity scoreboard) scoreboard.setPitchBounds(center, halfWidth, halfLength);

            BlockPos chestPos = pedestalPos.offset(0, 0, 1);
            level.setBlock(chestPos, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.EAST), 3);
            if (level.getBlockEntity(chestPos) instanceof ChestBlockEntity chest) {
                int slot = 0;
                // Jerseys are capped at 9 per team, so GIANT gets 9, not 11. At most 9 + 9 + 2
                // keeper items come before the five extras, filling 25 of the chest's 27 slots.
                for (int i = 0; i < Math.min(pitchSize.jerseysPerTeam, 9); i++) chest.setItem(slot++, new ItemStack(ModItems.JERSEY_RED.get()));
                for (int i = 0; i < Math.min(pitchSize.jerseysPerTeam, 9); i++) chest.setItem(slot++, new ItemStack(ModItems.JERSEY_BLUE.get()));
                chest.setItem(slot++, new ItemStack(ModItems.KEEPER_RED.get()));
                chest.setItem(slot++, new ItemStack(ModItems.KEEPER_BLUE.get()));
                if (slot < 27) chest.setItem(slot++, new ItemStack(ModItems.BEER.get(), 32));
                if (slot < 27) chest.setItem(slot++, new ItemStack(ModItems.SOCCER_BALL.get(), 3));
                if (slot < 27) chest.setItem(slot++, new ItemStack(ModItems.REFEREE_WHISTLE.get()));
                if (slot < 27) chest.setItem(slot++, new ItemStack(ModItems.YELLOW_CARD.get()));
                if (slot < 27) chest.setItem(slot++, new ItemStack(ModItems.RED_CARD.get()));
            }

            // The ball starts above the center spot, centered on the block, and records the block
            // above center as its pitch center.
            SoccerBallEntity ball = new SoccerBallEntity(level, center.getX() + 0.5D, center.getY() + 1.2D, center.getZ() + 0.5D);
            ball.setPitchCenter(center.above(1));
            level.addFreshEntity(ball);
            // A null player means the user also hears the whistle.
            level.playSound(null, center, ModSounds.WHISTLE.get(), SoundSource.RECORDS, 2.5F, 1.0F);
            
            Component readyMsg = Component.translatable("message.nicktalesoccer.stadium_ready_" + pitchSize.sizeKey)
                    .append("\n").append(Component.translatable("message.nicktalesoccer.stadium_details"));
            // Every player in this level gets the message, not only the user.
            level.players().forEach(p -> p.sendSystemMessage(readyMsg));

            // Consumed only outside creative mode.
            if (player != null && !player.getAbilities().instabuild) context.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Builds mirrored stands on both sides along the full pitch length: stepped seating rising
     * outward, a top walkway with a rail, support columns and a roof. For SMALL, front is x 12,
     * back is 14 and the roof is at y 6. Row r sits at front + r, with foundation from y 0 to r
     * and a seat at r + 1, so the top row ends one block short of back.
     */
    private static void buildGrandstands(Level level, BlockPos center, PitchSize size) {
        int front = size.halfWidth + 3;
        int back = front + size.grandstandRows;
        int roofY = size.grandstandRows + 4;
        BlockState foundation = Blocks.POLISHED_ANDESITE.defaultBlockState();
        BlockState quartz = Blocks.SMOOTH_QUARTZ.defaultBlockState();
        BlockState roof = Blocks.SMOOTH_STONE.defaultBlockState();
        BlockState lighting = Blocks.SEA_LANTERN.defaultBlockState();

        for (int side : new int[] {-1, 1}) {
            // Stairs face outward so they climb with the rows.
            Direction uphill = side < 0 ? Direction.WEST : Direction.EAST;
            BlockState aisle = Blocks.SMOOTH_QUARTZ_STAIRS.defaultBlockState().setValue(StairBlock.FACING, uphill);
            for (int z = -size.halfLength; z <= size.halfLength; z++) {
                // On the west side only, rows are skipped for z -2 to 3, leaving an entrance gap
                // in the stand.
                boolean entrance = side < 0 && z >= -2 && z <= 3;
                // Stair aisles sit at both ends and at every z that is a multiple of 10; floorMod
                // keeps negative z on the same grid.
                boolean aisleColumn = Math.abs(z) == size.halfLength || Math.floorMod(z, 10) == 0;
                BlockState teamSeat = z < 0 ? Blocks.RED_CONCRETE.defaultBlockState() : Blocks.BLUE_CONCRETE.defaultBlockState();
                // Seats are red for z < 0 and blue from 0 on, with a quartz stripe wherever |z|
                // ends in 5.
                BlockState seat = Math.abs(z) % 10 == 5 ? quartz : teamSeat;
                // Ground-level foundation one block outside each touchline.
                level.setBlock(center.offset(side * (size.halfWidth + 1), 0, z), foundation, 3);

                for (int row = 0; row < size.grandstandRows; row++) {
                    if (entrance) continue;
                    int x = side * (front + row);
                    for (int y = 0; y <= row; y++) level.setBlock(center.offset(x, y, z), foundation, 3);
                    level.setBlock(center.offset(x, row + 1, z), aisleColumn ? aisle : seat, 3);
                }

                for (int x = back; x <= back + 1; x++) {
                    level.setBlock(center.offset(side * x, size.grandstandRows, z), quartz, 3);
                }
                level.setBlock(center.offset(side * (back + 1), size.grandstandRows + 1, z), Blocks.IRON_BARS.defaultBlockState(), 3);
                // Columns fall at both ends and where floorMod(z, 10) is 5. y == grandstandRows is
                // skipped so the walkway quartz there stays.
                boolean column = Math.abs(z) == size.halfLength || Math.floorMod(z, 10) == 5;
                if (column) {
                    for (int y = 0; y < roofY; y++)
                        if (y != size.grandstandRows) {
                            level.setBlock(center.offset(side * (back + 1), y, z), foundation, 3);
                        }
                }
                for (int x = front; x <= back + 1; x++) {
                    // The front roof edge and the column lines are quartz, with a sea lantern
                    // where a column meets x == front + 1; the rest is smooth stone.
                    BlockState panel = column && x == front + 1 ? lighting : x == front || column ? quartz : roof;
                    level.setBlock(center.offset(side * x, roofY, z), panel, 3);
                }
            }
        }

        // A pillar with ladders on its west and east faces, inside the west entrance gap at z 3.
        BlockPos crossing = center.offset(-size.halfWidth - 2, 0, 3);
        level.setBlock(crossing, foundation, 3);
        for (int y = 1; y <= 4; y++) {
            BlockPos step = crossing.above(y);
            level.setBlock(step, foundation, 3);
            for (Direction face : new Direction[] {Direction.WEST, Direction.EAST}) {
                BlockState ladder = Blocks.LADDER.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, face);
                level.setBlock(step.relative(face), ladder, 3);
            }
        }

        // Two-block-deep walkways behind each goal line at halfLength + 2 and + 3, spanning the
        // towers' X range; quartz wherever |x| is a multiple of 5.
        for (int end : new int[] {-1, 1}) for (int x = -size.halfWidth - 2; x <= size.halfWidth + 2; x++)
            for (int depth = 2; depth <= 3; depth++) {
                BlockPos pos = center.offset(x, 0, end * (size.halfLength + depth));
                level.setBlock(pos, Math.abs(x) % 5 == 0 ? quartz : foundation, 3);
            }
    }

    /**
     * Matches the board's stored half width and length against each preset and requires the board
     * at its useOn spot (center offset -halfWidth-1, 2, 0). On a match it rebuilds the walls and
     * returns true; otherwise it returns false without touching the world.
     */
    public static boolean reinforceGeneratedPitch(Level level, ScoreboardBlockEntity board) {
        BlockPos center = board.getPitchCenter();
        for (PitchSize size : PitchSize.values()) {
            if (size.halfWidth != board.getPitchHalfWidth() || size.halfLength != board.getPitchHalfLength()) continue;
            if (!board.getBlockPos().equals(center.offset(-size.halfWidth - 1, 2, 0))) continue;
            buildContainmentWalls(level, center, size);
            return true;
        }
        return false;
    }

    private static void buildContainmentWalls(Level level, BlockPos center, PitchSize size) {
        // Side walls stand at the outer edge of the cleared area, one block past the stands' back
        // column, and end walls run one block behind each goal line; for SMALL both values are 16.
        int edgeX = size.halfWidth + size.grandstandRows + 5;
        int endZ = size.halfLength + 1;
        for (int side : new int[] {-1, 1}) {
            // Clears glass, iron bars and polished deepslate two blocks outside each touchline at
            // heights 1 to 4. z stops at ±halfLength, so the tower masts at ±(halfLength + 2) keep
            // their bars.
            for (int z = -endZ + 1; z < endZ; z++)
                for (int y = 1; y <= 4; y++) {
                    BlockPos oldWall = center.offset(side * (size.halfWidth + 2), y, z);
                    BlockState old = level.getBlockState(oldWall);
                    if (old.is(Blocks.GLASS) || old.is(Blocks.IRON_BARS) || old.is(Blocks.POLISHED_DEEPSLATE)) {
                        level.setBlock(oldWall, Blocks.AIR.defaultBlockState(), 3);
                    }
                }
        }

        BlockState mesh = Blocks.IRON_BARS.defaultBlockState();
        BlockState base = Blocks.POLISHED_ANDESITE.defaultBlockState();
        BlockState kickboard = Blocks.POLISHED_DEEPSLATE.defaultBlockState();
        BlockState frame = Blocks.SMOOTH_QUARTZ.defaultBlockState();

        for (int side : new int[] {-1, 1}) {
            for (int z = -endZ; z <= endZ; z++) {
                // Corner columns get a 5-high quartz frame and the others 3-high mesh; any glass
                // left at height 4 above a non-corner column is removed.
                boolean corner = Math.abs(z) == endZ;
                BlockPos column = center.offset(side * edgeX, 0, z);
                placeWallColumn(level, column, base, kickboard, corner ? frame : mesh, corner ? 5 : 3);
                if (!corner && level.getBlockState(column.above(4)).is(Blocks.GLASS)) {
                    level.setBlock(column.above(4), Blocks.AIR.defaultBlockState(), 3);
                }
            }
            for (int x = -edgeX + 1; x < edgeX; x++) {
                BlockPos column = center.offset(x, 0, side * endZ);
                // Inside the goal width only heights 4 and 5 are meshed, plus 3 strictly between
                // the posts, so heights 1 and 2 stay open. This row is the goal's depthMid row,
                // whose posts and bar roof are not air, so placeWallBlock leaves them. For SMALL,
                // full columns run for |x| 4 to 15.
                if (Math.abs(x) > size.goalHalfWidth) {
                    placeWallColumn(level, column, base, kickboard, mesh, 5);
                } else {
                    for (int y = 4; y <= 5; y++) placeWallBlock(level, column.above(y), mesh);
                    if (Math.abs(x) < size.goalHalfWidth) placeWallBlock(level, column.above(3), mesh);
                }
            }
        }
    }

    /**
     * Lays the base only where the ground is air, then a kickboard at height 1 and the upper block
     * from 2 up to height, all through placeWallBlock.
     */
    private static void placeWallColumn(Level level, BlockPos ground, BlockState base,
                                        BlockState kickboard, BlockState upper, int height) {
        if (level.getBlockState(ground).isAir()) level.setBlock(ground, base, 3);
        placeWallBlock(level, ground.above(), kickboard);
        for (int y = 2; y <= height; y++) placeWallBlock(level, ground.above(y), upper);
    }

    /**
     * Only air or glass is replaced, so goals, stands and towers already there survive.
     */
    private static void placeWallBlock(Level level, BlockPos pos, BlockState state) {
        BlockState existing = level.getBlockState(pos);
        if (existing.isAir() || existing.is(Blocks.GLASS)) {
            level.setBlock(pos, state, 3);
        }
    }

    /**
     * Builds a goal whose mouth lies on the goal line and whose depth runs two blocks in
     * directionZ. The net blocks face the pitch: south for the northern goal and north for the
     * southern one. For goalHalfWidth 3 the open mouth spans x -2 to 2 and is two blocks high.
     */
    private void buildSoccerGoal(Level level, BlockPos goalLineGround, int directionZ, boolean isRedGoal, int goalHalfWidth) {
        BlockState netBlock = (isRedGoal ? ModBlocks.GOAL_POST_RED.get() : ModBlocks.GOAL_POST_BLUE.get()).defaultBlockState().setValue(GoalPostBlock.FACING, directionZ < 0 ? Direction.SOUTH : Direction.NORTH);
        BlockState ironBars = Blocks.IRON_BARS.defaultBlockState();
        int depthBack = directionZ * 2;
        int depthMid = directionZ;

        // Side posts.
        for (int y = 1; y <= 3; y++) {
            level.setBlock(goalLineGround.offset(-goalHalfWidth, y, 0), netBlock, 3);
            level.setBlock(goalLineGround.offset(goalHalfWidth, y, 0), netBlock, 3);
        }
        // Crossbar (y=3), extended exactly between the posts.
        for (int x = -goalHalfWidth + 1; x <= goalHalfWidth - 1; x++) {
            level.setBlock(goalLineGround.offset(x, 3, 0), netBlock, 3);
        }
        // Rear wall.
        for (int x = -goalHalfWidth; x <= goalHalfWidth; x++) {
            for (int y = 1; y <= 3; y++) {
                level.setBlock(goalLineGround.offset(x, y, depthBack), netBlock, 3);
            }
        }
        // Pillars de profundidad
        for (int y = 1; y <= 3; y++) {
            level.setBlock(goalLineGround.offset(-goalHalfWidth, y, depthMid), netBlock, 3);
            level.setBlock(goalLineGround.offset(goalHalfWidth, y, depthMid), netBlock, 3);
        }
        // Mesh roof
        for (int x = -goalHalfWidth + 1; x <= goalHalfWidth - 1; x++) {
            level.setBlock(goalLineGround.offset(x, 3, depthMid), ironBars, 3);
        }
        // Clear the goal mouth and the space behind it
        for (int x = -goalHalfWidth + 1; x <= goalHalfWidth - 1; x++) {
            // Forces air at heights 1 and 2 on the goal line and one row back, leaving the
            // crossbar and mesh roof at height 3.
            level.setBlock(goalLineGround.offset(x, 1, 0), Blocks.AIR.defaultBlockState(), 3);
            level.setBlock(goalLineGround.offset(x, 2, 0), Blocks.AIR.defaultBlockState(), 3);
            level.setBlock(goalLineGround.offset(x, 1, depthMid), Blocks.AIR.defaultBlockState(), 3);
            level.setBlock(goalLineGround.offset(x, 2, depthMid), Blocks.AIR.defaultBlockState(), 3);
        }
    }
}
