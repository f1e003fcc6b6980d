/*
 * Maker for one lane of right-moving fast cars. It works like RightCarMaker but has a 600 gap and
 * a random bonus of up to 50. SetPos computes the speed and interval from the expected score at
 * its y and spawns four FastCarToRight cars across 1800 units. update keeps adding one per
 * interval until the maker falls below the screen.
 */
package bit.melon.road_frog.object.make;

import bit.melon.road_frog.object.GameObject;
import bit.melon.road_frog.object.obstacle.FastCarToRight;

public class RightFastCarMaker extends GameObject{

    static final float ms_random_add_max_speed = 50;
    static final float ms_add_speed = 50;

    /**
     * Bonus = min(50 * score / 250, 50) plus 0 to 50. The spawn interval is 600 / (bonus +
     * FastCarToRight.ms_speed), the time for one car to move one gap.
     */
    void init(){

        float gameClearedScoreMax_ = 250.0f;
        float delta_add_speed_easy_ = Math.min(ms_add_speed*(ms_gameMode.expected_score(m_pos.y))/gameClearedScoreMax_, ms_add_speed);

        m_delta_speed = delta_add_speed_easy_ + ms_random_add_max_speed*ms_gameApp.get_rand0().nextInt(101)/100.0f;

        m_make_gab_second = (m_gab_to_car/ (m_delta_speed + FastCarToRight.ms_speed));
    }

    @Override
    public boolean update(float a_delta) {

        if(is_under_screen_bottom()){
            return true;
        }

        m_make_second+=a_delta;
        if(m_make_second>= m_make_gab_second) {
            // Keeps the remainder so spawn times stay aligned to the interval across frames.
            m_make_second-=m_make_gab_second;
            MakeCar(m_pos.x - m_offset_x, m_pos.y);
        }
        return false;
    }
    @Override
    public void SetPos(float x, float y) {
        // The position must be set before init, which reads m_pos.y, and init must run before
        // make_cars, which passes m_delta_speed to each car.
        super.SetPos(x, y);
        init();
        make_cars();
    }

    void make_cars() {

        m_offset_x = ms_gameApp.get_rand0().nextInt(241);

        MakeCar(m_pos.x-m_offset_x, m_pos.y);
        MakeCar(m_pos.x-m_offset_x+m_gab_to_car*1, m_pos.y);
        MakeCar(m_pos.x-m_offset_x+m_gab_to_car*2, m_pos.y);
        MakeCar(m_pos.x-m_offset_x+m_gab_to_car*3, m_pos.y);
    }
    public void MakeCar(float x, float y) {

        FastCarToRight car = (FastCarToRight)ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_FAST_CAR_TO_RIGHT);
        if(null != car) {
            car.SetPos(x, y);
            car.set_delta_speed(m_delta_speed);
        }
    }

    public OBJ_TYPE GetObjType() {
        return OBJ_TYPE.OBJ_TYPE_RIGHT_FAST_CAR_MAKER;
    }

    public float getCollisionWidth() {

        // Truncating 67.2 gives a full size of 67, while the half sizes stay 33.6.
        return (int)ms_road_width;
    }

    public float getCollisionHeight() {

        return (int)ms_road_width;
    }

    public float getCollHalfWidth() {

        return ms_road_width*0.5f;
    }

    public float getCollHalfHeight() {

        return ms_road_width*0.5f;
    }

    static float ms_road_width = 67.2f ;					// 1マス分の横幅

    float m_make_gab_second= 2;					// 車を作成する間隔
    float m_gab_to_car= 3*200;					// 車の幅上車のギャップ
    float m_make_second= 0;						// 車を作成してからの経過秒数
    float m_offset_x = 0;							// 上下でタイミングがずれるようにするためのオフセット
    float m_delta_speed = 0;						// 難易度によって変化する自動車のスピード
}
