/*
 * Runs one round of the game: touches queued by updateTouchPos are drained at the start of each
 * update, mapped to logical coordinates and fed to the gesture calculator, and a finished gesture
 * becomes a player move in the object manager. update then advances objects unless the resume
 * countdown is running, ticks that countdown, and turns the death flag set by OnPlayerDead into a
 * game-over mode request. add_score drives combos, the score, the cumulative total, achievements
 * and camera speed. At the end of a game, on_save_play_result commits play counts, player unlocks,
 * the save slot and leaderboard scores. StartGame must be called before each round to reset every
 * manager and drop stale input.
 */
package bit.melon.road_frog.frame;

import android.view.MotionEvent;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.game_state.GameState;
import bit.melon.road_frog.game_state.PlayerListItem;
import bit.melon.road_frog.game_state.PlayerListItemInfoes;
import bit.melon.road_frog.object.Camera;
import bit.melon.road_frog.object.ComboCalc;
import bit.melon.road_frog.object.Entity;
import bit.melon.road_frog.object.GameObject;
import bit.melon.road_frog.object.GestureCalc;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import lib.melon.uimgr.UIMgrGame;
import lib.melon.util.Point2;

// ------------------------------------------------------------------------
// ゲーム本編
//
// ・ゲームオブジェクト等の各種マネージャをまとめて管理
// ・プレイヤーの入力を処理
// ・カメラの更新をしてゲーム本体の進行を制御
// ・描画呼び出し
// ------------------------------------------------------------------------
public class GameMode extends Mode {

  // --------------------------
  // メンバー
  // --------------------------

  class TouchEvent_ {
    /**
     * Raw screen coordinates as given to updateTouchPos; they are converted to logical coordinates
     * only when process_touch_event drains the queue.
     */
    float x, y;
    int action;
    int pointerId;
    /**
     * When true the event is treated as a finger release, and process_touch_event ignores the
     * action value.
     */
    boolean bPointerUp;
    TouchEvent_(float x, float y, int action, int pointerId, boolean bPointerUp) {
      this.x = x; this.y = y; this.action = action; this.pointerId = pointerId; this.bPointerUp = bPointerUp;
    }
  }
  /**
   * Filled by updateTouchPos and emptied at the start of every update, so touches take effect only
   * on the next frame. ConcurrentLinkedQueue lets add and poll run on different threads.
   * ResetPlayButtons clears it at round start.
   */
  protected ConcurrentLinkedQueue<TouchEvent_> m_event_queue = new ConcurrentLinkedQueue<TouchEvent_>();

  // ゲームオブジェクト等の管理
  ObjectMgr m_obj_mgr = new ObjectMgr();

  // モーション計算
  GestureCalc m_gesture_calc = new GestureCalc();

  // コンボ計算
  ComboCalc m_combo_calc = new ComboCalc();

  // アクティブなポインタ（ボタン）のID 非アクティブの場合は-1
  int m_buttonPointerId = -1;

  // プレイヤー死亡判定
  public boolean m_player_dead = false;

  // ゲーム終了？
  public boolean m_game_over = false;

  // ゲーム準備中？
  boolean m_ready_mode = true;

  // ゲーム再開時のカウントダウン（待ち）時間(秒)
  float m_resume_count_down_second = 0.0f;

  // ゲームごとの記録（ハイスコア、コンボ数、ゲーム数など）
  GameState m_game_state = new GameState();

  // このゲームのコンボ数最大値
  int m_cur_game_max_combo = 0;

  // 歩道タイプ
  int m_side_walk_type = 0;

  // ゲーム開始時の最大スコアを保存
  int m_prev_max_score = 0;

  // ゲーム中の各種UI
  UIMgrGame m_ui_mgr;


  // --------------------------
  // 初期化
  // --------------------------
  public void InitVars() {
    // Per-round flags, reset by the constructor and by StartGame; the tracked pointer and the
    // event queue are reset separately in ResetPlayButtons.
    m_player_dead = false;
    m_game_over = false;
    m_ready_mode = true;
    m_resume_count_down_second = 0.0f;

    // Best combo of this round only; add_score raises it and on_save_play_result submits it to the
    // leaderboard.
    m_cur_game_max_combo = 0;

    // Starting from 0 means the first get_side_walk_type call of each round returns 1.
    m_side_walk_type = 0;
    
    // Camera is used through static calls, so this resets the shared camera rather than one owned
    // by this mode.
    Camera.reset();
  }
  /**
   * InitVars runs first, and Entity.ms_gameMode is assigned before m_obj_mgr.init, so the static
   * already points at this instance while the manager initialises. ReadGameState runs last and
   * loads from ms_gameApp's save slot.
   */
  GameMode()
  {
    // スタティック変数の設定
    InitVars();
    Entity.ms_gameMode = this;

    m_obj_mgr.init();

    // 各種UI初期化
    m_ui_mgr = new UIMgrGame();

    // ゲームステートの読み込み
    ReadGameState();
  }

  

