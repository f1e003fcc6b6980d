/*
 * Maker for one lane of right-moving cars. When it is positioned, it derives a speed bonus from
 * the expected score at its y and spawns four CarToRight cars m_gab_to_car apart. After that,
 * update adds one car each time a car would take to cover that gap, so spacing stays even. It
 * reports true from update once it is below the screen bottom.
 */
package bit.melon.road_frog.object.make;

import bit.melon.road_frog.object.GameObject;
import bit.melon.road_frog.object.obstacle.CarToRight;

public class RightCarMaker extends GameObject{


    /**
     * Bonus = min(50 * score / 250, 50) plus 0 to 35 in 1% steps. Example: score 100 gives 20; a
     * draw of 50 adds 17.5, so the bonus is 37.5.
     */
    void init(){

        float gameClearedScoreMax_ = 250.0f;
        float delta_add_speed_easy_ = Math.min(ms_add_speed*(ms_gameMode.expected_score(m_pos.y))/gameClearedScoreMax_, ms_add_speed);

        m_delta_speed = delta_add_speed_easy_ + ms_random_add_max_speed*ms_gameApp.get_rand0().nextInt(101)/100.0f;

        // 車の幅上車のギャップの和に入ってくるのにかかる時間
        m_make_gab_second = (m_gab_to_car/ (m_delta_speed + CarToRight.ms_speed));
    }

    @Override
    public boolean update(float a_delta) {

        if(is_under_screen_bottom()){
            return true;
        }


        m_make_second+=a_delta;
        if(m_make_second>= m_make_gab_second) {
            // Subtracting the interval instead of zeroing it keeps the leftover time, so spacing
            // does not drift with frame length.
            m_make_second-=m_make_gab_second;
            MakeCar(m_pos.x-m_offset_x, m_pos.y);
        }

        return false;
    }

    @Override
    public void SetPos(float x, float y) {
        // Order matters: init reads m_pos.y, so the position must be set first, and make_cars uses
        // the m_delta_speed that init computed.
        super.SetPos(x, y);
        init();
        make_cars();
    }

    void make_cars(){

        // A random 0..240 shift keeps neighbouring lanes out of step. Example: x -290 with offset
        // 100 gives cars at -390, -90, 210 and 510.
        m_offset_x = (ms_gameApp.get_rand0().nextInt(241));

        MakeCar(m_pos.x-m_offset_x, m_pos.y);
        MakeCar(m_pos.x-m_offset_x+m_gab_to_car*1, m_pos.y);
        MakeCar(m_pos.x-m_offset_x+m_gab_to_car*2, m_pos.y);
        MakeCar(m_pos.x-m_offset_x+m_gab_to_car*3, m_pos.y);
    }

    public void MakeCar(float x, float y) {

        // The cast relies on AddObject returning a CarToRight for this type.
        CarToRight car = (CarToRight)ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_CAR_TO_RIGHT);
        if(null != car) {
            car.SetPos(x, y);
            car.set_delta_speed(m_delta_speed);
        }
    }

    public OBJ_TYPE GetObjType()
    {
        return OBJ_TYPE.OBJ_TYPE_RIGHT_CAR_MAKER;
    }

    public float getCollisionWidth() {
        return 67.0f;
    }
    public float getCollisionHeight() {
        return 67.0f;
    }
    public float getCollHalfWidth() {
        return 33.6f;
    }
    public float getCollHalfHeight() {
        return 33.6f;
    }

    static final float ms_random_add_max_speed = 35;
    static final float ms_add_speed = 50;

    static final float ms_road_width = 67.2f;					// 1マス分の横幅

    float m_make_gab_second= 5;					// 車を作成する間隔
    float m_gab_to_car= 300;					// 車の幅上車のギャップ
    float m_make_second= 0;						// 車を作成してからの経過秒数
    float m_offset_x = 0;							// 上下でタイミングがずれるようにするためのオフセット
    float m_delta_speed = 0;						// 難易度によって変化する自動車のスピード
}
