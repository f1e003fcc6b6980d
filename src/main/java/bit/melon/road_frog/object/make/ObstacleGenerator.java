/*
 * Builds the playfield row by row ahead of the camera by placing a maker object (log, car,
 * cabinet, train or sidewalk) at each row's y. Reset must run first. The first update then lays
 * six sidewalk rows plus one random starting row, and each later update adds rows 67.2 apart with
 * decreasing y until the look-ahead limit is covered. A row's type is drawn at random and then
 * overridden by the run counters kept in the case_* methods, while the make_* methods track
 * direction streaks and the last type so that neighbouring rows avoid long runs.
 */
package bit.melon.road_frog.object.make;

import bit.melon.road_frog.object.Camera;
import bit.melon.road_frog.object.Entity;
import bit.melon.road_frog.object.GameObject;

public class ObstacleGenerator extends Entity {

    /**
     * Rows keep being made until the next one is at least this far above the camera (smaller y).
     */
    public static final float ms_pre_generate_gab = 235.19998f;
    public static final float ms_gab = 2.1f * 32;

    /**
     * Score scale that LeftLogMaker also uses to turn expected score into speed.
     */
    public static final float ms_max_score = 250f;
    public static final float ms_max_add_speed = 50f;

    /**
     * Caps on consecutive slow or fast car rows, and on car rows of either kind (21).
     */
    public static final int ms_slow_car_same_type_max = 12;
    public static final int ms_fast_car_same_type_max = 12;
    public static final int ms_car_type_max = 21;

    /**
     * Caps on consecutive same-direction slow (3) and fast (4) car rows.
     */
    public static final int ms_slow_car_same_dir_max = 3;
    public static final int ms_fast_car_same_dir_max = 4;

    /**
     * Row type codes; make_obstacle_maker_first_pos draws 0..3 straight from these.
     */
    static final int LOG_MAKER = 0;
    static final int SLOW_CAR_MAKER = 1;
    static final int FAST_CAR_MAKER = 2;
    static final int CABINET_MAKER = 3;
    static final int TRAIN_MAKER = 4;
    static final int SIDE_WALK_MAKER = 5;

    /**
     * Direction of the last row made, read only by make_slow_car_maker after a log row.
     */
    static final int LAST_DIR_NONE = 0;
    static final int LAST_DIR_LEFT = 1;
    static final int LAST_DIR_RIGHT = 2;

    float m_prev_floor_y = 0;
    float m_next_floor_y = 0;
    float m_goal_y = 1000f;

    int m_select_index = 0;
    boolean m_initial_make = false;

    /**
     * Run counters updated by the case_* methods and checked in make_obstacle_maker.
     */
    int m_fast_car_count, m_slow_car_count, m_log_count, m_car_count, m_train_count, m_side_walk_count;
    int m_slow_left_car_count, m_slow_right_car_count;
    int m_fast_left_car_count, m_fast_right_car_count;
    int m_left_log_count, m_right_log_count;

    int m_last_make_type, m_last_make_direction;

    public void Reset() {
        // 504 is 7.5 rows of 67.2, exactly one row above the starting row that initial_make puts
        // at 571.2.
        m_prev_floor_y = 503.99997f;
        m_next_floor_y = 503.99997f;
        m_goal_y = 604.8f;
        m_select_index = 0;
        m_initial_make = false;

        m_fast_car_count = m_slow_car_count = m_log_count = m_car_count = m_train_count = m_side_walk_count = 0;
        m_slow_left_car_count = m_slow_right_car_count = 0;
        m_fast_left_car_count = m_fast_right_car_count = 0;
        m_left_log_count = m_right_log_count = 0;
        // Starting from a non-log type makes the first log row re-roll the log type.
        m_last_make_type = SIDE_WALK_MAKER;
        m_last_make_direction = LAST_DIR_NONE;
    }

    /**
     * 毎フレーム処理
     */
    public void update(float delta_time) {
        // Does nothing after its first call until Reset clears the flag.
        initial_make();

        //カメラ位置より先の行までバリゲーター及びブロッククラスを生成
        float limit_y = Camera.pos_y() - ms_pre_generate_gab;
        // y decreases upward. For example, a camera y of 300 gives a limit of 64.8, so rows are
        // made at 504, 436.8, … 100.8 (seven rows) and the next row becomes 33.6.
        while (limit_y < m_next_floor_y) {
            m_prev_floor_y = m_next_floor_y;
            make_obstacle_maker(m_next_floor_y);
            //次の行を定義
            m_next_floor_y -= ms_gab;
        }
    }

    public float get_goal_y() {
        return m_goal_y;
    }

