/*
 * Runs the game's top-level loop, which switches between a loading mode, a lobby mode and a
 * gameplay mode, and holds the state they share. Each update advances the active mode by a clamped
 * frame time, then applies at most one queued REQUEST, then steps the screen fade. Requests with a
 * FADE_ prefix first fade the screen to black and switch modes when the fade-out ends; the others
 * switch at once. The class also fixes the design-to-screen scaling, owns eleven random generators
 * that can be reseeded together, and hands ad, sign-in, leaderboard and online calls to the
 * activity held by the application object.
 */
package bit.melon.road_frog.frame;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.RoadFrogActi;
import bit.melon.road_frog.RoadFrogApp;
import bit.melon.road_frog.bitmapmgr.BitmapMgr;
import bit.melon.road_frog.game_state.GameOption;
import bit.melon.road_frog.game_state.GameSaveSlot;
import bit.melon.road_frog.game_state.GameState;
import bit.melon.road_frog.object.Entity;
import bit.melon.road_frog.object.GameObject;
import bit.melon.road_frog.object.GameObject.OBJ_TYPE;
import bit.melon.road_frog.object.GestureCalc;
import bit.melon.road_frog.sound.SoundMgr;
import bit.melon.road_frog.ui.main_page.UIMainPage;
import bit.melon.util_ani.AnimationMgr;

import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import lib.melon.uimgr.UIManager.UI_MODE;

public class GameApp {

	/**
	 * Mode changes callers can queue through request. Values starting with FADE_ are carried out
	 * only after a fade-out finishes; the rest are acted on when process_request_stack polls them.
	 */
	public enum REQUEST {
		MODE_NONE,
		FADE_MODE_MAIN_MENU,
		FADE_MODE_LOADING_MODE_TO_GAME,
		FADE_MODE_PLAY_GAME,
		FADE_MODE_PLAY_RESULT,
		MODE_GAME_SCREEN_SHOT,
		MODE_PAUSED,
		MODE_MAIN_MENU,
		MODE_INVITATION_POPUP,
		MODE_RESUME_GAME,
		MODE_PLAY_GAME,
		MODE_PLAY_ONLINE_GAME,
		MODE_PLAY_RESULT,
		MODE_GAME_OVER,
		MODE_REWARDED_VIDEO_AD,
		TOGGLE_EXIT_DIALOG, 
		RESUME_BGM,
		SHOW_WAIT_CURSOR,
		HIDE_WAIT_CURSOR,
		LEAVE_ONLINE_GAME_MODE,
		REWARD_CONTINUE_GAME,
	};

	/**
	 * FADE_IN lowers the black overlay from opaque to clear, FADE_OUT raises it, and FADE_NONE
	 * draws no overlay.
	 */
	enum FADE_MODE 
	{
		FADE_NONE,
		FADE_IN,
		FADE_OUT
	}

	/**
	 * Design resolution that all game coordinates use; SetResolution scales it to the real surface
	 * while keeping its aspect ratio.
	 */
	public final static float ms_orgWidth = 580.0f;
	public final static float ms_orgHeight = 960.0f;
	public final static float Width = ms_orgWidth;
	public final static float Height = ms_orgHeight;
	public final static float HalfWidth = Width/2;
	public final static float HalfHeight= Height/2;

	/**
	 * Dots per inch used by calculate_dot_to_inch_for_gesture; they only take effect on the next
	 * SetResolution call, because the gesture factors are computed there.
	 */
	public static float X_DPI = 1.0f;
	public static float Y_DPI = 1.0f;
	public BitmapMgr m_bitmap_mgr = new BitmapMgr();
	public Context m_context;
	public Resources m_res;

	public static boolean ms_onetime_show_rate_dialog;

	/**
	 * 초대한 사람 이름 (invitation popup 용).
	 */
	public static String ms_invitation_name = "";


	/**
	 * Seed last given to reset_random_by_seed; m_reset_by_random_seed tells GotoPlayGame and
	 * goto_main_menu to go back to unseeded generators.
	 */
	long m_last_random_seed = 0;
	boolean m_reset_by_random_seed = false;

	/**
	 * Seconds copied into m_waiting_second_for_online_game_random_seed when go_to_online_game_mode
	 * starts an online game.
	 */
	static final float s_waiting_second_for_online_game_random_seed = 5.0f;

	private Random m_rand0 = new Random();
	private Random m_rand1 = new Random();
	private Random m_rand2 = new Random();
	private Random m_rand3 = new Random();
	private Random m_rand4 = new Random();
	private Random m_rand5 = new Random();
	private Random m_rand6 = new Random();
	private Random m_rand7 = new Random();
	private Random m_rand8 = new Random();
	private Random m_rand9 = new Random();
	private Random m_rand10= new Random();

	public BitmapFactory.Options m_bmpOption = new BitmapFactory.Options();
	public float m_fps = 0;//only for fps

	//! m_adjXxxx는 비율 유지를 위한. m_offsetXxx는 화면의 좌측상단으로부터의 오프셋.
	public float m_width = ms_orgWidth;
	public float m_height = ms_orgHeight;
	public float m_adjHeight = Height;
	public float m_offsetX = 0.0f;
	public float m_offsetY = 0.0f;
	public float m_offsetX_no_ad = 0.0f;
	public float m_offsetY_no_ad = 0.0f;
	float m_screen_width = ms_orgWidth;
	float m_screen_height = ms_orgHeight;
	public float m_widthRatio = 1.0f;
	public float m_heightRatio = 1.0f;
	public float m_reverseWidthRatio = 1.0f;
	public float m_reverseHeightRatio = 1.0f;
	//! touch point 변환용 오프셋과 비율.
	public float m_offsetX_for_point = 0.0f;
	public float m_offsetY_for_point = 0.0f;
	public float m_reverseWidthRatio_for_point = 1.0f;
	public float m_reverseHeightRatio_for_point = 1.0f;
	public float m_widthRatio_no_ad = 1.0f;
	public float m_heightRatio_no_ad = 1.0f;