  // --------------------------
  // 更新
  // --------------------------
  @Override
  public void update( float delta_time ) {

    // プレイヤーの入力をイベントキューから処理
    process_touch_event();

    // The combo timer ticks every frame, even while the resume countdown holds objects still.
    m_combo_calc.update( delta_time );

    // 入力の判断とプレイヤー移動設定
    if (m_gesture_calc.must_move()) {
      // A gesture completed during process_touch_event is applied once, and end_move clears it so
      // it does not repeat next frame. This runs even during the resume countdown. During that
      // countdown the object update below is skipped until the remaining seconds drop to zero or
      // below.
      m_obj_mgr.player_on_move(m_gesture_calc.get_move_type());
      m_gesture_calc.end_move();
    }

    // ゲームオブジェクトの更新
    if( m_resume_count_down_second <= 0.0f ) m_obj_mgr.update( delta_time );

    // 経過時間処理
    ProcessTime( delta_time );

    // プレイヤーの死亡判定
    CheckPlayerDead();

    // UI only advances while the game is not over; OnPlayerDead stops it and
    // on_continue_game_by_reward restarts it.
    if( !m_game_over ) {

        m_ui_mgr.update( delta_time );

    }

  }

  // --------------------------
  // プレイヤーの入力から移動方向の計算
  // --------------------------
  void process_touch_event() {
    // Polls until the queue is empty, so every touch queued since the last frame is handled in
    // arrival order within this one update.
    for (;;) {

      TouchEvent_ event_ = m_event_queue.poll();
      if (event_ == null) return;

      float x_ = event_.x;
      float y_ = event_.y;
      int action_ = event_.action;
      int pointerId_ = event_.pointerId;
      boolean bPointerUp_ = event_.bPointerUp;

      // 実解像度を論理解像度に変換
      float world_x_for_point_ = (x_ - ms_gameApp.m_offsetX_for_point) * ms_gameApp.m_reverseWidthRatio_for_point;
      // Both axes use the same mapping: subtract the screen offset, then multiply by the
      // reciprocal scale. For example, an offset of 0 and a ratio of 0.5 turn a raw y of 800 into
      // 400 logical units.
      float world_y_for_point_ = (y_ - ms_gameApp.m_offsetY_for_point) * ms_gameApp.m_reverseHeightRatio_for_point;

      // 全画面タッチ areaタッチ処理
      if (bPointerUp_) {

        // ボタンのpointerIdかどうか判断
        if (pointerId_ == m_buttonPointerId) {

          // ボタンを離す
          m_buttonPointerId = -1;
          // Only releasing the tracked finger ends the gesture; releasing any other finger is
          // ignored, and the tracked id returns to -1.
          m_gesture_calc.OnButtonUp(world_x_for_point_, world_y_for_point_);
        }
      }
      else {
        // Only primary down, extra-finger down and move actions are handled; any other action
        // value is dropped.
        switch( action_ )
        {
          // 最初の指を着けた (ACTION_DOWN)
          case MotionEvent.ACTION_DOWN:
            // ゲームが始まっていない時 始める
            if( m_ready_mode ){
              // The first touch of a round leaves ready mode, and the same touch also starts a
              // gesture.
              m_ready_mode = false;

            }
            // 複数指ボタンイベント
            m_buttonPointerId = pointerId_;
            // A new primary down always takes over tracking, replacing any previous pointer id.
            m_gesture_calc.OnButtonDown(world_x_for_point_, world_y_for_point_);

            break;

          // 追加の指を着けた (ACTION_POINTER_DOWN 系) ゲーム開始のみ
          case MotionEvent.ACTION_POINTER_DOWN:
          // ACTION_POINTER_2_DOWN and ACTION_POINTER_3_DOWN are the platform's older combined
          // values for a second or third finger going down. Extra fingers can only end ready mode
          // and never become the tracked pointer.
          case MotionEvent.ACTION_POINTER_2_DOWN:
          case MotionEvent.ACTION_POINTER_3_DOWN:
            if( m_ready_mode ){
              m_ready_mode = false;
            }
            break;

          // 指の移動 (ACTION_MOVE)
          case MotionEvent.ACTION_MOVE:
            // Movement of untracked fingers is ignored, so a second finger cannot disturb a
            // gesture in progress.
            if( pointerId_ == m_buttonPointerId ) m_gesture_calc.OnButtonMove(world_x_for_point_, world_y_for_point_);
            break;
        }
      }

    }
  }

  // --------------------------
  // 時間処理
  // --------------------------
  public void ProcessTime( float delta_time ) {

    // While the player is dead the countdown is forced to zero. Otherwise it drops by delta_time
    // without clamping and can go slightly negative, which update treats as finished. For example,
    // 2.0 seconds at 0.016-second frames reaches zero after about 125 frames.
    if( m_obj_mgr.is_player_dead() ) {
      
      // ゲームオーバーの場合、再開の時間を0にする
      m_resume_count_down_second = 0.0f;

    }
    else {

      // ゲーム再開中
      if( m_resume_count_down_second > 0.0f ) {

        // 再開まで カウントダウンする
        m_resume_count_down_second -= delta_time;

      }
    }

  }