    public void set_next_goal() {
        // Moves the goal one row further up (smaller y).
        m_goal_y -= ms_gab;
    }

    /**
     * 初期の作成部分
     */
    void initial_make() {


        if (m_initial_make) {
            return;
        }
        m_initial_make = true;
        final int mapy_start = 14;
        int mapy;
        // mapy runs from 14 down to 9, giving six sidewalk rows centred from 974.4 down to 638.4.
        // The loop exits with mapy at 8, so the starting row is made at 571.2.
        for (mapy = mapy_start; mapy >= mapy_start - 5; mapy--) {
            //プレイヤーの後方の行に歩道を生成
            make_obstacle_maker_behind_player_pos(mapy * ms_gab + ms_gab / 2);
        }
        //初期プレイヤー付近のバリゲーター及びブロッククラスを生成
        make_obstacle_maker_first_pos(mapy * ms_gab + ms_gab / 2);
    }

    //プレイヤーの後方の行に歩道ブロッククラスを生成
    void make_obstacle_maker_behind_player_pos(float floor_y) {
        make_side_walk_maker(floor_y);
    }

    //初期プレイヤー付近のバリゲーター及びブロッククラスを生成
    void make_obstacle_maker_first_pos(float floor_y) {

        // Draws 0..3 only, so the starting row is a log, slow car, fast car or cabinet row, never
        // a train or sidewalk. No max-score check is made for it.
        int type = ms_gameApp.get_rand3().nextInt(4);

        switch (type) {
            case SLOW_CAR_MAKER:
                case_slow_car_maker(floor_y);
                break;
            case FAST_CAR_MAKER:
                case_fast_car_maker(floor_y);
                break;
            case CABINET_MAKER:
                case_cabinet_maker(floor_y);
                break;
            case LOG_MAKER:
            default:
                case_log_maker(floor_y);
                break;
        }
    }

    //1行分のバリゲーター及びブロッククラスを生成
    void make_obstacle_maker(float floor_y) {
        // Overrides are checked in priority order. A log count of 1 or 2 forces another log, so
        // log runs last at least three rows. After 21 car rows it switches to log, sidewalk or
        // train. After 12 same-speed car rows it switches to sidewalk, or to log with chance 1/35.
        // After three trains it picks anything but a train. None of these pickers returns
        // CABINET_MAKER, so cabinets appear only in the starting row.
        int type = get_random_type();

        if (m_log_count >= 1 && m_log_count <= 2) {
            type = LOG_MAKER;
        } else if (m_car_count >= ms_car_type_max) {
            type = car_max_random();
        } else if (m_slow_car_count >= ms_slow_car_same_type_max) {
            type = same_car_max_random();
        } else if (m_fast_car_count >= ms_fast_car_same_type_max) {
            type = same_car_max_random();
        } else if (m_train_count >= 3) {
            type = three_train_random();
        }

        switch (type) {
            case LOG_MAKER:
                case_log_maker(floor_y);
                break;
            case SLOW_CAR_MAKER:
                case_slow_car_maker(floor_y);
                break;
            case FAST_CAR_MAKER:
                case_fast_car_maker(floor_y);
                break;
            case CABINET_MAKER:
                case_cabinet_maker(floor_y);
                break;
            case TRAIN_MAKER:
                case_train_maker(floor_y);
                break;
            case SIDE_WALK_MAKER:
                case_walk_maker(floor_y);
                break;
        }

        //到達点指定
        if(ms_gameMode.is_max_score_pos(floor_y)){
            make_pre_max_score_indicator(floor_y);
        }
    }

    /**
     * Resets the other run counters but leaves the left/right log counts to make_log_maker; the
     * car direction counts carry over this row.
     */
    void case_log_maker(float floor_y) {
        make_log_maker(floor_y);
        ++m_log_count;
        m_slow_car_count = 0;
        m_fast_car_count = 0;
        m_car_count = 0;
        m_train_count = 0;
        m_side_walk_count = 0;
    }

    /**
     * Car rows count both their own kind and m_car_count, so alternating slow and fast rows still
     * hit the 21-row cap.
     */
    void case_slow_car_maker(float floor_y) {
        make_slow_car_maker(floor_y);
        ++m_slow_car_count;
        ++m_car_count;
        m_log_count = 0;
        m_fast_car_count = 0;
        m_train_count = 0;
        m_left_log_count = 0;
        m_right_log_count = 0;
        m_side_walk_count = 0;
    }

    void case_fast_car_maker(float floor_y) {
        make_fast_car_maker(floor_y);
        ++m_fast_car_count;
        ++m_car_count;
        m_log_count = 0;
        m_slow_car_count = 0;
        m_train_count = 0;
        m_left_log_count = 0;
        m_right_log_count = 0;
        m_side_walk_count = 0;
    }

