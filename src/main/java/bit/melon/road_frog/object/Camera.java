/*
 * Holds one static camera position and eases its y toward a target each frame. set_pos and
 * set_pos_y move the target along with the camera, while set_dest_pos_y changes only the target,
 * which update then chases at a speed that grows with the remaining distance. Once update reaches
 * the target it pauses, then scrolls steadily toward smaller y; update_online instead stays still.
 */
package bit.melon.road_frog.object;

public class Camera
{
	private static float ms_posX  = 0;
	private static float ms_posY  = 0;
	/**
	 * Target y chased by update and update_online; idle scrolling moves it along with the
	 * position.
	 */
	private static float ms_dest_y = 0;

	/**
	 * Units per second; reset sets it to ms_initial_idle_speed, not to this starting value.
	 */
	private static float ms_idle_speed        = 60f;
	/**
	 * Seconds left before idle scrolling begins; set_dest_pos_y and reset refill it to one second.
	 */
	private static float ms_scroll_stop_count = 1f;
	private static final float ms_max_scroll_stop_count = 1f;
    public static final float ms_initial_idle_speed  = 10f;
    public static final float ms_max_add_idle_speed  = 45f;
    private static final float ms_camera_speed = 510f;
    /**
     * Signed current speed, positive toward larger y, kept between frames so that changes are
     * smoothed.
     */
    static float ms_cur_camera_speed = 0f;
	
	static public float pos_x() 
	{
		return ms_posX;
	}
	static public float pos_y()
	{
        return ms_posY;
    }
    static public void reset()
    {
        ms_posX  = 0;
        ms_posY  = 0;
        ms_dest_y = 0;
        ms_idle_speed = Camera.ms_initial_idle_speed;
        ms_scroll_stop_count = ms_max_scroll_stop_count;
        ms_cur_camera_speed = 0f;
    }
    static public void set_idle_speed( float speed )
    {
        ms_idle_speed = speed;
    }

