/*
 * Maker for a river lane of right-drifting logs that also draws the flowing water strip. SetPos
 * chooses a log type and speed, keeps the speed away from the previous river's speed, and spawns
 * four logs. update adds a log every gap interval and advances the water slide, which draw wraps
 * into a repeating offset. The static ms_last_delta_speed carries one river's speed to the next
 * river made.
 */
package bit.melon.road_frog.object.make;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.Camera;
import bit.melon.road_frog.object.GameObject;
import bit.melon.road_frog.object.obstacle.LogToRight;

import lib.melon.util.util;

public class RightLogMaker extends GameObject{

    public static float ms_last_delta_speed;



    public float getCollHalfWidth() {
        return 1160.0f;
    }

    public float getCollisionWidth() {

        return 2320.0f;
    }

    public float getCollisionHeight() {

        return ms_road_width;
    }

    public float getCollHalfHeight() {

        return ms_road_width*0.5f;
    }

    public boolean IsBrook() {
        return true;
    }
    public boolean IsCollidee() {
        return true;
    }

    /**
     * The starting small-log counter is random from 0 to 3, so which log is small varies per lane.
     * One time in five, the log type is a random 0..5 instead of the game mode's type.
     */
    void init(){
        m_small_log = ms_gameApp.get_rand10().nextInt(4);

        if(ms_gameApp.get_rand10().nextInt(5) == 0){
            m_log_type = ms_gameApp.get_rand10().nextInt(6);
        }else{
            m_log_type = ms_gameMode.get_log_type();
        }

        float gameClearedScoreMax_ = 250.0f;
        // Bonus = min(70 * score / 250, 70) plus 0 to 30, then adjusted against the previous
        // river.
        float delta_add_speed_easy_ = Math.min(ms_add_speed*(ms_gameMode.expected_score(m_pos.y))/gameClearedScoreMax_, ms_add_speed);

        m_delta_speed = delta_add_speed_easy_ + ms_random_add_max_speed*ms_gameApp.get_rand0().nextInt(101)/100.0f;

        adjust_delta_speed();
        m_make_gab_second = (m_gab_to_car/ (m_delta_speed + LogToRight.ms_speed));

        // The zoom factors stretch the clip to 846.72 by 68.544 whatever its pixel size.
        m_bitmap = ms_bitmap_mgr.get_clip_bitmap("brook3");

        m_zoom_x = ms_size_x/m_bitmap.getWidth();
        m_zoom_y = ms_size_y/m_bitmap.getHeight();
    }



    // 直前の川と速度が近すぎる場合にずらす
    void adjust_delta_speed(){

        // Only acts when this speed is within 40 of the last river's speed. It then moves the
        // speed 40 to 50 away from that speed. Up is chosen if the random side is 0 and the total
        // stays under ms_max_log_speed, or if the side is 1 but going down would put the total at
        // or below 15. Otherwise it goes down.
        if(40.0f > Math.abs(ms_last_delta_speed - m_delta_speed)){

            int side_;
            float bias_for_last_ = ms_gameApp.get_rand0().nextInt(101)/100.0f*10.0f + 40.0f;
            float target_ = ms_last_delta_speed + LogToRight.ms_speed;

            side_ = ms_gameApp.get_rand0().nextInt(2);

            boolean left_ = (0 == side_);

            if( left_ && target_ <= ms_max_log_speed-bias_for_last_
                || !left_ && !(target_-bias_for_last_>15.0f)){
                m_delta_speed = ms_last_delta_speed+bias_for_last_;
            }else{
                m_delta_speed = ms_last_delta_speed-bias_for_last_;
            }
        }
        // Stored for the next river maker to compare against, and LeftLogMaker's stored speed is
        // cleared.
        ms_last_delta_speed = m_delta_speed;
        LeftLogMaker.ms_last_delta_speed = 0;
    }

    @Override
    public boolean update(float delta) {

        if(is_under_screen_bottom()){
            return true;
        }

        m_make_second+=delta;
        if(m_make_second>=m_make_gab_second) {
            m_make_second-=m_make_gab_second;
            MakeLog(m_pos.x-m_offset_x, m_pos.y);
        }

        float speed_rate_ = 1.25f;
        // The water pattern slides 1.25 times faster than the logs' total speed.
        m_brook_slide+= delta * get_slide_speed()*speed_rate_;

        return false;
    }

    @Override
    public void draw(GameRenderer a_renderer) {

        // The accumulated slide plus the camera x is wrapped by ms_range and centred on zero, so
        // the strip shifts within one range span and the texture appears to flow without its edge
        // showing.
        m_brook_offset_x = util.NormalizeRange(Camera.pos_x()+m_brook_slide, ms_range) - ms_range*0.5f;

        float offset_left_ = m_brook_offset_x+290.0f;

        drawBitmapCR(a_renderer, m_bitmap, offset_left_, m_pos.y, m_zoom_x *1, m_zoom_y *1, 0);
    }

    @Override
    public void SetPos(float x, float y) {
        super.SetPos(x, y);
        init();
        make_cars();
    }

    public float get_slide_speed(){
        return m_delta_speed + LogToRight.ms_speed;
    }
    void make_cars(){

        m_offset_x = ms_gameApp.get_rand0().nextInt(241);


        int i;
        // Logs are placed from the rightmost (i = 3) down, so the rightmost one takes the first
        // small-log counter increment.
        for(i=3; i>=0; --i)
            MakeLog(m_pos.x-m_offset_x+m_gab_to_car*i, m_pos.y);
    }

    public void MakeLog(float x, float y) {

        LogToRight log = (LogToRight)ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_LOG_TO_RIGHT);
        if(null != log) {
            log.SetPos(x, y);
            log.set_delta_speed(m_delta_speed);
            // Pre-increment then test: every fourth log made by this maker is small. Example: a
            // counter of 2 gives a normal log (3) and then a small one (4).
            log.decide_log_size(m_log_type, ((++m_small_log)%4 == 0));
        }
    }

    public OBJ_TYPE GetObjType() {
        return OBJ_TYPE.OBJ_TYPE_RIGHT_LOG_MAKER;
    }

    static float ms_road_width = 67.2f;					// 1マス分の横幅

    float m_make_gab_second= 5;					// 丸太を作成する間隔
    float m_gab_to_car= 290.0f;	// 丸太の幅上車のギャップ

    float m_make_second= 0;						// 丸太を作成してからの経過秒数
    float m_offset_x = 0;							// 上下でタイミングがずれるようにするためのオフセット

    float m_delta_speed = 0;						// 難易度によって変化する丸太のスピード


    // brook
    float m_brook_offset_x = 0;							// 川の模様の横方向の表示位置
    float m_brook_slide = 0;						// 川の模様の流れた量

    BitmapMgrCore.ClipTexture m_bitmap;
    float m_zoom_x;
    float m_zoom_y;




    int m_small_log;

    int m_log_type;


    public static final float ms_range = 141.12f;
    public static final float ms_size_x = 846.72f;
    public static final float ms_size_y = 68.544f;

    static final float ms_add_speed = 70;
    static final float ms_random_add_max_speed = 30;
    public static final float ms_max_log_speed = 130;
}