    /**
     * Cabinet rows keep no counter of their own and reset every run.
     */
    void case_cabinet_maker(float floor_y) {
        make_cabinet_maker(floor_y);
        m_fast_car_count = 0;
        m_slow_car_count = 0;
        m_log_count = 0;
        m_car_count = 0;
        m_train_count = 0;
        m_left_log_count = 0;
        m_right_log_count = 0;
        m_side_walk_count = 0;
    }

    void case_train_maker(float floor_y) {
        make_train_maker(floor_y);
        ++m_train_count;
        m_fast_car_count = 0;
        m_slow_car_count = 0;
        m_log_count = 0;
        m_car_count = 0;
        m_left_log_count = 0;
        m_right_log_count = 0;
        m_side_walk_count = 0;
    }

    void case_walk_maker(float floor_y) {
        make_side_walk_maker(floor_y);
        m_fast_car_count = 0;
        m_slow_car_count = 0;
        m_log_count = 0;
        m_car_count = 0;
        m_train_count = 0;
        m_left_log_count = 0;
        m_right_log_count = 0;
        ++m_side_walk_count;
    }

    /**
     * Returns a log with chance 1/35, otherwise a sidewalk.
     */
    int same_car_max_random() {
        int type = SIDE_WALK_MAKER;
        switch (ms_gameApp.get_rand3().nextInt(35)) {
            case 0:
                type = LOG_MAKER;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Equal thirds: log, sidewalk or train.
     */
    int car_max_random() {
        int type = LOG_MAKER;
        switch (ms_gameApp.get_rand3().nextInt(3)) {
            case 1:
                type = SIDE_WALK_MAKER;
                break;
            case 2:
                type = TRAIN_MAKER;
                break;
        }
        return type;
    }

    /**
     * Equal quarters among log, slow car, fast car and sidewalk.
     */
    int three_train_random() {
        int type = LOG_MAKER;
        switch (ms_gameApp.get_rand3().nextInt(4)) {
            case 1:
                type = SLOW_CAR_MAKER;
                break;
            case 2:
                type = FAST_CAR_MAKER;
                break;
            case 3:
                type = SIDE_WALK_MAKER;
                break;
        }
        return type;
    }

    int get_random_type() {

        int type = LOG_MAKER;
        // After three or more log rows, draws 0..5: 0–1 give log (2/6), then slow, fast, sidewalk
        // and train at 1/6 each.
        if (m_log_count >= 3) {
            switch (ms_gameApp.get_rand9().nextInt(6)) {
                case 2:
                    type = SLOW_CAR_MAKER;
                    break;
                case 3:
                    type = FAST_CAR_MAKER;
                    break;
                case 4:
                    type = SIDE_WALK_MAKER;
                    break;
                case 5:
                    type = TRAIN_MAKER;
                    break;
            }
            return type;
        }

        // Out of 63: 0–4 log (5), 5–27 slow car (23), 28–49 fast car (22), 50–56 train (7) and
        // 57–62 sidewalk (6).
        switch (ms_gameApp.get_rand4().nextInt(63)) {
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
                type = TRAIN_MAKER;
                break;
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
                type = SIDE_WALK_MAKER;
                break;

            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                type = SLOW_CAR_MAKER;
                break;
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
                type = FAST_CAR_MAKER;
                break;
        }
        return type;
    }

    //ログバリゲーターを生成
    void make_log_maker(float floor_y) {

        // The log type is re-rolled only when a log row follows a non-log row, so a run of log
        // rows starts from the same type.
        if (m_last_make_type != LOG_MAKER) {
            ms_gameMode.randomize_log_type();
        }

        int log = ms_gameApp.get_rand5().nextInt(2);

        // At most two log rows in a row move the same way; a third is forced to the other side.
        if (m_left_log_count >= 2) {
            log = 1;
        } else if (m_right_log_count >= 2) {
            log = 0;
        }

        m_last_make_type = LOG_MAKER;

        switch (log) {
            case 0: {
                GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_LEFT_LOG_MAKER);
                if (obj != null) {
                    // Left-moving rows start at x 870 and right-moving rows at -290; centred
                    // makers use 290, the midpoint.
                    obj.SetPos(870f, floor_y);
                }
                ++m_left_log_count;
                m_right_log_count = 0;
                m_last_make_direction = LAST_DIR_LEFT;
            }
            break;
            case 1: {
                GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_RIGHT_LOG_MAKER);
                if (obj != null) {
                    obj.SetPos(-290f, floor_y);
                }
                ++m_right_log_count;
                m_left_log_count = 0;
                m_last_make_direction = LAST_DIR_RIGHT;
            }
            break;
        }
    }