	/**
	 * Active mode; isLobyMode and isGameMode compare this reference with m_lobyMode and
	 * m_gameMode.
	 */
	Mode m_mode;
	long m_lastTick;
	long m_online_game_start_tick;

	GameSaveSlot m_game_save_slot = new GameSaveSlot();
	GameOption m_game_option = new GameOption();
	GameMode m_gameMode;
	LobyMode m_lobyMode;
	LoadingMode m_loadingMode;
	public AnimationMgr m_animation_mgr;
	private SoundMgr m_sound_mgr;

	boolean m_bGameIsInProgress = false;
	boolean m_onetime_quit_game = true;
	boolean m_bOneTimeResolution = true;

	/**
	 * Fade state: the factor goes from 0 to 1 (or past 1 on fade-out), and m_fade_alpha is that
	 * factor scaled to 0..255 and moved into the top byte, giving an ARGB black with that alpha.
	 */
	FADE_MODE m_fade_mode = FADE_MODE.FADE_NONE;
	float m_fade_alpha_factor = 0.0f;
	int m_fade_alpha = 0;
	/**
	 * Fade request waiting for the fade-out to end; ProcessEndOfFadeOut reads it and resets it to
	 * MODE_NONE.
	 */
	REQUEST m_fade_mode_change = REQUEST.MODE_NONE;
	/**
	 * Despite the name, requests come out first in, first out, and one is polled per update. The
	 * concurrent queue lets request add entries from another thread while update polls them.
	 */
	ConcurrentLinkedQueue<REQUEST> m_request_stack = new ConcurrentLinkedQueue<REQUEST>();

	/**
	 * Purchase result; -1 is the starting value.
	 */
	int m_buy_result = -1;

	boolean m_ad_load_success = false;
	boolean m_ad_view_is_visible = false;
	boolean m_inter_ad_load_finished = false;
	boolean m_rewarded_video_reward_succeeded = false;
	boolean m_rewarded_video_failed_to_show = false;
	boolean m_rewarded_video_ad_closed = false;

	boolean m_is_signed_in = false;

	/**
	 * Number of upcoming even-numbered results that skip the interstitial ad; RewardContinueGame
	 * adds 3 and check_and_show_interstitial_ad uses them up one at a time.
	 */
	int m_inter_ad_pass_count = 0;

	public static boolean ms_show_debug = false;

	boolean m_game_is_continued_by_reward = false;

	boolean m_online_game_random_seed_received = false;
	boolean m_must_goto_play_online_game = false;
	float m_waiting_second_for_online_game_random_seed = 0;

	/**
	 * Order matters: scaling is set first, InitVars stores the context that the activity and
	 * application lookups need, and the loading mode is made last so it becomes the first active
	 * mode. Saves, bitmaps and the other modes are not loaded until InitGame.
	 */
	public GameApp(Context context, GameRenderer renderer) {

		SetResolution(ms_orgWidth, ms_orgHeight);
		m_sound_mgr = new SoundMgr(context);
		m_animation_mgr = new AnimationMgr(); 
		InitVars(context);
		SetRenderer(renderer);
		InitByConstructor();
		InitLoadingMode();
	}
	//! 마지막 랜덤 시드를 기억하고, 그 시드로 모든 난수 생성기를 다시 만든다.
	public void reset_random_by_seed(long random_seed ) {

		// Every generator gets the same seed, so each one yields the same sequence, and any
		// instance seeded with the same value reproduces those sequences.
		m_last_random_seed = random_seed;
		m_reset_by_random_seed = true;

		m_rand0 = new Random(m_last_random_seed);
		m_rand1 = new Random(m_last_random_seed);
		m_rand2 = new Random(m_last_random_seed);
		m_rand3 = new Random(m_last_random_seed);
		m_rand4 = new Random(m_last_random_seed);
		m_rand5 = new Random(m_last_random_seed);
		m_rand6 = new Random(m_last_random_seed);
		m_rand7 = new Random(m_last_random_seed);
		m_rand8 = new Random(m_last_random_seed);
		m_rand9 = new Random(m_last_random_seed);
		m_rand10 = new Random(m_last_random_seed);
	}

	public void reset_random() {
		// Clearing the flag stops GotoPlayGame and goto_main_menu from calling this again until
		// the next seeded reset.
		m_reset_by_random_seed = false;

		m_rand0 = new Random();
		m_rand1 = new Random();
		m_rand2 = new Random();
		m_rand3 = new Random();
		m_rand4 = new Random();
		m_rand5 = new Random();
		m_rand6 = new Random();
		m_rand7 = new Random();
		m_rand8 = new Random();
		m_rand9 = new Random();
		m_rand10= new Random();
	}

	public Random get_rand0() {
		return m_rand0;
	}
	public Random get_rand1() {
		return m_rand1;
	}
	public Random get_rand2() {
		return m_rand2;
	}
	public Random get_rand3() {
		return m_rand3;
	}
	public Random get_rand4() {
		return m_rand4;
	}
	public Random get_rand5() {
		return m_rand5;
	}
	public Random get_rand6() {
		return m_rand6;
	}
	public Random get_rand7() {
		return m_rand7;
	}
	public Random get_rand8() {
		return m_rand8;
	}
	public Random get_rand9() {
		return m_rand9;
	}
	public Random get_rand10() {
		return m_rand10;
	}

	public boolean GetEnableSensor() {
		return true;
	}


	/**
	 * Publishes this instance and its bitmap manager through Entity statics, so game objects reach
	 * them without holding a reference.
	 */
	public void InitVars(Context c) {
		m_context = c;
		m_bitmap_mgr.set_res( c.getResources() );

		Entity.ms_gameApp = this;
		Entity.ms_bitmap_mgr = m_bitmap_mgr;
	}

	//! 재시작 시 static 참조들을 다시 연결한다.
	public void ReInitStatic(Context c, GameRenderer renderer) {


		// Entity's mode statics are null here if InitGame has not yet built the modes.
		InitVars(c);
		SetRenderer(renderer);
		Entity.ms_gameMode = m_gameMode;
		Entity.ms_lobyMode = m_lobyMode;
	}

	public void SetRenderer(GameRenderer renderer) {

		m_bitmap_mgr.SetRenderer(renderer);
	}