  // --------------------------
  // ゲームオブジェクトのサイズ変更を衝突判定に反映
  // --------------------------
  void AllpySizeChangeToCollisionMgr( GameObject game_obj ) {
    // Forwards to the object manager so a resized object's collision bounds match its new size.
    m_obj_mgr.AllpySizeChangeToCollisionMgr( game_obj );
  }

  // --------------------------
  // プレイヤーの死亡判定
  // --------------------------
  public void CheckPlayerDead()
  {
    // プレイヤーが死んでいる
    if( m_player_dead )
    {
      // The flag is cleared before the request, so the game-over mode is requested once per death
      // even though update calls this every frame; m_game_over stays set.
      m_player_dead = false;

      // ゲームオーバーモードへ
      ms_gameApp.request( GameApp.REQUEST.MODE_GAME_OVER );
    }
  }

  // --------------------------
  // ゲームプレイ結果を保存
  // --------------------------
  public void on_save_play_result() {
    
    // ゲーム数加算
    add_game_play_count(1);

    // スコア追加
    m_game_state.register_current_score();
    
    // 総ジャンプ数による実績チェック
    check_total_jump_for_achievement();

    // 総スコアでプレイヤーのアンロックをチェック
    long total_score_ = m_game_state.get_total_score();
    // Order matters here: the play count and score are registered first, then the jump and unlock
    // checks read the updated totals, then SaveGameState persists the flags before the leaderboard
    // submissions.
    check_player_unlock_achievement( total_score_ );

    // セーブ
    SaveGameState();
    
    // score リーダーボード更新
    ms_gameApp.Submit_leader_board_score( m_game_state.get_cur_score() );

    // total_score リーダーボード更新
    ms_gameApp.Submit_leader_board_total_score( total_score_ );
    
    // コンボ数更新
    ms_gameApp.submit_leader_board_high_combo_count( get_cur_game_max_combo() );
  }

  // --------------------------
  // ゲームオーバーから報酬でコンティニュー
  // --------------------------
  public void on_continue_game_by_reward() {
    
    // Both flags are cleared so update draws UI again and CheckPlayerDead stays quiet. Each
    // manager gets its own continue call before the countdown is started.
    m_player_dead = false;
    m_game_over = false;

    m_obj_mgr.on_continue_game_by_reward();
    m_ui_mgr.on_continue_game_by_reward();
    
    // カウントダウン
    on_resume_game();
  }
  
  // --------------------------
  // 総ジャンプ数による実績チェック
  // --------------------------
  void check_total_jump_for_achievement() {
    
    // The tiers are exclusive: 100000 or more only tests achievement 21, 10000 to 99999 only tests
    // 20, and below 10000 nothing happens. Each achievement is unlocked once, guarded by its
    // stored flag.
    int total_jump_count_ = m_game_state.get_total_jump_count();

    if( total_jump_count_ >= 100000 ) {
      
      // 実績
      if( !m_game_state.get_100000_total_jump_achieve() ) {
        m_game_state.set_100000_total_jump_achieve(true);
        ms_gameApp.Unlock_achievement( 21 );
      }
    }
    else if( total_jump_count_ >= 10000 ) {
      
      // 実績
      if( !m_game_state.get_10000_total_jump_achieve() ) {
        m_game_state.set_10000_total_jump_achieve(true);
        ms_gameApp.Unlock_achievement( 20 );
      }
    }
    
  }
  
  // --------------------------
  // プレイヤーのアンロック
  // --------------------------
  boolean unlock_player( int player_count, int player_index ) {
    
    // ない
    if( player_count <= player_index ) return false;
    
    // すでにアンロックされている
    PlayerListItem player_item_ = PlayerListItemInfoes.get().get_player_item_info( player_index );
    // An index at or past the player count returns false before the list lookup. Unlocks share the
    // purchased-item set, so an id already added there, by any path, also returns false.
    if( is_unlocked_player_item_id( player_item_.get_item_id() ) ) return false;
    
    // アンロック
    add_unlocked_player_item_id( player_item_.get_item_id() );
    
    // 新規アンロックフラグ
    m_game_state.m_new_player_unlocked = true;
    
    // True only for a fresh unlock; m_new_player_unlocked stays set until get_new_frog_unlocked
    // reads and clears it.
    return true;
  }
  
  // --------------------------
  // プレイヤーアンロックと実績アンロック
  // --------------------------
  void unlock_player_achievement( int player_count, int player_index ) {
    
    // 13まで実績管理
    if( player_index > 13 ) return;
    
    // アンロックできなかった
    if( !unlock_player( player_count, player_index ) ) return;
    
    // 実績アンロック
    ms_gameApp.Unlock_achievement( player_index );
  }
  