    //遅い車バリゲーターを生成
    void make_slow_car_maker(float floor_y) {
        int dir = ms_gameApp.get_rand6().nextInt(2);

        // Three same-direction slow rows force the other direction.
        if (m_slow_left_car_count >= ms_slow_car_same_dir_max) {
            dir = 1;
        } else if (m_slow_right_car_count >= ms_slow_car_same_dir_max) {
            dir = 0;
        }

        //直前がログの場合はログと逆の向きにする
        if (m_last_make_type == LOG_MAKER) {
            // This runs after the cap, so it wins when they disagree. For example, three left slow
            // rows force right, but a right log row just before flips it back to left.
            if (dir == 0 && m_last_make_direction == LAST_DIR_LEFT) {
                dir = 1;
            } else if (dir == 1 && m_last_make_direction == LAST_DIR_RIGHT) {
                dir = 0;
            }
        }

        // Set before the switch so that the next row's makers see this type.
        m_last_make_type = SLOW_CAR_MAKER;

        switch (dir) {
            case 0: {
                GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_LEFT_CAR_MAKER);
                if (obj != null) {
                    obj.SetPos(870f, floor_y);
                }
                // Each car row clears every other car direction counter, so only an unbroken
                // streak of one kind and direction counts.
                ++m_slow_left_car_count;
                m_slow_right_car_count = 0;
                m_fast_left_car_count = 0;
                m_fast_right_car_count = 0;
                m_last_make_direction = LAST_DIR_LEFT;
            }
            break;
            case 1: {
                GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_RIGHT_CAR_MAKER);
                if (obj != null) {
                    obj.SetPos(-290f, floor_y);
                }
                ++m_slow_right_car_count;
                m_slow_left_car_count = 0;
                m_fast_left_car_count = 0;
                m_fast_right_car_count = 0;
                m_last_make_direction = LAST_DIR_RIGHT;
            }
            break;
        }
    }

    //速い車バリゲーターを生成
    void make_fast_car_maker(float floor_y) {
        // Fast rows are capped at four per direction and, unlike slow rows, ignore the preceding
        // log's direction.
        int dir = ms_gameApp.get_rand7().nextInt(2);

        if (m_fast_left_car_count >= ms_fast_car_same_dir_max) {
            dir = 1;
        } else if (m_fast_right_car_count >= ms_fast_car_same_dir_max) {
            dir = 0;
        }

        m_last_make_type = FAST_CAR_MAKER;

        switch (dir) {
            case 0: {
                GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_LEFT_FAST_CAR_MAKER);
                if (obj != null) {
                    obj.SetPos(870f, floor_y);
                }
                ++m_fast_left_car_count;
                m_slow_left_car_count = 0;
                m_slow_right_car_count = 0;
                m_fast_right_car_count = 0;
                m_last_make_direction = LAST_DIR_LEFT;
            }
            break;
            case 1: {
                GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_RIGHT_FAST_CAR_MAKER);
                if (obj != null) {
                    obj.SetPos(-290f, floor_y);
                }
                ++m_fast_right_car_count;
                m_slow_left_car_count = 0;
                m_slow_right_car_count = 0;
                m_fast_left_car_count = 0;
                m_last_make_direction = LAST_DIR_RIGHT;
            }
            break;
        }
    }

    //キャビネットバリゲーターを生成
    void make_cabinet_maker(float floor_y) {
        GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_CABINET_MAKER);
        if (obj != null) {
            obj.SetPos(290f, floor_y);
        }
        m_last_make_type = CABINET_MAKER;
        m_last_make_direction = LAST_DIR_NONE;
    }

    //電車バリゲーターを生成
    void make_train_maker(float floor_y) {
        GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_TRAIN_MAKER);
        if (obj != null) {
            obj.SetPos(290f, floor_y);
        }
        m_last_make_type = TRAIN_MAKER;
        // Trains record LEFT, but make_slow_car_maker reads the direction only when the last type
        // is a log.
        m_last_make_direction = LAST_DIR_LEFT;
    }

    //歩道ブロッククラスを生成
    void make_side_walk_maker(float floor_y) {
        GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_SIDE_WALK_MAKER);
        if (obj != null) {
            obj.SetPos(290f, floor_y);
        }
        m_last_make_type = SIDE_WALK_MAKER;
        m_last_make_direction = LAST_DIR_NONE;
    }

    void make_pre_max_score_indicator(float floor_y) {
        GameObject obj = ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_MAX_SCORE_INDICATOR);
        if (obj != null) {
            // Uses the same centred x of 290 as the cabinet, train and sidewalk makers.
            obj.SetPos(290f, floor_y);
        }
    }
}
