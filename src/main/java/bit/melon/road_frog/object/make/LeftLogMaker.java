/*
 * Spawns and drives one river row of logs moving left. SetPos rolls the row's log look and speed
 * and lays four logs 290 apart. After that, update adds a log each time a timer passes a period
 * sized from that 290 gap and the row's slide speed, and it also advances the water texture offset
 * that draw uses. A static last-speed field is shared with the next left row built, so that
 * neighbouring rows differ in speed.
 */
package bit.melon.road_frog.object.make;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.Camera;
import bit.melon.road_frog.object.GameObject;
import bit.melon.road_frog.object.obstacle.LogToLeft;

import lib.melon.util.util;

public class LeftLogMaker extends GameObject {

    /**
     * Row height of 67.2, the same as ObstacleGenerator.ms_gab, reported as the collision height.
     */
    static float ms_road_width = 2.1f * 32;

    static final float ms_add_speed = 70f;
    static final float ms_random_add_max_speed = 30f;

    /**
     * Speed of the most recently built left log row, which the next row's adjust_delta_speed reads
     * and then overwrites.
     */
    public static float ms_last_delta_speed = 0f;

    float m_delta_speed = 0f;

    float m_make_gab_second = 5.f;

    float m_gab_to_car = 2.9f * 100f;
    public static final float ms_max_log_speed = 130f;

    float m_make_second = 0f;
    float m_offset_x = 0f;

    float m_brook_offset_x = 0f;
    float m_brook_slide = 0f;

    BitmapMgrCore.ClipTexture m_bitmap;
    float m_zoom_x, m_zoom_y;

    int m_log_type;
    /**
     * Small-log counter: it is pre-incremented for each log made, and a log is small when the
     * counter hits a multiple of 4.
     */
    int m_small_log;

    public static final float ms_size_x = 846.72f; //26.46 * 32;
    public static final float ms_size_y = 68.544f;

    public static final float ms_range = 141.12f;

    @Override
    public void SetPos(float x, float y) {
        // The position must be set first, because init reads m_pos.y for the score-based speed and
        // make_cars places logs from m_pos.x using the speed init chose.
        super.SetPos(x, y);

        init();
        make_cars();
    }

    void init(){
        m_small_log = ms_gameApp.get_rand10().nextInt(4);
        if (ms_gameApp.get_rand10().nextInt(5) == 0){
            m_log_type = ms_gameApp.get_rand10().nextInt(6);
        }else{
            m_log_type = ms_gameMode.get_log_type();
        }

        // The speed bonus grows with the expected score at this row. For example, a score of 125
        // gives 125*70/250 = 35, and min caps the bonus at 70.
        float add_speed = ms_gameMode.expected_score(m_pos.y) * ms_add_speed / ObstacleGenerator.ms_max_score;
        float min_speed = Math.min(add_speed, ms_add_speed);

        // Adds 0..30 in steps of 0.3, so the speed lies in [bonus, bonus+30]. For example, a roll
        // of 50 with a bonus of 35 gives 50.
        m_delta_speed = (ms_gameApp.get_rand0().nextInt(101) * ms_random_add_max_speed / 100f) + min_speed;
        adjust_delta_speed();

        // Period times (speed+30) equals 290. For example, a speed of 50 gives 290/80 = 3.625 s.
        m_make_gab_second = m_gab_to_car / (m_delta_speed + ms_random_add_max_speed);
        m_bitmap = ms_bitmap_mgr.get_clip_bitmap("brook3");

        m_zoom_x = ms_size_x / m_bitmap.getWidth();
        m_zoom_y = ms_size_y / m_bitmap.getHeight();
    }