	static public void update( float delta )
    {
        float dest_y = ms_dest_y;
        float cur_y  = ms_posY;
        if ( dest_y - cur_y > 0 )
        {
            // Game over 일때 0으로 떨어져서 속도 0이 되는 경우 방어
            float next_speed = (dest_y-cur_y) * ms_camera_speed / 100f;
            // The target speed is 510 per 100 units of distance, clamped to 10..510, so a target
            // 50 units away gives 255.
            if ( next_speed > ms_camera_speed )
                next_speed = ms_camera_speed;
            else if ( next_speed < ms_initial_idle_speed )
                next_speed = ms_initial_idle_speed;
            // Each frame closes 5*delta of the gap without overshooting; with delta 0.1, going
            // from 0 toward 255 gives 127.5, a step of 12.75.
            if ( ms_cur_camera_speed > next_speed )
            {
                ms_cur_camera_speed -= (ms_cur_camera_speed-next_speed) * 5f * delta;
                if ( ms_cur_camera_speed < next_speed )
                    ms_cur_camera_speed = next_speed;
            }
            else if ( ms_cur_camera_speed < next_speed )
            {
                ms_cur_camera_speed += (next_speed-ms_cur_camera_speed) * 5f * delta;
                if ( ms_cur_camera_speed > next_speed )
                    ms_cur_camera_speed = next_speed;
            }
            // Check = 카메라가 도착 거리 오버 했는지 아닌지 검사
            float step        = ms_cur_camera_speed * delta;
            float dest_length = dest_y-cur_y;
            // Snaps onto the target when the step would pass it, so the next frame takes the
            // settled branch.
            if ( dest_length >= step )
                ms_posY += step;
            else
                ms_posY = dest_y;
        }
        else if ( dest_y - cur_y < 0 )
        {
            // Mirrors the branch above for a target at smaller y, with negative speeds clamped to
            // -510..-10.
            float next_speed = (dest_y-cur_y) * ms_camera_speed / 100f;
            if ( next_speed < -ms_camera_speed )
                next_speed = -ms_camera_speed;
            else if ( next_speed > -ms_initial_idle_speed )
                next_speed = -ms_initial_idle_speed;
            if ( ms_cur_camera_speed > next_speed )
            {
                ms_cur_camera_speed -= (ms_cur_camera_speed-next_speed) * 5f * delta;
                if ( ms_cur_camera_speed < next_speed )
                    ms_cur_camera_speed = next_speed;
            }
            else if ( ms_cur_camera_speed < next_speed )
            {
                ms_cur_camera_speed += (next_speed-ms_cur_camera_speed) * 5f * delta;
                if ( ms_cur_camera_speed > next_speed )
                    ms_cur_camera_speed = next_speed;
            }
            // Check = 카메라가 도착 거리 오버 했는지 아닌지 검사
            float step        = ms_cur_camera_speed * delta;
            float dest_length = dest_y-cur_y;
            // Both values are negative, so dest_length <= step means the target is still at least
            // one step away.
            if ( dest_length <= step )
                ms_posY += step;
            else
                ms_posY = dest_y;
        }
        else
        {
            // Speed stays at zero until the countdown runs out.
            if ( ms_scroll_stop_count > 0 )
                ms_scroll_stop_count -= delta;
            if ( ms_scroll_stop_count <= 0 )
            {
                // Moving the target with the position keeps later frames in this branch; idle
                // speed 10 and delta 0.016 scroll 0.16 units.
                ms_dest_y = ms_posY -= ms_idle_speed * delta;
                ms_cur_camera_speed = -ms_idle_speed;
            }
            else
                ms_cur_camera_speed = 0;
        }
	}
	/**
	 * Uses the same easing as update, but stops once on target, without the countdown or idle
	 * scroll.
	 */
	static public void update_online( float delta )
    {
        float dest_y = ms_dest_y;
        float cur_y  = ms_posY;
        if ( dest_y - cur_y > 0 )
        {
            float next_speed = (dest_y-cur_y) * ms_camera_speed / 100f;
            if ( next_speed > ms_camera_speed )
                next_speed = ms_camera_speed;
            else if ( next_speed < ms_initial_idle_speed )
                next_speed = ms_initial_idle_speed;
            if ( ms_cur_camera_speed > next_speed )
            {
                ms_cur_camera_speed -= (ms_cur_camera_speed-next_speed) * 5f * delta;
                if ( ms_cur_camera_speed < next_speed )
                    ms_cur_camera_speed = next_speed;
            }
            else if ( ms_cur_camera_speed < next_speed )
            {
                ms_cur_camera_speed += (next_speed-ms_cur_camera_speed) * 5f * delta;
                if ( ms_cur_camera_speed > next_speed )
                    ms_cur_camera_speed = next_speed;
            }
            // Check = 카메라가 도착 거리 오버 했는지 아닌지 검사
            float step        = ms_cur_camera_speed * delta;
            float dest_length = dest_y-cur_y;
            if ( dest_length >= step )
                ms_posY += step;
            else
                ms_posY = dest_y;
        }
        else if ( dest_y - cur_y < 0 )
        {
            float next_speed = (dest_y-cur_y) * ms_camera_speed / 100f;
            if ( next_speed < -ms_camera_speed )
                next_speed = -ms_camera_speed;
            else if ( next_speed > -ms_initial_idle_speed )
                next_speed = -ms_initial_idle_speed;
            if ( ms_cur_camera_speed > next_speed )
            {
                ms_cur_camera_speed -= (ms_cur_camera_speed-next_speed) * 5f * delta;
                if ( ms_cur_camera_speed < next_speed )
                    ms_cur_camera_speed = next_speed;
            }
            else if ( ms_cur_camera_speed < next_speed )
            {
                ms_cur_camera_speed += (next_speed-ms_cur_camera_speed) * 5f * delta;
                if ( ms_cur_camera_speed > next_speed )
                    ms_cur_camera_speed = next_speed;
            }
            // Check = 카메라가 도착 거리 오버 했는지 아닌지 검사
            float step        = ms_cur_camera_speed * delta;
            float dest_length = dest_y-cur_y;
            if ( dest_length <= step )
                ms_posY += step;
            else
                ms_posY = dest_y;
        }
        else
        {
            // 어차피 멈추는거면 정직하게 현재 y로 세팅
            ms_dest_y = ms_posY;
            ms_cur_camera_speed = 0;
        }
	}
	static public void set_pos( float x, float y )
	{
		ms_posX = x;
		ms_posY = y;
		// The target follows the new position, so no easing back toward an old target follows.
		ms_dest_y = ms_posY;
	}
	static public void set_pos_x( float x )
	{
		ms_posX = x;
	}
	static public void set_dest_pos_y( float y )
	{
		ms_dest_y = y;
		// A new target therefore delays idle scrolling for one second after arrival.
		ms_scroll_stop_count = ms_max_scroll_stop_count;
	}
	static public void set_pos_y( float y )
	{
		ms_posY = y;
		ms_dest_y = ms_posY;
	}
	static public float get_dest_y()
	{
		return ms_dest_y;
	}
}