	public void InitByConstructor() {

		m_lastTick = System.currentTimeMillis();
		m_bmpOption.inScaled = false;
	}
	void InitLoadingMode() {

		m_mode = m_loadingMode = new LoadingMode();
	}
	/**
	 * Returns at once once the game mode exists, so repeated calls load nothing twice. Saves and
	 * options are loaded before ApplySoundOption because it reads m_game_option.
	 */
	void InitGame() {

		if ( m_gameMode != null )
			return;

		LoadGameSaveData();
		LoadGameOption();

		m_bitmap_mgr.LoadImageFileSize();
		m_bitmap_mgr.LoadBmp();
		m_sound_mgr.pre_load_sounds();
		m_animation_mgr.pre_load();		

		ApplySoundOption();

		m_gameMode = new GameMode();
		m_lobyMode = new LobyMode();
	}
	/**
	 * The application loads the save data, and a copy goes into this instance's slot.
	 */
	public void LoadGameSaveData() {
		RoadFrogApp app = (RoadFrogApp)m_context.getApplicationContext();
		app.LoadGameSaveData();
		m_game_save_slot.init_from( app.m_game_save_slot );
	}
	public void LoadGameOption() {
		RoadFrogApp app = (RoadFrogApp)m_context.getApplicationContext();
		app.LoadGameOption();
		m_game_option.init_from( app.m_game_option );

		// Recomputes the rate-dialog flag from the run count and opt-out value just loaded.
		update_onetime_show_rate_dialog_flag();
	}
	public void CopyGameOptionToGameApp(RoadFrogApp app) {
		m_game_option.init_from( app.m_game_option );
	}
	public void update_onetime_show_rate_dialog_flag( ) {
		ms_onetime_show_rate_dialog = get_rate_dialog_condition(m_game_option.m_do_not_show_again, m_game_option.m_run_count);
	}
	/**
	 * True on runs 2, 5 and 9, and past 10 whenever run_count + 1 is a multiple of 5. For example,
	 * 14 becomes 15 and gives true, while 11 becomes 12 and gives false. An opt-out value of 1
	 * always gives false.
	 */
	boolean get_rate_dialog_condition(int do_not_show_again, int run_count) {
		if ( do_not_show_again == 1 )
			return false;
		if ( run_count == 2 || run_count == 5 || run_count == 9 )
			return true;
		if ( run_count > 10 ) {
			run_count += 1;
			if ( run_count % 5 == 0 )
				return true;
			return false;
		}
		return false;
	}
	public void ApplySoundOption() {
		SetEnableBgm(m_game_option.get_enable_bgm());		
		SetEnableSound(m_game_option.get_enable_sound());
	}

	//! getElapsedSecond : 한프레임 소모한 시간을 이전 틱값을 현재 틱값으로 최신화하며 반환.
	public float GetElapsedSecond() {

		// Each call moves m_lastTick forward, so it should be called once per frame. Calling it
		// twice makes the second result close to zero.
		long curTick = System.currentTimeMillis();
		long delta = curTick - m_lastTick;

		//! 22 fps 까지만 참조. 그 아래 fps 일 때는, 강제 삭감.
		if ( delta > 45  )
			delta = 45;


		// Guards against the wall clock moving backwards, which would otherwise give a negative
		// frame time.
		if ( delta < 0 )
			delta = 0;

		// For example, a 100 ms stall gives 45 ms, that is 0.045 s, so objects never jump more
		// than one clamped step.
		float elapsedSeconds = delta * 0.001f;

		m_lastTick = curTick;
		return elapsedSeconds;
	}
	public long GetCurTick() {

		return System.currentTimeMillis();
	}