  // --------------------------
  // プレイヤーのアンロック情報チェック
  // --------------------------
  void check_player_unlock_achievement(long total_score) {
    
    // Each index from 1 to 27 is tested against its threshold, and index 0 is never tested.
    // Indices 1 to 13 go through unlock_player_achievement, so a fresh unlock also fires the
    // achievement whose id equals the index. For example, a total of 400 passes 5, 30, 80, 180 and
    // 380, so indices 1 to 5 are tried; ones already unlocked return with no effect.
    int player_count_ = PlayerListItemInfoes.get().get_num_player_item();

    if( total_score >= get_player_unlock_achieve_point(1) ) unlock_player_achievement( player_count_, 1 );
    if( total_score >= get_player_unlock_achieve_point(2) ) unlock_player_achievement( player_count_, 2 );
    if( total_score >= get_player_unlock_achieve_point(3) ) unlock_player_achievement( player_count_, 3 );
    if( total_score >= get_player_unlock_achieve_point(4) ) unlock_player_achievement( player_count_, 4 );
    if( total_score >= get_player_unlock_achieve_point(5) ) unlock_player_achievement( player_count_, 5 );
    if( total_score >= get_player_unlock_achieve_point(6) ) unlock_player_achievement( player_count_, 6 );
    if( total_score >= get_player_unlock_achieve_point(7) ) unlock_player_achievement( player_count_, 7 );
    if( total_score >= get_player_unlock_achieve_point(8) ) unlock_player_achievement( player_count_, 8 );
    if( total_score >= get_player_unlock_achieve_point(9) ) unlock_player_achievement( player_count_, 9 );
    if( total_score >= get_player_unlock_achieve_point(10) ) unlock_player_achievement( player_count_, 10 );
    if( total_score >= get_player_unlock_achieve_point(11) ) unlock_player_achievement( player_count_, 11 );
    if( total_score >= get_player_unlock_achieve_point(12) ) unlock_player_achievement( player_count_, 12 );
    if( total_score >= get_player_unlock_achieve_point(13) ) unlock_player_achievement( player_count_, 13 );
    
    // Indices 14 to 27 only unlock the player. Achievement ids 14 to 26 serve the play-count,
    // death, jump and score checks elsewhere in this class.
    if( total_score >= get_player_unlock_achieve_point(14) ) unlock_player( player_count_, 14 );
    if( total_score >= get_player_unlock_achieve_point(15) ) unlock_player( player_count_, 15 );
    if( total_score >= get_player_unlock_achieve_point(16) ) unlock_player( player_count_, 16 );
    if( total_score >= get_player_unlock_achieve_point(17) ) unlock_player( player_count_, 17 );
    if( total_score >= get_player_unlock_achieve_point(18) ) unlock_player( player_count_, 18 );
    if( total_score >= get_player_unlock_achieve_point(19) ) unlock_player( player_count_, 19 );
    if( total_score >= get_player_unlock_achieve_point(20) ) unlock_player( player_count_, 20 );
    if( total_score >= get_player_unlock_achieve_point(21) ) unlock_player( player_count_, 21 );
    if( total_score >= get_player_unlock_achieve_point(22) ) unlock_player( player_count_, 22 );
    if( total_score >= get_player_unlock_achieve_point(23) ) unlock_player( player_count_, 23 );
    if( total_score >= get_player_unlock_achieve_point(24) ) unlock_player( player_count_, 24 );
    if( total_score >= get_player_unlock_achieve_point(25) ) unlock_player( player_count_, 25 );
    if( total_score >= get_player_unlock_achieve_point(26) ) unlock_player( player_count_, 26 );
    if( total_score >= get_player_unlock_achieve_point(27) ) unlock_player( player_count_, 27 );
    
  }
  
  /**
   * Cumulative over all games; add_score adds every earned point to it.
   */
  public long get_total_score() {
    return m_game_state.get_total_score();
  }
  
  // --------------------------
  // ゴールの縦位置
  // --------------------------
  public float get_goal_y() {
    // Forwards the current goal's vertical position from the object manager.
    return m_obj_mgr.get_goal_y();
  }
  
  // -----------------------------
  // 次のゴールを設定
  // -----------------------------
  public void set_next_goal() {
    // The object manager picks the next goal; this mode keeps no goal state.
    m_obj_mgr.set_next_goal();
  }


  // --------------------------
  // 描画
  // --------------------------
  @Override
  public void draw( GameRenderer game_renderer_ ) {

    // Draw order: objects first, then UI only while the game is not over, then the outside area
    // filled black last so it covers anything drawn past the logical screen.
    m_obj_mgr.draw(game_renderer_);
    
    if( !m_game_over ) m_ui_mgr.draw(game_renderer_);
    
    // 範囲外を黒で塗りつぶす
    FillEmptySpace( game_renderer_, m_black_color );

  }


  // --------------------------
  // ファクトリ
  // --------------------------

  // オブジェクト追加
  @Override
  public GameObject AddObject( GameObject.OBJ_TYPE type_ ) {
    // Object creation is delegated to the object manager, which owns every game object.
    return m_obj_mgr.AddObject( type_ );
  }


  // --------------------------
  // スタート
  // --------------------------

  private void reset_game_state() {
    
    // The high score is read after the reset, and m_prev_max_score keeps that value for the whole
    // round for is_max_score_pos.
    m_game_state.on_start_game_reset();
    
    m_prev_max_score = m_game_state.get_high_score();
  }
  
