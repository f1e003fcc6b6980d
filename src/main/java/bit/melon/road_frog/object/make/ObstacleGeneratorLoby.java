/*
 * Generates rows of obstacle makers (river, slow car, fast car, train) one ms_gab step apart,
 * moving upward as y decreases. On the first update, initial_make places seven fixed rows. After
 * that, update keeps adding rows while the next row's y is still greater than ms_pre_generate_gab
 * above the camera. make_car_maker draws a random row kind and then overrides it with run
 * counters, so rivers and car rows come in minimum runs and neither car kind repeats too long.
 * Reset sets the start line and counters; without it generation starts from the field defaults.
 */
package bit.melon.road_frog.object.make;

import bit.melon.road_frog.object.Camera;
import bit.melon.road_frog.object.Entity;
import bit.melon.road_frog.object.GameObject;

public class ObstacleGeneratorLoby extends Entity{


    /**
     * The start y continues the initial rows: 974.4 minus seven steps of 67.2 is 504, the row just
     * above the last initial one.
     */
    public void Reset(){
        // 床の生成開始位置
        m_prev_floor_y = 503.99997f;
        m_next_floor_y = m_prev_floor_y;

        m_goal_y = m_prev_floor_y;
        m_select_index = 0;
        m_initial_make = false;

        // 各種類の出現カウント
        m_fast_count = 0;
        m_slow_count = 0;
        m_log_count = 0;
        m_car_count = 0;
    }

    public void update(float a_delta){

        initial_make();

        // Rows are made while the camera's y minus the lead gap is still below the next row's y;
        // each pass lowers m_next_floor_y, so the loop ends. Example: camera y 500 gives a
        // threshold of 264.8; starting at 504, rows go at 504, 436.8, 369.6 and 302.4, and the
        // loop stops at 235.2.
        float delta_screen_top_ = Camera.pos_y() - ms_pre_generate_gab;
        while (delta_screen_top_ < m_next_floor_y ) {
            m_prev_floor_y = m_next_floor_y;

            make_car_maker(m_next_floor_y);
            m_next_floor_y -= ms_gab;
        }
    }

    public float get_goal_y(){
        return m_goal_y ;
    }
    /**
     * Moves the goal up by exactly one row height per call.
     */
    public void set_next_goal(){
        m_goal_y = m_goal_y - ms_gab ;
    }

    /**
     * Runs once, guarded by m_initial_make: one row at 974.4, then six more (i from 13 down to 8),
     * at 907.2, 840, 772.8, 705.6, 638.4 and 571.2.
     */
    void initial_make(){

        if (!m_initial_make) {

            m_initial_make = true;

            float small_y_bias_ = 974.3999f;
            make_car_maker(small_y_bias_);

            int i;
            for(i=13; i>=8; --i) {
                small_y_bias_-=ms_gab;
                make_car_maker(small_y_bias_);
            }
        }
    }


    void make_car_maker(float y){

        // 自動車、電車、川の配置ランダム

        // 0 川 1 車 2 起動車 4 電車
        int j= ms_gameApp.get_rand1().nextInt(8);
        switch(j) {
            default:
            case 0:
                j = 0;
                break;

            case 1:	// 37.5 %の確率で車
            case 2:
            case 3:
                j = 1;
                break;

            case 4:	// 37.5 %の確率で起動車
            case 5:
            case 6:
                j = 2;
                break;

            case 7:	// 12.5 %の確率で電車
                j = 4;
                break;
        }

        // After one or two river rows, the next row is forced to river, so every river run is at
        // least three rows long.
        switch (m_log_count) {
            case 1:
            case 2:
                j = 0;
                break;
            default:
                // 同じものが連続しすぎない対策
                if(m_car_count == 1) {
                    j= ms_gameApp.get_rand2().nextInt(2);
                    j++;	// 1か2が入る
                } else if(m_slow_count>=ms_same_type_max) {
                    j= ms_gameApp.get_rand3().nextInt(2);
                    if(0 != j) {
                        j = 2;
                    } else {
                        j = 0;
                    }
                } else if(m_fast_count>=ms_same_type_max) {
                    j= ms_gameApp.get_rand4().nextInt(2);
                }
                break;
        }
        // 川のみが画面を埋める対策
        if(m_all_river){
            j = 0;
        }

        // Each branch spawns a maker and updates the run counters. A slow row clears the fast
        // count, a fast row clears the slow count, and any non-car row clears the car count.
        switch(j) {
            default:
                break;

            case 1:	// 車
                make_slow_car_maker(y);
                m_slow_count++;
                m_car_count++;
                m_log_count = 0;
                m_fast_count = 0;
                break;

            case 2:	// 起動車
                make_fast_car_maker(y);
                m_fast_count++;
                m_car_count++;
                m_log_count = 0;
                m_slow_count = 0;
                break;

            case 0:	// 川
                make_log_maker(y);
                m_log_count++;
                m_slow_count = 0;
                m_fast_count = 0;
                m_car_count = 0;
                break;

            case 3:
                make_cabinet_maker(y);
                m_log_count = 0;
                m_fast_count = 0;
                m_slow_count = 0;
                m_car_count = 0;
                break;

            case 4:	// 電車
                make_train_maker(y);
                m_log_count = 0;
                m_fast_count = 0;
                m_slow_count = 0;
                m_car_count = 0;
                break;
        }
    }

