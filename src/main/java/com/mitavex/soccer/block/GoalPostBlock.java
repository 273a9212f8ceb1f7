/*
 * Detects goals when a soccer ball overlaps a goal post block. entityInside passes the ball to
 * checkGoal, which works only on the server and only when the ball reports it can score. checkGoal
 * first flood-fills the connected posts to confirm the ball sits inside their frame. It then scans
 * the surrounding area for a scoreboard block entity whose pitch layout matches this post. The
 * first match is credited with a goal for the opposing team; a sound is played, nearby players get
 * a chat message, and the ball is notified.
 */
package com.mitavex.soccer.block;

import com.mojang.serialization.MapCodec;
import com.mitavex.soccer.block.entity.ScoreboardBlockEntity;
import com.mitavex.soccer.entity.SoccerBallEntity;
import com.mitavex.soccer.init.ModSounds;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

    public class GoalPostBlock extends HorizontalDirectionalBlock {
        /**
         * The codec has no field for the team colour, so every block it creates has isRedGoal
         * false.
         */
        public static final MapCodec<GoalPostBlock> CODEC = simpleCodec(p -> new GoalPostBlock(p, false));

        @Override
        protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
            return CODEC;
        }

        public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

        /**
         * Marks which team defends this goal. A ball entering a red goal scores for blue, hence
         * addGoal(!isRedGoal) and the goal_blue message.
         */
        private final boolean isRedGoal;

        /**
         * A full cube, used as both the outline and the collision shape.
         */
        private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 16, 16);

        public GoalPostBlock(BlockBehaviour.Properties properties, boolean isRedGoal) {
            super(properties.sound(SoundType.METAL).strength(2.0F, 6.0F).noOcclusion());
            this.isRedGoal = isRedGoal;
            this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
        }

        public boolean isRedGoal() {
            return isRedGoal;
        }

        @Override
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.add(FACING);
        }

        @Override
        public BlockState getStateForPlacement(BlockPlaceContext context) {
            // The post faces the player placing it, opposite to the direction they are looking, so
            // a player facing south places a north-facing post.
            return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
        }

        @Override
        public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return SHAPE;
        }

        @Override
        public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos,
                CollisionContext context) {
            return SHAPE;
        }

        @Override
        public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
            // Only soccer balls start a goal check; other entities overlapping the post are
            // ignored.
            if (entity instanceof SoccerBallEntity ball) {
                checkGoal(level, pos, ball);
            }
        }

        /**
         * Recorre los postes conectados del mismo color y orientacion y comprueba
         * que el balon quede dentro del marco que forman.
         */
        private boolean isBallInsideGoal(Level level, BlockPos seed, SoccerBallEntity ball) {
            // Breadth-first search over neighbouring positions. Positions that are not a post of
            // the same colour and facing are still recorded as visited, so they count toward the
            // 512 limit, but they neither widen the bounds nor expand the search.
            Set<BlockPos> posts = new HashSet<>();
            ArrayDeque<BlockPos> queue = new ArrayDeque<>();
            queue.add(seed.immutable());
            int minX = seed.getX(), maxX = minX;
            int minY = seed.getY(), maxY = minY;
            int minZ = seed.getZ(), maxZ = minZ;
            // The facing of the post the ball touched decides which neighbours count as part of
            // the same frame.
            Direction facing = level.getBlockState(seed).getValue(FACING);

            while (!queue.isEmpty() && posts.size() < 512) {
                BlockPos pos = queue.removeFirst();
                if (!posts.add(pos)) {
                    continue;
                }
                BlockState state = level.getBlockState(pos);
                if (!(state.getBlock() instanceof GoalPostBlock post)
                        || post.isRedGoal() != this.isRedGoal
                        || state.getValue(FACING) != facing) {
                    continue;
                }
                minX = Math.min(minX, pos.getX());
                maxX = Math.max(maxX, pos.getX());
                minY = Math.min(minY, pos.getY());
                maxY = Math.max(maxY, pos.getY());
                minZ = Math.min(minZ, pos.getZ());
                maxZ = Math.max(maxZ, pos.getZ());
                // A neighbour is queued only if it stays within 16 blocks of the seed on X and
                // within 6 on Y and Z. This keeps the search local even when posts form a long
                // line.
                for (Direction direction : Direction.values()) {
                    BlockPos next = pos.relative(direction);
                    if (Math.abs(next.getX() - seed.getX()) > 16
                            || Math.abs(next.getY() - seed.getY()) > 6
                            || Math.abs(next.getZ() - seed.getZ()) > 6
                            || posts.contains(next)) {
                        continue;
                    }
                    queue.addLast(next);
                }
            }
            // The frame must span at least three blocks in X and Y and two in Z. For example,
            // posts from x 10 to 12, y 64 to 66 and z 20 to 21 is the smallest frame accepted.
            if (maxX - minX < 2
                    || maxY - minY < 2
                    || maxZ - minZ < 1) {
                return false;
            }

            AABB ballBox = ball.getBoundingBox();
            // Block coordinates mark a block's lower corner. With posts at x 10 and 14, the ball
            // must lie between x 11 and 14, the inner faces of the outer posts. Below, it may dip
            // 0.05 under the lowest post row; above, it must stay under the bottom face of the top
            // row.
            if (ballBox.minX < minX + 1 || ballBox.maxX > maxX
                            || ballBox.minY < minY - 0.05 || ballBox.maxY > maxY) {
                return false;
            }
            // Depth is checked only for south and north facings; east and west frames never count
            // as goals. A south-facing frame accepts the ball one block further along +Z than a
            // north-facing one.
            if (facing == Direction.SOUTH) {
                return ballBox.maxZ <= maxZ + 1 && ballBox.minZ >= minZ + 1;
            }
            if (facing == Direction.NORTH) {
                return ballBox.minZ >= minZ && ballBox.maxZ <= maxZ;
            }
            return false;
        }

        /**
         * If the scoreboard is not at the spot expected for this pitch (one block outside the
         * pitch half-width on X and two blocks above the centre), the method falls back to
         * checking whether the ball is inside the scoreboard's match area.
         */
        private boolean matchesPitchGoal(ScoreboardBlockEntity scoreboard, BlockPos post, SoccerBallEntity ball) {
            BlockPos center = scoreboard.getPitchCenter();
            int halfWidth = scoreboard.getPitchHalfWidth();
            int halfLength = scoreboard.getPitchHalfLength();
            if (!scoreboard.getBlockPos().equals(center.offset(-halfWidth - 1, 2, 0))) {
                return scoreboard.getMatchArea().contains(ball.position());
            }
            // Half goal width depends on the pitch size preset
            int halfGoalWidth;
            // Only the three preset half-lengths 15, 23 and 33 have a goal width. Any other length
            // yields 0, which rejects the goal.
            switch (halfLength) {
                case 15:
                    halfGoalWidth = 3;
                    break;
                case 23:
                    halfGoalWidth = 4;
                    break;
                case 33:
                    halfGoalWidth = 5;
                    break;
                default:
                    halfGoalWidth = 0;
                    break;
            }
            if (halfGoalWidth == 0) {
                return false;
            }
            // The red goal line lies halfLength blocks toward -Z from the centre, and the blue
            // line toward +Z. The post must sit 0 to 2 blocks behind its line. With centre z 0 and
            // halfLength 23, red posts must be at z -23 to -25.
            int lineZ = center.getZ() + (isRedGoal ? -halfLength : halfLength);
            int goalDepth = isRedGoal ? lineZ - post.getZ() : post.getZ() - lineZ;
            if (goalDepth < 0 || goalDepth > 2
                    || Math.abs(post.getX() - center.getX()) > halfGoalWidth
                    || post.getY() < center.getY() + 1 || post.getY() > center.getY() + 3) {
                return false;
            }

            AABB ballBox = ball.getBoundingBox();
            // With a half goal width of 4 and centre x 0, the ball must lie between x -3 and 4.
            // Vertically it must lie between 0.95 and 3 blocks above the centre.
            if (ballBox.minX < center.getX() - halfGoalWidth + 1 || ballBox.maxX > center.getX() + halfGoalWidth
                    || ballBox.minY < center.getY() + 0.95
                    || ballBox.maxY > center.getY() + 3) {
                return false;
            }
            // The whole ball must lie within the block behind the line: from lineZ-1 to lineZ for
            // red, and from lineZ+1 to lineZ+2 for blue.
            return isRedGoal ? ballBox.maxZ <= lineZ && ballBox.minZ >= lineZ - 1
                    : ballBox.minZ >= lineZ + 1 && ballBox.maxZ <= lineZ + 2;
        }

        public void checkGoal(Level level, BlockPos pos, SoccerBallEntity ball) {
            if (level.isClientSide || !ball.canScoreGoal() || !isBallInsideGoal(level, pos, ball)) {
                return;
            }

            ScoreboardBlockEntity targetScoreboard = null;
            boolean muteSound = false;
            float volume = 0.5f;
            int searchRadius = 50;

            // Scans every position in a 101 by 21 by 101 box around the post. The first scoreboard
            // whose pitch matches receives the goal, and the loop stops, so only one scoreboard is
            // ever credited per call.
            for (BlockPos checkPos : BlockPos.betweenClosed(
                    pos.offset(-searchRadius, -10, -searchRadius),
                    pos.offset(searchRadius, 10, searchRadius))) {
                BlockEntity be = level.getBlockEntity(checkPos);
                if (be instanceof ScoreboardBlockEntity scoreboard
                        && matchesPitchGoal(scoreboard, pos, ball)) {
                    targetScoreboard = scoreboard;
                    muteSound = scoreboard.isMuteGoalSound();
                    volume = scoreboard.getGoalVolume();
                    scoreboard.addGoal(!isRedGoal);
                    break;
                }
            }

            // Without a matching scoreboard nothing else happens: no sound is played, no message
            // is sent, and the ball is not notified.
            if (targetScoreboard == null) {
                return;
            }

            if (!muteSound) {
                // Uses the records sound category, so the player's records volume slider also
                // scales the scoreboard's goal volume.
                level.playSound(null, pos, ModSounds.GOAL.get(), SoundSource.RECORDS, volume, 1.0F);
            }

            Component message = isRedGoal ? Component.translatable("message.nicktalesoccer.goal_blue")
                    : Component.translatable("message.nicktalesoccer.goal_red");

            AABB searchArea = (targetScoreboard != null)
                    ? targetScoreboard.getMatchArea()
                    : new AABB(pos).inflate(25.0);

            // Every player inside the scoreboard's match area receives the message naming the
            // scoring team.
            level.getEntitiesOfClass(Player.class, searchArea)
                    .forEach(p -> p.sendSystemMessage(message));
            // The ball is notified only after a scoreboard has recorded the goal.
            ball.triggerGoalScored();
        }
    }