  /**
   * Resets per-round variables and per-game counters, then the objects, gesture, UI and camera. It
   * then drops pending touches and saves the game state.
   */
  public void StartGame() {

    // 変数初期化 毎ゲーム初期化
    InitVars();

    // ゲーム毎の点数などを初期化
    reset_game_state();



    // オブジェクト（player）初期化
    m_obj_mgr.reset();

    // gesture
    m_gesture_calc.reset();

    // ui
    m_ui_mgr.ReadyGame();
    
    // camera
    Camera.reset();

    // Runs after the manager resets, so touches queued during setup never reach the new round's
    // gesture calculator.
    ResetPlayButtons();
    
    SaveGameState();
  }

  // ゲーム開始時のボタン関連のリセット
  public void ResetPlayButtons() {

    // ボタン押下エリアから離す
    m_buttonPointerId = -1;

    // イベントをクリア
    m_event_queue.clear();
  }


  // --------------------------
  // 死んだ
  // --------------------------
  public void OnPlayerDead() {
    // m_player_dead is consumed by CheckPlayerDead on the next update. m_game_over stays set until
    // a continue, hiding UI in both update and draw.
    m_player_dead = true;
    m_game_over = true;

    // 再開カウントダウン　もどす
    m_resume_count_down_second = 0.0f;

  }

  public boolean is_game_over(){
    return m_game_over;
  }


  // --------------------------
  // 衝突判定関係
  // --------------------------

  // 単一衝突判定
  public GameObject CheckSingleCollisionAgainstCollidee( GameObject game_object_ ) {
    // Collision queries are forwarded to the object manager, which owns the collision data.
    return m_obj_mgr.CheckSingleCollisionAgainstCollidee( game_object_ );
  }


  // 衝突処理 (一対多衝突処理) 
  public HashMap<GameObject,GameObject> CheckMultiCollisionAgainstCollidee( GameObject game_object_ ) {
    // Returns the manager's map of colliding objects for this one object.
    return m_obj_mgr.CheckMultiCollisionAgainstCollidee( game_object_ );
  }

  // 衝突処理（一対多）
  public HashMap<GameObject,GameObject> CheckSplashCollisionAgainstCollidee( GameObject mover_, GameObject splasher_ ) {

    // Variant taking both a moving object and a splashing object, forwarded unchanged.
    return m_obj_mgr.CheckSplashCollisionAgainstCollidee( mover_, splasher_ );
  }

  // プレイヤーとの衝突判定( 単一衝突処理　)
  public GameObject CheckCollisionAgainstPlayer( GameObject game_object_ ) {

    // Tests the given object against the player only, via the object manager.
    return m_obj_mgr.CheckCollisionAgainstPlayer( game_object_ );
  }


  // ---------------------------------
  //  コールバック関数  ゲームイベント関連
  // ---------------------------------

  // タッチ入力
  @Override
  public void updateTouchPos( float x, float y, int action, int pointerId, boolean bPointerUp ) {
    
    // UIタッチ判定
    m_ui_mgr.updateTouchPos( x, y, action, pointerId, bPointerUp );
    
    // The UI manager sees the raw event at once on the calling thread; game logic sees it only
    // when update drains the queue.
    m_event_queue.add(new TouchEvent_(x, y, action, pointerId, bPointerUp));
  }

  // センサー使わない
  public void SetSensorValue( float xForward_input, float yLeft_input, float zUp_input ) {

  }


  // ------------------------------
  // 　ゲーム前の画面判定　（ゲームが始まっているかどうか）
  // ------------------------------
  public boolean get_ready_mode() {
    // False from the first touch of a round until InitVars sets it back to true.
    return m_ready_mode;
  }

  // ------------------------------
  // 　ゲーム再開モードか
  // ------------------------------
  public boolean get_waiting_for_resume() {
    // True only while the countdown is still above zero, which is exactly when update skips object
    // updates.
    return m_resume_count_down_second > 0.0f;
  }
  public float get_resume_mode_second() {
    // Remaining seconds; this can be slightly negative after the wait ends because ProcessTime
    // does not clamp.
    return m_resume_count_down_second;
  }

  // ------------------------------
  // 　ゲーム再開スタートタイミング（プレイヤーが一時停止後に再開する）
  // ------------------------------
  public void on_resume_game() {
    
    // No countdown starts before the first touch, after game over or while the player is dead.
    // on_continue_game_by_reward clears m_game_over first so its call can pass, provided the
    // object manager no longer reports a dead player. Otherwise a 2-second wait starts and
    // ProcessTime ticks it down.
    if( m_ready_mode || m_game_over || m_obj_mgr.is_player_dead() ) return;
    
    // カウントダウンセット 0以下になったら再開
    m_resume_count_down_second = 2.0f;
    
    m_ui_mgr.on_resume_game();
  }


  public int get_object_count() {
    return m_obj_mgr.get_object_count();
  }
  public int get_collidee_count() {
    return m_obj_mgr.get_collidee_count();
  }
  // ログタイプをランダムに変更
  public void randomize_log_type() {
    m_game_state.randomize_log_type();
  }