    /**
     * Chooses the flow direction at even odds: a right-moving maker starts at x -290 and a
     * left-moving one at 870. Nothing is placed if AddObject returns null.
     */
    void make_log_maker(float y){

        int i= ms_gameApp.get_rand5().nextInt(2);

        switch(i) {
            default:
                break;

            case 1:
            {
                GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_RIGHT_LOG_MAKER);
                if(null != obj) {
                    obj.SetPos(-290, y);
                }
            }
            break;

            case 0:
            {
                GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_LEFT_LOG_MAKER);
                if(null != obj) {
                    obj.SetPos(870, y);
                }
            }
            break;
        }
    }


    /**
     * Same even-odds direction choice as make_log_maker, using its own random source.
     */
    void make_slow_car_maker(float y) {

        int i= ms_gameApp.get_rand6().nextInt(2);

        switch(i)
        {
            default:
                break;

            case 1:
            {
                GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_RIGHT_CAR_MAKER);
                if(null != obj) {
                    obj.SetPos(-290, y);
                }
            }
            break;

            case 0:
            {
                GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_LEFT_CAR_MAKER);
                if(null != obj) {
                    obj.SetPos(870, y);
                }
            }
            break;
        }
    }


    /**
     * Same direction choice for fast cars, drawn from get_rand0.
     */
    void make_fast_car_maker(float y) {

        int i= ms_gameApp.get_rand0().nextInt(2);
        switch(i){
            default:
                break;

            case 1:
            {
                GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_RIGHT_FAST_CAR_MAKER);
                if(null != obj) {
                    obj.SetPos(-290, y);
                }
            }
            break;

            case 0:
            {
                GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_LEFT_FAST_CAR_MAKER);
                if(null != obj) {
                    obj.SetPos(870, y);
                }
            }
            break;
        }
    }

    void make_cabinet_maker(float y)
    {
        GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_CABINET_MAKER);
        if(null != obj) {
            obj.SetPos(290, y);
        }
    }



    void make_train_maker(float y) {

        GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_TRAIN_MAKER);
        if(null != obj) {
            obj.SetPos(1740, y);
        }
    }




    /**
     * y of the most recently generated row.
     */
    float m_prev_floor_y= 0;
    /**
     * y where the next row will be placed; it only decreases.
     */
    float m_next_floor_y= 0;
    float m_goal_y= 1000.0f;
    int m_select_index = 0;
    boolean m_initial_make = false;
    int m_fast_count;
    int m_slow_count;
    int m_log_count;
    int m_car_count;
    boolean m_all_river = false;			// 川のみが画面を埋める対策

    public static final int ms_same_type_max = 6;	// 同じ種類が続く回数の上限


    public static final float ms_gab = 67.2f;
    public static final float ms_pre_generate_gab = 235.19998f;		// 生成時点の画面の上端からのオフセット
    public static final int ms_pipe_y_start = 162;



}