	private void GotoLoby(UI_MODE ui_mode) {
		m_mode = m_lobyMode;		
		m_lobyMode.SetLobyMode(ui_mode);
	}
	public Bitmap GetBmp(int id) {
		return BitmapFactory.decodeResource(m_res, id, m_bmpOption);
	}
	public GameObject AddObject(OBJ_TYPE type) {
		return m_mode.AddObject(type);
	}
	/**
	 * The mode advances before the queued request and the fade, so a switch caused by the end of a
	 * fade-out first takes effect on the next frame's update.
	 */
	public void update() {
		float delta = GetElapsedSecond();
		m_mode.update( delta );
		process_request_stack();
		update_online_game_random_seed();
		process_must_goto_online_game_mode(delta);
		update_fade(delta);
	}
	void process_must_goto_online_game_mode(float delta) {

	}
	void update_fade(float delta) {

		switch ( m_fade_mode ) {
		case FADE_IN:
			// Speed 4 per second: a fade-in clears from opaque in 0.25 s.
			m_fade_alpha_factor -= delta * 4.0f;
			m_fade_alpha = (int)(m_fade_alpha_factor * 255) << 24;
			if ( m_fade_alpha_factor <= 0.0f ) {
				m_fade_alpha_factor = 0.0f;
				m_fade_mode = FADE_MODE.FADE_NONE;
			}
			break;
		case FADE_OUT :
			m_fade_alpha_factor += delta * 4.0f;
			// The alpha is held at fully opaque from factor 1.0, and the switch waits until 1.4,
			// so the screen stays black for about 0.1 s before the mode changes. The whole
			// fade-out takes 0.35 s.
			if ( m_fade_alpha_factor >= 1.0f )
				m_fade_alpha = 0xFF000000;
			else
				m_fade_alpha = (int)(m_fade_alpha_factor * 255) << 24;
			if ( m_fade_alpha_factor >= 1.4f ) {
				m_fade_mode = FADE_MODE.FADE_NONE;
				ProcessEndOfFadeOut();
			}
			break;
		}
	}
	void update_online_game_random_seed() {

	}
	public boolean is_fading_out() {
		return ( m_fade_mode == FADE_MODE.FADE_OUT );
	}
	private void process_request_stack() {

		// Requests stay queued during a fade-out and while an online start is pending; nothing is
		// dropped, they are only delayed.
		if ( m_fade_mode == FADE_MODE.FADE_OUT )
			return;
		if ( m_must_goto_play_online_game )
			return;

		REQUEST request = m_request_stack.poll();
		if ( request == null )
			return ;

		switch ( request ) {
		case FADE_MODE_MAIN_MENU :
			// If the result screen's keyboard is showing, this press only hides it and the request
			// is used up without a fade.
			if ( result_mode_kayboard_is_visible() ) {			
				HideKeyboardOnResultMode();
				break;
			}
			m_fade_mode_change = request;
			start_fade_out();
			break;
		case FADE_MODE_LOADING_MODE_TO_GAME :
		case FADE_MODE_PLAY_GAME :
		case FADE_MODE_PLAY_RESULT :
			m_fade_mode_change = request;
			start_fade_out();
			break;
		// The remaining cases switch modes at once and show or hide the banner ad to suit the new
		// screen: shown on lobby screens, hidden during play.
		case MODE_GAME_SCREEN_SHOT :
		{
			GotoLoby( UI_MODE.GAME_SCREEN_SHOT );
		}
		break;
		case MODE_PAUSED :
			GotoPauseMode();
			ShowAdView();
			break;
		case MODE_MAIN_MENU :
			GotoMainMenu();
			ShowAdView();
			break;
		case MODE_INVITATION_POPUP :
			GotoInvitationPopup();
			break;
		case TOGGLE_EXIT_DIALOG : 
			ToggleExitDialog();
			break;
		case MODE_RESUME_GAME :
			ResumeGame();
			HideAdView();
			break;
		case MODE_PLAY_GAME :
			GotoPlayGame();
			HideAdView();
			break;
		case MODE_PLAY_ONLINE_GAME :
			GotoPlayOnlineGame();
			HideAdView();
			break;
		case MODE_PLAY_RESULT :			
			GotoPlayResult();
			ShowAdView();
			break;
		case MODE_GAME_OVER :
			GotoGameOver();
			ShowAdView();
			break;
		case MODE_REWARDED_VIDEO_AD :
			GotoRewardedVideoAd();
			break;
		case RESUME_BGM :
			resume_bgm();
			break;
		case SHOW_WAIT_CURSOR :
			show_wait_cursor();
			break;
		case HIDE_WAIT_CURSOR :
			hide_wait_cursor();
			break;
		case LEAVE_ONLINE_GAME_MODE :
			LeaveOnlineGameMode();
			break;
		case REWARD_CONTINUE_GAME :
			RewardContinueGame();
			HideAdView();
			break;
		}
	}
	void ProcessEndOfFadeOut() {
		// Read and reset before the switch, so a fade started by the switch cannot see the old
		// request.
		REQUEST request = m_fade_mode_change;
		m_fade_mode_change = REQUEST.MODE_NONE;
		switch ( request ) {
		case FADE_MODE_MAIN_MENU :
			// The fade-in starts before the mode changes, so the new screen appears from an opaque
			// overlay.
			start_fade_in();
			GotoMainMenu();
			ShowAdView();
			break;
		case FADE_MODE_LOADING_MODE_TO_GAME :
			start_fade_in();
			LoadingModeToGame();
			ShowAdView();
			break;
		case FADE_MODE_PLAY_GAME :
			start_fade_in();
			GotoPlayGame();
			HideAdView();
			break;			
		case FADE_MODE_PLAY_RESULT :
			start_fade_in();
			GotoPlayResult();			
			ShowAdView();
			break;
		}
	}
	private void GotoPlayGame() { 

	
		// A seeded run, such as an online one, leaves seeded generators behind; they are replaced
		// here so a normal game gets fresh sequences.
		if ( m_reset_by_random_seed == true ) {
			reset_random();
		}

		m_mode = m_gameMode;	
		m_gameMode.StartGame();
		m_bGameIsInProgress = true;

		// The interstitial load starts at game start so it can be ready when the result screen
		// checks for it.
		request_load_inter_ad();
	}