  // ------------------------------
  //  データリセット
  // ------------------------------
  public void ResetGameData() {
    
    // Defaults are written back to the save slot at once.
    m_game_state.reset_to_default();
    
    SaveGameState();
  }



  // ------------------------------
  // セーブ処理
  // ------------------------------
  // セーブデータの読み込み
  void ReadGameState() {
    // Loads from the app's save slot; only the constructor calls this.
    m_game_state.init_from( ms_gameApp.m_game_save_slot );
  }
  // セーブの保存
  public void SaveGameState() {
    ms_gameApp.SaveGameSlot( m_game_state );
  }

  // --------------------------
  //  保存用IO
  // --------------------------
  
  public String get_selected_player_item_id() {
    return m_game_state.get_selected_player_item_id();
  }
  
  public void set_selected_player_item_id( String item_id_ ) {
    m_game_state.set_selected_player_item_id( item_id_ );
  }
  
  public boolean is_unlocked_player_item_id( String item_id_ ) {
    // Unlocked players are kept in the same item-id set as purchases.
    return m_game_state.is_purchased_item_id( item_id_ );
  }
  
  public void add_unlocked_player_item_id( String item_id_ ) {
    m_game_state.add_purchase_item_id( item_id_ );
  }

  // --------------------------
  // ゲームスコアに寄るカメラスピード変更
  // --------------------------
  void speed_up_camera_speed() {
    
    // Idle speed grows linearly with score, as score × 45 / 250 capped at 45, plus a base of 10.
    // For example, a score of 100 gives 18 and a speed of 28; a score of 250 or more gives the cap
    // and a speed of 55.
    float to_speed_ = GetCurScore() * 45.0f / 250.0f;
    if( to_speed_ > 45.0f ) to_speed_ = 45.0f;
    
    Camera.set_idle_speed( 10.0f + to_speed_ );
  }


  // ------------------------------
  //  ゲーム数
  // ------------------------------
  public int get_game_play_count() {
    return m_game_state.get_play_count();
  }

  // ------------------------------
  //  スコア関連
  // ------------------------------
  public int GetCurScore() {
    // Read straight from the field; add_score is the only method here that adds to it.
    return m_game_state.m_cur_score;
  }
  public int get_high_score(){ return m_game_state.get_high_score(); }
  public int get_prev_high_score(){
    return m_game_state.m_prev_high_score;
  }

  
  // プレイヤーの位置情報
  public Point2 get_player_pos() {
    
    return m_obj_mgr.get_player_pos();
  }

  // ------------------------------
  //  プレイヤー名関連
  // ------------------------------
  public String get_player_name() {
    return m_game_state.get_player_name();
  }
  
  public void set_player_name( String player_name_ ) {
    m_game_state.set_player_name( player_name_ );
  }

  public void replace_current_score() {
    
    // 現在スコアを置換
    m_game_state.replace_current_score();
    // Saved straight after the replacement so the changed score list is persisted.
    SaveGameState();
    
  }

  public void discard_last_score_register_index(){
    m_game_state.discard_last_score_register_index();
  }

  // ------------------------------
  //  マネージャからの保存用データの取得
  // ------------------------------
  public int get_frog_type(){ return m_game_state.get_frog_type(); }
  public int get_road_type(){ return m_game_state.get_road_type(); }
  public int get_log_type(){ return m_game_state.get_log_type(); }
  public int get_wall_type(){ return m_game_state.get_wall_type(); }


  // 新しく開放されたカエルがあるか？
  public boolean get_new_frog_unlocked() {
    
    // Read-and-clear: only the first call after a new unlock returns true.
    boolean ret_ = m_game_state.m_new_player_unlocked;
    m_game_state.m_new_player_unlocked = false;
    
    return ret_;
  }


  // ------------------------------
  //  ゲーム中の各種数値変更
  // ------------------------------
  
  // インゲームスコア加算(コンボの状態によって加算)
  public void add_score( int earned_score_ ) {
    
    // 現在のコンボ数加算
    int cur_combo_ = m_combo_calc.add_score();
    
    // 過去最大コンボ更新
    m_game_state.set_max_combo( cur_combo_ );
    
    // このゲームの過去最大コンボ更新
    if( cur_combo_ > m_cur_game_max_combo ) m_cur_game_max_combo = cur_combo_;
    
    // 現在のコンボ数表示更新
    m_ui_mgr.update_combo( cur_combo_ );
    
    // インゲームスコア加算
    m_game_state.m_cur_score += earned_score_;
    
    // ゲーム全体のトータルスコア加算
    m_game_state.set_total_score( m_game_state.get_total_score() + earned_score_ );
    
    // 現在のスコアで実績解除
    check_cur_high_score_for_achievement( m_game_state.get_cur_score() );
    
    // スピードのスコアによる上昇関数
    speed_up_camera_speed();
  }
  
