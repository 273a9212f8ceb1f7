// Stand-in for Minecraft's WalkAnimationState: the leg swing of a walking entity.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed, position;

    /** Eases the speed toward the target and advances the swing by it. */
    public void update(float targetSpeed, float smoothing) {
        speed += (targetSpeed - speed) * smoothing;
        position += speed;
    }
    public float speed() { return speed; }
    public float position() { return position; }
}