	private void GotoPlayOnlineGame() { 

		m_must_goto_play_online_game = true;
	}
	private void ResumeGame() {
		m_mode = m_gameMode;
		m_gameMode.on_resume_game();
		resume_sound();
	}
	private void GotoPauseMode() {
		// Returns without action once the game is over, so the game-over screen is not replaced by
		// the pause screen.
		if ( m_gameMode.is_game_over() )
			return;

		GotoLoby( UI_MODE.PAUSED );
		m_gameMode.OnPaused();
		m_sound_mgr.on_pause();
	}
	/**
	 * True only in the lobby's PLAY_RESULT screen while its keyboard is shown.
	 */
	private boolean result_mode_kayboard_is_visible() {
		if ( !isLobyMode() )
			return false;
		switch ( m_lobyMode.m_ui_manager.m_uiMode ) {
		case PLAY_RESULT :
			if ( m_lobyMode.m_ui_manager.is_no_keyboard() )
				return false;
			break;
		default:
			return false;
		}
		return true;
	}
	/**
	 * In the lobby a result screen with an open keyboard only closes the keyboard, and an
	 * invitation popup is left as it is. Outside the lobby an online session leaves its room
	 * first.
	 */
	private void GotoMainMenu() {	
		
		if ( isLobyMode() )
		{
			switch ( m_lobyMode.m_ui_manager.m_uiMode )
			{
			case PLAY_RESULT :
				if ( m_lobyMode.m_ui_manager.is_no_keyboard() )
				{
					goto_main_menu();	
					break;			
				}						
				m_lobyMode.m_ui_manager.hide_keyboard();
				break;
			case PAUSED :				
				goto_main_menu();
				break;
			case INVITATION_POPUP :
				break;
			default:
				goto_main_menu();
				break;
			}
		}
		else
		{
			if ( isOnlineGameMode() )
				leaveRoom();

			goto_main_menu();
		}
	}
	/**
	 * Goes straight back to gameplay without StartGame, so the current run goes on. The three ad
	 * passes spare the player interstitials after the reward video.
	 */
	private void RewardContinueGame() {
		m_mode = m_gameMode;

		m_gameMode.on_continue_game_by_reward();
		m_bGameIsInProgress = true;

		m_game_is_continued_by_reward = true;
		m_inter_ad_pass_count += 3;
	}
	private boolean is_main_menu_mode() {
		return isLobyMode() && m_lobyMode.m_ui_manager.m_uiMode == UI_MODE.MAIN_MENU;
	}
	private void goto_main_menu() {

		
		if ( m_reset_by_random_seed == true ) {
			reset_random();
		}

		// Skips GotoLoby when the main menu is already showing, so the lobby is not set up again.
		if ( !is_main_menu_mode() ) {
			GotoLoby( UI_MODE.MAIN_MENU );
		}
		m_bGameIsInProgress = false;	
	}
	private void LeaveOnlineGameMode() {
	}
	private void GotoInvitationPopup() {
		GotoLoby( UI_MODE.INVITATION_POPUP );
		m_bGameIsInProgress = false;	
	}
	private void GotoReadyShop() {
		switch ( m_lobyMode.m_ui_manager.m_uiMode )
		{
		case PLAY_RESULT :
			if ( m_lobyMode.m_ui_manager.is_no_keyboard() )
			{
				goto_main_menu();
				break;			
			}						
			m_lobyMode.m_ui_manager.hide_keyboard();
			break;
		default:
			goto_main_menu();
			break;
		}
	}
	private void HideKeyboardOnResultMode() {
		if ( !isLobyMode() )
			return ;

		switch ( m_lobyMode.m_ui_manager.m_uiMode )
		{
		case PLAY_RESULT :
			if ( !m_lobyMode.m_ui_manager.is_no_keyboard() )
				m_lobyMode.m_ui_manager.hide_keyboard();
			break;
		default:
			break;
		}
	}
	/**
	 * The play result is saved before the lobby shows the result screen that reads it.
	 */
	private void GotoPlayResult() {

		m_gameMode.on_save_play_result();
		GotoLoby( UI_MODE.PLAY_RESULT );
		m_bGameIsInProgress = false;		
		check_and_show_interstitial_ad();	
	}
	private void check_and_show_interstitial_ad() {
		// Only even play counts want an ad. For example, with a pass count of 2, counts 4 and 6
		// spend the passes and count 8 shows the ad. A pass is only spent on an even count.
		boolean want_ad = ( m_gameMode.get_game_play_count() % 2 == 0 );
		boolean need_ad = want_ad;
		if ( want_ad == true ) {
			if ( m_inter_ad_pass_count > 0 ) {
				need_ad = false;
				m_inter_ad_pass_count -= 1;
			}
		}
		// The load flag is also set when a load fails, so it marks that the load attempt ended,
		// not that an ad is ready.
		if ( get_inter_ad_load_finished() == true && need_ad ) {
			ShowInterAd();
		}
	}
	public void show_interstitial_ad() {

		if ( get_inter_ad_load_finished() == true ) {
			ShowInterAd();			
		}
	}
	private void GotoGameOver() {
		GotoLoby( UI_MODE.GAME_OVER );
		m_bGameIsInProgress = false;
	}
	private void GotoRewardedVideoAd() {
		GotoLoby( UI_MODE.REWARDED_VIDEO_AD );
		m_bGameIsInProgress = false;
	}
	/**
	 * Frees the loading screen's textures and drops its reference; after this OnBackKeyPressed no
	 * longer routes to the loading mode.
	 */
	private void LoadingModeToGame() {
		m_mode = m_lobyMode;
		m_loadingMode.DeleteTexture();
		m_loadingMode = null;

		RoadFrogApp app = (RoadFrogApp)m_context.getApplicationContext();
		// Only a first run without a save file tries game-service sign-in on its own.
		if ( app.is_no_save_file() ) {
			Sign_into_game_service();			
		}
	}
	private void ToggleExitDialog() { // exit dialog 는 main_menu 에서만

		if ( isOnlineGameMode() )
			return;

		if ( isLobyMode() == false )
			return;

		switch ( m_lobyMode.m_ui_manager.m_uiMode ) {
		case MAIN_MENU : 
			// On the first back press with the rate flag set, the rate dialog appears instead of
			// the exit dialog, and the flag is cleared so later presses toggle the exit dialog.
			if ( ms_onetime_show_rate_dialog ) {
				ms_onetime_show_rate_dialog = false;
				GetActivity().OnRequestShowRateDialog();
			}
			else
				UIMainPage.get().on_toggle_dialog(); 
			break;
		default :
			break;
		}
	}
	private void show_wait_cursor() { // main_menu 에서만 작동 가능.

		if ( isLobyMode() == false )
			return;

		switch ( m_lobyMode.m_ui_manager.m_uiMode ) {
		case MAIN_MENU : 
			UIMainPage.get().on_show_wait_cursor();
			break;
		default :
			break;
		}
	}
	/**
	 * Clears the pending online start state; m_must_goto_play_online_game being set holds the
	 * request queue in process_request_stack.
	 */
	void reset_attr_for_waiting_onlin_game_starting() {
		m_waiting_second_for_online_game_random_seed = 0;		
		m_must_goto_play_online_game = false;
		m_online_game_random_seed_received = false;
	}
	private void hide_wait_cursor() { // main_menu 에서만 작동 가능.

		// The reset happens before the lobby check, so it runs on every screen, not only the main
		// menu.
		reset_attr_for_waiting_onlin_game_starting();

		if ( isLobyMode() == false )
			return;

		switch ( m_lobyMode.m_ui_manager.m_uiMode ) {
		case MAIN_MENU : 
			UIMainPage.get().on_hide_wait_cursor();
			break;
		default :
			break;
		}
	}
	private void resume_sound()
	{
		m_sound_mgr.on_resume();
	}
	private void resume_bgm()
	{
		m_sound_mgr.on_resume_bgm();
	}
	void start_fade_in() {
		m_fade_mode = FADE_MODE.FADE_IN;
		m_fade_alpha_factor = 1.0f;
		// Starts fully opaque so the first frame hides the mode switch that follows.
		m_fade_alpha = (int)(m_fade_alpha_factor * 255) << 24;
	}
	void start_fade_out() {
		m_fade_mode = FADE_MODE.FADE_OUT;
		m_fade_alpha_factor = 0.0f;
		m_fade_alpha = (int)(m_fade_alpha_factor * 255) << 24;
	}
	/**
	 * The overlay is drawn after the mode so it covers the whole frame.
	 */
	public void draw(GameRenderer renderer) {
		m_mode.draw( renderer );
		draw_fade( renderer );
	}
	void draw_fade( GameRenderer renderer ) {
		switch ( m_fade_mode ) {
		case FADE_IN:
		case FADE_OUT:
			renderer.drawColor( m_fade_alpha );
			break;
		default:
			break;
		}		
	}
	public void updateTouchPos(float x, float y, int action, int pointerId, boolean bPointerUp) {

		m_mode.updateTouchPos( x,  y, action, pointerId, bPointerUp);
	}
	public void SetSensorValue(float x, float y, float z) {

	}
	public void OnSurfaceChanged() {


		// Only the first surface change reaches the mode; later ones are ignored for the life of
		// this instance.
		if ( m_bOneTimeResolution ) {
			m_bOneTimeResolution = false;

			if ( m_mode != null )
				m_mode.OnSurfaceChanged();
		}	
	}
	public void PlaySound(int id) {
		m_sound_mgr.play(id);
	}
	public void PlaySound(String idName) {
		m_sound_mgr.play(idName);
	}