  // ゲーム数加算
  public void add_game_play_count( int count_ ) {
    
    // Adds to the stored count; achievement 14 fires once, the first time the count reaches 5,
    // guarded by its stored flag.
    int new_play_count_ = m_game_state.get_play_count() + count_;
    m_game_state.set_play_count(new_play_count_);
    
    // 実績チェック
    if( new_play_count_ >= 5 ) {
      if( !m_game_state.get_5_game_play_achieve() ) {
        m_game_state.set_5_game_play_achieve(true);
        ms_gameApp.Unlock_achievement( 14 );
      }
    }
  }
  
  // 死亡数加算
  public void add_dead_by_slowcar_count( int count_ ) {
    
    // Every death counter follows this pattern: add, store, and unlock once at a threshold guarded
    // by a stored flag. Slow cars use 100 and achievement 15.
    int dead_by_slowcar_count = m_game_state.get_dead_by_slowcar_count() + count_;
    m_game_state.set_dead_by_slowcar_count(dead_by_slowcar_count);
    
    // 実績チェック
    if( dead_by_slowcar_count >= 100 ) {
      if( !m_game_state.get_100_slowcar_dead_achieve() ) {
        m_game_state.set_100_slowcar_dead_achieve(true);
        ms_gameApp.Unlock_achievement( 15 );
      }
    }
  }
  
  public void add_dead_by_fastcar_count( int count_ ) {
    
    // Fast cars: a threshold of 100, achievement 16.
    int dead_by_fastcar_count = m_game_state.get_dead_by_fastcar_count() + count_;
    m_game_state.set_dead_by_fastcar_count(dead_by_fastcar_count);
    
    // 実績チェック
    if( dead_by_fastcar_count >= 100 ) {
      if( !m_game_state.get_100_fastcar_dead_achieve() ) {
        m_game_state.set_100_fastcar_dead_achieve(true);
        ms_gameApp.Unlock_achievement( 16 );
      }
    }
  }
  
  public void add_dead_by_train_count( int count_ ) {
    
    // Trains: a threshold of 100, achievement 17.
    int dead_by_train_count = m_game_state.get_dead_by_train_count() + count_;
    m_game_state.set_dead_by_train_count(dead_by_train_count);
    
    // 実績チェック
    if( dead_by_train_count >= 100 ) {
      if( !m_game_state.get_100_train_dead_achieve() ) {
        m_game_state.set_100_train_dead_achieve(true);
        ms_gameApp.Unlock_achievement( 17 );
      }
    }
  }
  
  public void add_dead_by_water_count( int count_ ) {
    
    // Water: a lower threshold of 20, achievement 18.
    int dead_by_water_count_ = m_game_state.get_dead_by_water_count() + count_;
    m_game_state.set_dead_by_water_count(dead_by_water_count_);
    
    // 実績チェック
    if( dead_by_water_count_ >= 20 ) {
      if( !m_game_state.get_20_water_dead_achieve() ) {
        m_game_state.set_20_water_dead_achieve(true);
        ms_gameApp.Unlock_achievement( 18 );
      }
    }
  }
  
  public void add_dead_by_wall_count( int count_ ) {
    
    // Walls: a threshold of 20, achievement 19.
    int dead_by_wall_count_ = m_game_state.get_dead_by_wall_count() + count_;
    m_game_state.set_dead_by_wall_count(dead_by_wall_count_);
    
    // 実績チェック
    if( dead_by_wall_count_ >= 20 ) {
      if( !m_game_state.get_20_wall_dead_achieve() ) {
        m_game_state.set_20_wall_dead_achieve(true);
        ms_gameApp.Unlock_achievement( 19 );
      }
    }
  }
  
  public void add_total_jump_count( int count_ ) {

    // Only accumulates; the jump achievements are checked in on_save_play_result, not here.
    int total_jump_count_ = m_game_state.get_total_jump_count() + count_;
    
    m_game_state.set_total_jump_count( total_jump_count_ );
  }
  
  // ------------------------------
  //  実績チェック
  // ------------------------------
  void check_cur_high_score_for_achievement(int cur_score_) {
    
    // スコアに応じた実績
    if( cur_score_ >= 1000 ) {
      // Tiers are exclusive: 1000 or more only tests achievement 26, and 100 to 999 only tests 25.
      // add_score calls this after every increment, so a score rising in steps smaller than the
      // gaps passes each lower tier first. For example, reaching 10 unlocks 22 before reaching 20
      // unlocks 23.
      if( !m_game_state.get_1000_high_point_achieve() ) {
        m_game_state.set_1000_high_point_achieve( true );
        ms_gameApp.Unlock_achievement( 26 );
      }
    }
    else if( cur_score_ >= 100 ) {
      if( !m_game_state.get_100_high_point_achieve() ) {
        m_game_state.set_100_high_point_achieve( true );
        ms_gameApp.Unlock_achievement( 25 );
      }
    }
    else if( cur_score_ >= 50 ) {
      if( !m_game_state.get_50_high_point_achieve() ) {
        m_game_state.set_50_high_point_achieve( true );
        ms_gameApp.Unlock_achievement( 24 );
      }
    }
    else if( cur_score_ >= 20 ) {
      if( !m_game_state.get_20_high_point_achieve() ) {
        m_game_state.set_20_high_point_achieve( true );
        ms_gameApp.Unlock_achievement( 23 );
      }
    }
    else if( cur_score_ >= 10 ) {
      if( !m_game_state.get_10_high_point_achieve() ) {
        m_game_state.set_10_high_point_achieve(true);
        ms_gameApp.Unlock_achievement( 22 );
      }
    }
  }
  
