/*
 * Reports the player's collision box without a player instance, shrinking Player.ms_size_x and
 * ms_size_y by the same Player.ms_collision_reduce_width, with each half exactly half of the full
 * size.
 */
package bit.melon.road_frog.object;

public class PlayerBoundProxy extends GameObject {

    @Override public float getCollisionWidth() {
        return (Player.ms_size_x - Player.ms_collision_reduce_width);
    }

    @Override public float getCollisionHeight() {
        return (Player.ms_size_y - Player.ms_collision_reduce_width);
    }
    
    @Override public float getCollHalfWidth() {
        return (Player.ms_size_x - Player.ms_collision_reduce_width) * 0.5f;
    }
    @Override public float getCollHalfHeight() { return (Player.ms_size_y - Player.ms_collision_reduce_width) * 0.5f; }
}