	public boolean isLobyMode() {
		return m_mode == m_lobyMode;
	}
	public boolean isGameMode() {
		return m_mode == m_gameMode;
	}
	public boolean isOnlineGameMode() {
		return false;
	}
	public void request(REQUEST req) {
		m_request_stack.add( req );
	}
	public void OnPause() {		
		// Leaving the app mid-game queues a pause. In the lobby, unless the pause screen is up,
		// RESUME_BGM is queued; m_lobyMode is still null while loading.
		if ( isGameMode() ) {
			request( REQUEST.MODE_PAUSED );
		}
		else {

			if ( m_lobyMode == null )
				return;

			if ( m_lobyMode.m_ui_manager.m_uiMode == UI_MODE.PAUSED )
				return;

			request( REQUEST.RESUME_BGM );
		}
	}
	/**
	 * Does nothing during a fade-out. While loading it moves the loading mode on. In gameplay it
	 * pauses, and in the lobby the action depends on the screen: result goes back to the main
	 * menu, pause resumes, invitation closes and main menu toggles the exit dialog.
	 */
	public void OnBackKeyPressed() {

		if ( is_fading_out() )
			return;

		if ( m_loadingMode != null ) {
			m_loadingMode.GotoNext();
			return;
		}

		if ( m_lobyMode == null )
			return;

		if ( isGameMode() ) {
			request( REQUEST.MODE_PAUSED );
		}
		else {

			if ( isOnlineGameMode() ) {
				request( REQUEST.TOGGLE_EXIT_DIALOG );
			}
			else {

				switch ( m_lobyMode.m_ui_manager.m_uiMode ) {
				case PLAY_RESULT :		
					request( REQUEST.FADE_MODE_MAIN_MENU );
					break;
				case PAUSED :
					request( REQUEST.MODE_RESUME_GAME );
					break;
				case INVITATION_POPUP :	
					request( REQUEST.MODE_MAIN_MENU );
					break;			
				case MAIN_MENU:
					request( REQUEST.TOGGLE_EXIT_DIALOG );
					break;
				}	
			}
		}
	}	

	/**
	 * Stores the setting locally, copies it into the application's option object and only then
	 * changes the sound manager, so both option copies agree.
	 */
	public void SetEnableSound(boolean enable)
	{
		m_game_option.set_enable_sound(enable);
		RoadFrogApp app = (RoadFrogApp)m_context.getApplicationContext();
		app.m_game_option.init_from(m_game_option);
		m_sound_mgr.set_enable_sound(enable);
	}

	public boolean GetEnableSound()
	{
		return m_sound_mgr.get_enable_sound();
	}
	public boolean GetEnableBgm()
	{
		return m_sound_mgr.GetEnableBgm();
	}

	/**
	 * Same three steps as SetEnableSound, for background music.
	 */
	public void SetEnableBgm(boolean enable)
	{
		m_game_option.set_enable_bgm(enable);
		RoadFrogApp app = (RoadFrogApp)m_context.getApplicationContext();
		app.m_game_option.init_from(m_game_option);
		m_sound_mgr.SetEnableBgm(enable);
	}
	public void on_pause_sound()
	{
		m_sound_mgr.on_pause();
	}