  public boolean is_max_score_pos( float pos_y_ ) {
    // Half of the 67.2 row step used by score_to_pos_y.
    final float score_height_half_ = 33.6f;
    
    // Tests whether pos_y_ lies within 33.6 of the high-score row saved at round start, inclusive
    // at both edges. For example, m_prev_max_score 10 gives a row y of (9 − 10) × 67.2 + 33.6 =
    // −33.6, so y from −67.2 to 0 matches.
    float score_pos_y_ = score_to_pos_y( m_prev_max_score );
    
    if( pos_y_ > score_pos_y_ + score_height_half_ ) return false;
    
    return !( pos_y_ < score_pos_y_ - score_height_half_ );
  }

  public int get_prev_max_score() { return m_prev_max_score; }
  
  /**
   * Returns the live GameState held by this mode.
   */
  public GameState get_game_state() { return m_game_state; }
  
  /**
   * Best combo in the current round; InitVars resets it to 0.
   */
  public int get_cur_game_max_combo() { return m_cur_game_max_combo; }
  
  // ------------------------------
  //  ゲームオーバー文字表示
  // ------------------------------
  public void show_game_over_text() {
    
    // 終了文字を出す
    m_ui_mgr.show_game_over_text();
  }
  
  // ------------------------------
  //  Game スコアの動き補助
  // ------------------------------
  // ゲーム中 スコアと合わせて歩道の切り替え
  public int get_side_walk_type() {
    
    // Every call advances the counter, so consecutive calls alternate 1, 0, 1 and so on.
    m_side_walk_type++;
    
    return m_side_walk_type % 2;
  }


  // ------------------------------
  //  別画面への遷移
  // ------------------------------
  public void OnPaused()
  {
  }
  @Override
  public void OnSurfaceChanged() {
  }


  // ------------------------------
  // スコア→位置情報
  // ------------------------------
  
  // 縦位置からラインスコア
  public int expected_score( float pos_y_ ) {
    
    final float start_pos_y_ = -235.19998f;
    // Rows are 67.2 apart, with y falling as score rises from the start row. Adding 0.5 before the
    // int cast rounds to nearest, and results below zero clamp to 0. For example, a pos_y of
    // −369.6 gives 134.4 / 67.2 = 2, plus 0.5 is 2.5, which truncates to 2.
    int ret_score_ = (int)( -(pos_y_ - start_pos_y_) / 67.2f + 0.5f );
    
    if( ret_score_ < 0 ) ret_score_ = 0;
    
    return ret_score_;
  }
  
  int get_player_unlock_achieve_point(int player_index_) {
    
    // Cumulative-score thresholds: 5 for index 1, rising unevenly to 2800 at 13, then by 200 per
    // index from 3000 at 14 to 5600 at 27. Any other index, including 0, falls back to 5.
    int ret_point_ = 5;
    
    switch ( player_index_ ) {

        case 1:
          ret_point_ = 5;
          break;

        case 2:
          ret_point_ = 30;
          break;

        case 3:
          ret_point_ = 80;
          break;

        case 4:
          ret_point_ = 180;
          break;

        case 5:
          ret_point_ = 380;
          break;

        case 6:
          ret_point_ = 680;
          break;

        case 7:
          ret_point_ = 1000;
          break;

        case 8:
          ret_point_ = 1300;
          break;

        case 9:
          ret_point_ = 1600;
          break;

        case 10:
          ret_point_ = 1900;
          break;

        case 11:
          ret_point_ = 2200;
          break;

        case 12:
          ret_point_ = 2500;
          break;

        case 13:
          ret_point_ = 2800;
          break;

        case 14:
          ret_point_ = 3000;
          break;

        case 15:
          ret_point_ = 3200;
          break;

        case 16:
          ret_point_ = 3400;
          break;

        case 17:
          ret_point_ = 3600;
          break;

        case 18:
          ret_point_ = 3800;
          break;

        case 19:
          ret_point_ = 4000;
          break;

        case 20:
          ret_point_ = 4200;
          break;

        case 21:
          ret_point_ = 4400;
          break;

        case 22:
          ret_point_ = 4600;
          break;

        case 23:
          ret_point_ = 4800;
          break;

        case 24:
          ret_point_ = 5000;
          break;

        case 25:
          ret_point_ = 5200;
          break;

        case 26:
          ret_point_ = 5400;
          break;

        case 27:
          ret_point_ = 5600;
          break;
      }
      
    return ret_point_;
  }
  
  // スコアから縦位置
  public float score_to_pos_y( int score_ ) {
    // Each score row is 67.2 high, with y falling as score rises: score 9 maps to 33.6 and score
    // 10 to −33.6.
    return (9.0f - score_) * 67.2f + 33.6f;
  }
}