    // Keeps this log row's speed clearly apart from the previous log row's speed
    void adjust_delta_speed(){
        // Only a speed within 40 of the previous row moves, to the previous speed ±40..50. For
        // example, with a previous speed of 50 and a change of 45, 50+30 = 80 ≤ 130-45 = 85, so a
        // speed-up gives 95.
        if (Math.abs(ms_last_delta_speed - m_delta_speed) < 40f) {
            float change_speed = 40f + ms_gameApp.get_rand0().nextInt(101) / 100f * 10;
            boolean speed_up = ms_gameApp.get_rand0().nextInt(2) == 0;
            boolean can_speed_up = (ms_last_delta_speed + ms_random_add_max_speed) <= ms_max_log_speed - change_speed;
            // Slowing is allowed only if the result plus 30 stays above 15; a slow-down that is not
            // allowed speeds up, and a speed-up that is not allowed slows down.
            boolean can_slow_down = (ms_last_delta_speed + ms_random_add_max_speed) - change_speed > ms_random_add_max_speed / 2;
            if (speed_up && can_speed_up || !speed_up && !can_slow_down) {
                m_delta_speed = ms_last_delta_speed + change_speed;
            } else {
                m_delta_speed = ms_last_delta_speed - change_speed;
            }
        }
        ms_last_delta_speed = m_delta_speed;
        RightLogMaker.ms_last_delta_speed = 0f;
    }

    public LeftLogMaker(){

    }

    @Override
    public boolean update(float delta_time) {
        // Below the screen bottom, it returns true without spawning or sliding.
        if(is_under_screen_bottom()){
            return true;
        }

        m_make_second += delta_time;
        if (m_make_second >= m_make_gab_second) {
            // Subtracting keeps the leftover time, so uneven frames don't stretch the average
            // period.
            m_make_second -= m_make_gab_second;
            // New logs appear at the x of the last of the initial four.
            MakeLog(m_pos.x + m_offset_x, m_pos.y);
        }

        // The slide speed is negative, so the texture offset decreases by 1.25 times the row's
        // slide speed each second.
        m_brook_slide += delta_time * get_slide_speed() * 1.25f;

        return false;
    }

    @Override
    public void draw(GameRenderer renderer) {
        m_brook_offset_x = util.NormalizeRange(Camera.pos_x() + m_brook_slide, ms_range) - ms_range / 2f;

        drawBitmapCR(renderer, m_bitmap, m_brook_offset_x + 290f, m_pos.y,
                m_zoom_x * 1f, m_zoom_y * 1f, 0);
    }

    public float get_slide_speed(){
        return - (m_delta_speed + ms_random_add_max_speed);
    }

    void make_cars(){
        m_offset_x = ms_gameApp.get_rand0().nextInt(241);

        // With pos.x 870, as ObstacleGenerator places left rows, and an offset of 100, the logs
        // sit at 100, 390, 680 and 970.
        MakeLog(m_pos.x + m_offset_x - m_gab_to_car * 3f, m_pos.y);
        MakeLog(m_pos.x + m_offset_x - m_gab_to_car * 2f, m_pos.y);
        MakeLog(m_pos.x + m_offset_x - m_gab_to_car * 1f, m_pos.y);
        MakeLog(m_pos.x + m_offset_x - m_gab_to_car * 0f, m_pos.y);
    }

    void MakeLog(float x, float y) {
        LogToLeft obj = (LogToLeft) (ms_gameApp.AddObject(OBJ_TYPE.OBJ_TYPE_LOG_TO_LEFT));
        if (obj != null) {
            obj.SetPos(x, y);
            obj.set_delta_speed(m_delta_speed);
            // If the counter starts at 3, the first log makes it 4 and is small. Nothing is
            // counted when AddObject returns null.
            obj.decide_log_size(m_log_type, ++m_small_log % 4 == 0);
        }
    }

    @Override
    public OBJ_TYPE GetObjType() {
        return OBJ_TYPE.OBJ_TYPE_LEFT_LOG_MAKER;
    }

    @Override
    public float getCollisionHeight() {
        return ms_road_width;
    }

    @Override
    public float getCollHalfHeight() {
        return ms_road_width * 0.5f;
    }

    @Override
    public float getCollisionWidth() {
        return 2320f;
    }

    @Override
    public float getCollHalfWidth() {
        return 1160f;
    }


    @Override
    public boolean IsBrook() {
        return true;
    }

    @Override
    public boolean IsCollidee() {
        return true;
    }

}