	public void Quit()
	{
		GetActivity().OnRequestFinishApp();
	}
	public void RequestShowRewardedVideoAd() {
		GetActivity().OnShowRewardedVideoAd();
	}
	/**
	 * Copies the game state into the local slot, then the application saves that slot.
	 */
	public void SaveGameSlot(GameState game_state) {
		m_game_save_slot.init_from( game_state );
		RoadFrogApp app = (RoadFrogApp)m_context.getApplicationContext();
		app.SaveGameSlot( m_game_save_slot );
	}	
	/**
	 * Changes only the stored screen size; offsets and ratios stay as the last SetResolution left
	 * them.
	 */
	public void set_screen_res_by_display_matrix( int width, int height) 
	{
		m_screen_width = width;
		m_screen_height = height;
	}
	/**
	 * Fits the design size inside the surface and centres it. A surface wider than the design
	 * ratio gets side bars: 1200x1600 gives height 1600, width 1600*580/960 ≈ 966.7, offsetX ≈
	 * 116.7 and ratio ≈ 1.667. A taller one gets top and bottom bars: 1080x1920 gives height
	 * 1080*960/580 ≈ 1787.6, offsetY ≈ 66.2 and ratio ≈ 1.862.
	 */
	public void SetResolution(float width, float height) {
		m_width = width;
		m_height = height;

		m_screen_width = width;
		m_screen_height = height;

		final float ratio = ms_orgHeight / ms_orgWidth;			
		final float yRatio = (height / width );
		if ( yRatio < ratio ) {
			m_adjHeight = height;			
			float adjWidth = m_adjHeight * ms_orgWidth / ms_orgHeight;
			m_offsetX = (width - adjWidth)/2;
			m_offsetY = 0;

			m_widthRatio  = adjWidth / ms_orgWidth;
			m_heightRatio = height / ms_orgHeight;

			m_reverseWidthRatio  = ms_orgWidth / adjWidth;
			m_reverseHeightRatio = ms_orgHeight / height;

		}else{
			m_adjHeight = width * ms_orgHeight / ms_orgWidth ;
			m_offsetX = 0;
			m_offsetY = (height - m_adjHeight)/2;

			m_widthRatio  = width / ms_orgWidth;			
			m_heightRatio = m_adjHeight / ms_orgHeight;			
			m_reverseWidthRatio  = ms_orgWidth / width;			
			m_reverseHeightRatio = ms_orgHeight / m_adjHeight;			
		}
		//! touch point 변환용 값은 별도로 계산.
		if ( yRatio < ratio ) {
			float adjWidth = m_adjHeight * ms_orgWidth / ms_orgHeight;
			m_offsetX_for_point = (width - adjWidth)/2;
			m_offsetY_for_point = 0;
			m_reverseWidthRatio_for_point  = ms_orgWidth / adjWidth;			
			m_reverseHeightRatio_for_point = ms_orgHeight / height;			
		}else{	
			float adjHeight = width * ms_orgHeight / ms_orgWidth ;
			m_offsetX_for_point = 0;
			m_offsetY_for_point = (height - adjHeight)/2;
			m_reverseWidthRatio_for_point  = ms_orgWidth / width;
			m_reverseHeightRatio_for_point = ms_orgHeight / adjHeight;			
		}
		calculate_dot_to_inch_for_gesture();
	} 
	/**
	 * Inverting the reverse touch ratio gives screen pixels per design unit, and dividing by DPI
	 * turns that into inches per design unit. With the default DPI of 1 the factors equal the
	 * plain scale ratios.
	 */
	void calculate_dot_to_inch_for_gesture() {

		float width_px_to_point_ratio = 1 / m_reverseWidthRatio_for_point;
		float height_px_to_point_ratio = 1 / m_reverseHeightRatio_for_point;

		float inch_to_point_ratio_x = 1 / X_DPI;
		float inch_to_point_ratio_y = 1 / Y_DPI;		

		GestureCalc.s_x_pixel_to_inch = width_px_to_point_ratio * inch_to_point_ratio_x;
		GestureCalc.s_y_pixel_to_inch = height_px_to_point_ratio * inch_to_point_ratio_y;
	}
	public void do_quit_game() {
		// Only the first call asks the application to quit; later calls do nothing.
		if ( m_onetime_quit_game == true ) {
			m_onetime_quit_game = false;

			RoadFrogApp app = (RoadFrogApp)m_context.getApplicationContext();			
			app.OnRequestQuit();
		}
	}
	/**
	 * Every platform call here goes to the activity the application object currently holds.
	 */
	public RoadFrogActi GetActivity() {

		RoadFrogApp app = (RoadFrogApp)m_context.getApplicationContext();
		return app.GetActivity();
	}
	public GameSaveSlot get_game_save_slot() {
		return m_game_save_slot;
	}
	public void request_show_ad_view() {
		ShowAdView();
	}
	public void ShowAdView() {	
		// The visibility flag makes the activity call happen only on a change, so repeated show
		// requests do not reach the activity again.
		if ( m_ad_view_is_visible == false )
		{
			GetActivity().OnShowAdView();
			m_ad_view_is_visible = true;
		}
	}
	void HideAdView() {
		if ( m_ad_view_is_visible == true )
		{
			GetActivity().OnHideAdView();
			m_ad_view_is_visible = false;
		}
	}
	void ActivateAdView() {

		GetActivity().OnActivateAdView();
	}
	/**
	 * Hiding then showing again refreshes a banner that is already visible, for example after a
	 * new ad has loaded.
	 */
	void ForceShowIfAdViewIsVisible() {

		if ( m_ad_view_is_visible == true )
		{
			GetActivity().OnHideAdView();
			GetActivity().OnShowAdView();
		}		
	}
	public void OpenGoogleMarket() {


		GetActivity().OnOpenGoogleMarket();
	}
	public void OpenPrivacyPolicy() {
		GetActivity().OpenPrivacyPolicy();
	}
	public void OpenPrivacyOptionsFormOnActivity() {
		GetActivity().OpenPrivacyOptionsFormOnActivity();
	}
	public void LoadInterAd() {


		GetActivity().OnLoadInterstitialAd();
	}
	public void ShowInterAd() {
		// Clears the load flag before showing, so each loaded interstitial is shown at most once
		// and request_load_inter_ad starts a new load.
		m_inter_ad_load_finished = false;
		GetActivity().OnShowInterstitialAd();
	}
	public void Sign_into_game_service() {
		GetActivity().On_sign_into_game_service();
	}
	public void Sign_out() {
		GetActivity().On_request_sign_out();
	}
	public void Show_leader_board() {

		GetActivity().On_show_leader_board();
	}
	public void Show_achievement() {

		GetActivity().On_show_achievement();
	}
	public void Submit_leader_board_score( int score ) {

		GetActivity().On_submit_leader_board_score( score );
	}
	public void Submit_leader_board_total_score( long total_score ) {

		GetActivity().On_submit_leader_board_total_score( total_score );
	}
	public void Unlock_achievement( int score ) {

		GetActivity().On_unlock_achievement( score );
	}
	public void OnAdShowSuccess() {

		m_ad_load_success = true;

		ForceShowIfAdViewIsVisible();
	}
	public void OnAdShowFail() {
		m_ad_load_success = false;
	}
	public void OnInterAdLoadSuccess() {
		m_inter_ad_load_finished = true;
	}
	public void OnInterAdLoadFail() {
		m_inter_ad_load_finished = true;
	}
	public void OnAdaptiveAdShowSuccess() {
	}
	public void OnAdaptiveAdShowFail() {
	}
	public boolean get_inter_ad_load_finished() {
		return m_inter_ad_load_finished;
	}
	public void on_ad_button_clicked() {
		if ( get_inter_ad_load_finished() == true ) {
			ShowInterAd();
		}
	}
	public void startQuickGame() {

		GetActivity().startQuickGame();		
	}
	public void go_to_online_game_mode() {

		// The start tick is the base for get_online_game_start_delta_tick, and the wait counter is
		// set to its full value before the request is queued.
		m_online_game_start_tick = System.currentTimeMillis();
		m_waiting_second_for_online_game_random_seed = s_waiting_second_for_online_game_random_seed;
		request( REQUEST.MODE_PLAY_ONLINE_GAME );		
	}
	public void leave_online_game_mode() {

		request( REQUEST.LEAVE_ONLINE_GAME_MODE );
	}
	public void leaveRoom() {

		GetActivity().leaveRoomByHandler();
	}
	public void broadcast_my_score( int my_score ) {

		GetActivity().broadcast_my_score( my_score );
	}
	public void broadcast_my_move( int button_type, float tar_x, float tar_y, byte is_jump ) {

		GetActivity().broadcast_my_move( button_type, tar_x, tar_y, is_jump  );		
	}	
	public void broadcast_my_move_adjust_dx( int button_type, float old_x, float tar_x, byte is_jump, float bar_dx ) {

		GetActivity().broadcast_my_move_adjust_dx( button_type, old_x, tar_x, is_jump, bar_dx  );		
	}
	public void broadcast_my_move_from_log( int button_type, float log_x, float log_y, byte is_jump, float bar_dx  ) {

		GetActivity().broadcast_my_move_from_log( button_type, log_x, log_y, is_jump,bar_dx  );		
	}
	public void broadcast_my_landing_log( int button_type, float bar_x, float tar_x, byte is_jump, float bar_dx ) {

		GetActivity().broadcast_my_landing_log( button_type, bar_x, tar_x, is_jump, bar_dx  );
	}
	public void broadcast_my_move_to( int button_type, float target_x, float target_y, byte is_jump ) {

		GetActivity().broadcast_my_move_to( button_type, target_x, target_y, is_jump  );
	}
	public void broadcast_dead() {

		GetActivity().broadcast_dead();
	}
	public void broadcast_dead_in_water( ) {

		GetActivity().broadcast_dead_in_water();
	}
	public void request_update_online_player_initial_info() {
		GetActivity().request_update_online_player_initial_info();	
	}
	public void start_game_with_invite_players() {
		GetActivity().start_game_with_invite_players();
	}
	public void accept_invitation() {
		GetActivity().accept_invitation();
	}
	public void see_invitations() {
		GetActivity().see_invitations();
	}
	public void broadcast_my_final_score() {
		GetActivity().broadcast_my_final_score();
	}
	public void on_notify_game_finished() {

	}

	public long get_online_game_start_delta_tick() {
		return System.currentTimeMillis() - m_online_game_start_tick;
	}
	public void on_show_invitation_popup( String inviter_name ) {
		// Ignored during an online game; otherwise the inviter name is stored before the popup
		// request is queued.
		if ( isOnlineGameMode() )
			return;

		ms_invitation_name = inviter_name;
		request( REQUEST.MODE_INVITATION_POPUP );
	}	
	public void on_show_wait_cursor( ) {
		request( REQUEST.SHOW_WAIT_CURSOR );
	}
	public void on_hide_wait_cursor( ) {
		request( REQUEST.HIDE_WAIT_CURSOR );
	}
	public void request_load_inter_ad( ) {
		// Skips a new load while an earlier load result is still unused.
		if ( get_inter_ad_load_finished() == false ) {
			LoadInterAd();
		}
	}
	public void on_sign_in_failed() {
		m_is_signed_in = false;
	}
	public void on_sign_in_succeeded() {
		m_is_signed_in = true;
	}
	public boolean is_signed_in() {
		return m_is_signed_in;
	}

	public void goto_screen_shot_mode() {
		
		request(REQUEST.MODE_GAME_SCREEN_SHOT );
	}
	public void submit_leader_board_high_combo_count( long high_combo_count ) {
		GetActivity().On_submit_leader_board_high_combo_count( high_combo_count );
	}
	public void submit_leader_board_online_high_score( long high_score ) {
		GetActivity().On_submit_leader_board_online_high_score( high_score );
	}
	public void submit_leader_board_online_total_score( long high_score ) {
		GetActivity().On_submit_leader_board_online_total_score( high_score );
	}
	public void request_show_rate_dialog( ) {
		GetActivity().OnRequestShowRateDialog();
	}
	public void on_rewarded_video_reward_succeeded() {
		m_rewarded_video_reward_succeeded = true;		
	}
	public void reset_reward_succeess_flag( ) {		
		m_rewarded_video_reward_succeeded  = false;
	}
	public boolean is_rewarded_video_reward_succeeded() {	
		return m_rewarded_video_reward_succeeded;
	}
	public void on_rewarded_video_failed_to_show() {
		m_rewarded_video_failed_to_show = true;
	}
	/**
	 * Clears the reward, failure and close flags before a new attempt so earlier results are not
	 * read again.
	 */
	public void on_try_to_load_rewarded_video() {
		m_rewarded_video_reward_succeeded = false;
		m_rewarded_video_failed_to_show = false;
		m_rewarded_video_ad_closed = false;
	}
	public boolean is_rewarded_video_failed_to_show() {
		return m_rewarded_video_failed_to_show;
	}	
	public void on_rewarded_video_ad_closed() {
		m_rewarded_video_ad_closed = true;
	}
	public boolean is_rewarded_video_ad_closed() {
		return m_rewarded_video_ad_closed;
	}
	public boolean is_game_continued_by_reward() {
		return m_game_is_continued_by_reward;
	}
	/**
	 * Callers clear this after reading is_game_continued_by_reward; RewardContinueGame sets it and
	 * nothing in this class clears it on its own.
	 */
	public void reset_flag_of_reward_continued( ) {
		m_game_is_continued_by_reward = false;
	}
	public boolean is_quit_game() {
		return false;
	}
	public boolean get_forward_move_by_click11()
	{
		return true;
	}
}
