/*
 * Hosts the game view and answers the game's requests to Android and Google Play services.
 * onCreate registers the activity with the application, records the screen DPI, builds the view
 * and the ad helpers, and only then starts the consent step, which opens ads through
 * OnRequestInitAndLoadAds. Touches and the back key go straight to the renderer and GameApp. Ad,
 * dialog, store and quit requests are posted to the UI thread, while rewarded-ad results and
 * sign-in outcomes are passed back into GameApp. m_ads_allowed is written and read only inside
 * UI-thread runnables, so the interstitial gates see it in order.
 */
package bit.melon.road_frog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import bit.melon.road_frog.ad.AdmobAdaptive;
import bit.melon.road_frog.ad.AdmobInter;
import bit.melon.road_frog.ad.AdmobRewardedAd;
import bit.melon.road_frog.frame.GameApp;
import bit.melon.road_frog.gdpr.GdprUmp;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;

/**
 * The launcher activity: holds the GameView, the ads and the consent step, and answers GameApp's
 * calls. GameApp calls from the GL thread, so whatever touches views or starts activities runs on
 * the UI thread.
 */
public class RoadFrogActi extends Activity
{
	/**
	 * Request codes that tag the Play Games screens started with startActivityForResult.
	 */
	static final int RC_LEADERBOARD_UI = 9004;
	static final int RC_ACHIEVEMENT_UI = 9003;

	/**
	 * The game's achievement index n, from 1 to 26, is entry n - 1: players 1 to 13, then the others.
	 */
	static final int[] ms_achievement_ids =
	{
		R.string.achievement_player_1,
		R.string.achievement_player_2,
		R.string.achievement_player_3,
		R.string.achievement_player_4,
		R.string.achievement_player_5,
		R.string.achievement_player_6,
		R.string.achievement_player_7,
		R.string.achievement_player_8,
		R.string.achievement_player_9,
		R.string.achievement_player_10,
		R.string.achievement_player_11,
		R.string.achievement_player_12,
		R.string.achievement_player_13,
		R.string.achievement_5_game_play,
		R.string.achievement_100_slowcar_dead,
		R.string.achievement_100_fastcar_dead,
		R.string.achievement_100_train_dead,
		R.string.achievement_20_water_dead,
		R.string.achievement_20_wall_dead,
		R.string.achievement_10000_total_jump,
		R.string.achievement_100000_total_jump,
		R.string.achievement_10_high_point,
		R.string.achievement_20_high_point,
		R.string.achievement_50_high_point,
		R.string.achievement_100_high_point,
		R.string.achievement_1000_high_point,
	};

	/**
	 * All five are made once in onCreate, and every later method uses them without a null check,
	 * so onCreate must have run first.
	 */
	GameView m_game_view;
	AdmobAdaptive m_admob_adaptive;
	AdmobInter m_admob_inter;
	AdmobRewardedAd m_admob_rewarded_ad;
	GdprUmp m_gdpr_ump;
	// Set once consent allows ads; until then no interstitial is loaded or shown.
	boolean m_ads_allowed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The base Activity must be created before setContentView and the resource lookups below.
		super.onCreate(savedInstanceState);

		((RoadFrogApp)getApplication()).SetActivity(this);

		// Swipe thresholds are in inches, so the DPI must be set before the surface size arrives.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		GameApp.X_DPI = metrics.xdpi;
		GameApp.Y_DPI = metrics.ydpi;

		setContentView(R.layout.activity_main);
		m_game_view = (GameView)findViewById(R.id.game_view);

		// The banner is placed inside the layout's ad_layer container, so it must be created after
		// setContentView.
		m_admob_adaptive = new AdmobAdaptive(this, R.id.ad_layer);
		m_admob_inter = new AdmobInter(this);
		m_admob_rewarded_ad = new AdmobRewardedAd(this);
		m_gdpr_ump = new GdprUmp(this);

		// This may call OnRequestInitAndLoadAds at once, so the views and ads are made first.
		m_gdpr_ump.Init_UMP_and_Ads();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The GL view resumes its thread before the renderer is unpaused, and onPause undoes this
		// in the reverse order.
		m_game_view.onResume();
		m_game_view.GetRenderer().setPause(false);
		m_admob_adaptive.resume();
	}

	@Override
	protected void onPause()
	{
		// The renderer is paused while its GL thread still runs, and the view is paused before the
		// base class.
		m_admob_adaptive.pause();
		m_game_view.GetRenderer().setPause(true);
		m_game_view.onPause();
		super.onPause();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches go to the renderer rather than through the view, and returning true marks every
		// event as consumed.
		m_game_view.GetRenderer().onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is always consumed, so the default finish never runs and GameApp alone decides
		// whether to leave a page or quit.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			GetGameApp().OnBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public GameView GetGameView()
	{
		return m_game_view;
	}

	GameApp GetGameApp()
	{
		// GameApp is reached through the view's renderer, so this is valid only after onCreate has
		// set m_game_view.
		return m_game_view.GetRenderer().GetGameApp();
	}

	// ads

	/**
	 * Called by GdprUmp once consent allows ads.
	 */
	public void OnRequestInitAndLoadAds()
	{
		// The flag is set and the three loads start inside a single UI-thread runnable, so any
		// interstitial request queued after this one sees the flag as true.
		runOnUiThread(() ->
		{
			m_ads_allowed = true;
			m_admob_adaptive.ActivateAdView();
			m_admob_inter.loadInterstitial();
			m_admob_rewarded_ad.create_and_load_rewarded_ad();
		});
	}

	public void OnActivateAdView()
	{
		runOnUiThread(m_admob_adaptive::ActivateAdView);
	}

	public void OnShowAdView()
	{
		runOnUiThread(m_admob_adaptive::ShowAdView);
	}

	public void OnHideAdView()
	{
		runOnUiThread(m_admob_adaptive::HideAdView);
	}

	public void OnLoadInterstitialAd()
	{
		runOnUiThread(() ->
		{
			// Before consent this request does nothing, and nothing is kept to retry later.
			if(m_ads_allowed)
				m_admob_inter.loadInterstitial();
		});
	}

	public void OnShowInterstitialAd()
	{
		runOnUiThread(() ->
		{
			if(m_ads_allowed)
				m_admob_inter.showInterstitial();
		});
	}

	public void OnShowRewardedVideoAd()
	{
		// The rewarded ad is created and loaded only in OnRequestInitAndLoadAds.
		runOnUiThread(m_admob_rewarded_ad::show_rewarded_ad);
	}

	/**
	 * These four run on the caller's thread with no runOnUiThread and pass the rewarded-ad
	 * outcomes straight into GameApp.
	 */
	public void InformTryToLoadRewardedVideoToGame()
	{
		GetGameApp().on_try_to_load_rewarded_video();
	}

	public void InformRewardedSuccessToGame()
	{
		GetGameApp().on_rewarded_video_reward_succeeded();
	}

	public void InformRewardedVideoAdClosedToGame()
	{
		GetGameApp().on_rewarded_video_ad_closed();
	}

	public void InformRewardedFailedToShowToGame()
	{
		GetGameApp().on_rewarded_video_failed_to_show();
	}

	// consent and links

	public void OpenPrivacyOptionsFormOnActivity()
	{
		runOnUiThread(m_gdpr_ump::Show_privacy_options_form);
	}

	public void OnOpenGoogleMarket()
	{
		// Opens the store page for this app's own package through a market: URI.
		runOnUiThread(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))));
	}

	public void OpenPrivacyPolicy()
	{
		runOnUiThread(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)))));
	}

	// rate and exit

	public void OnRequestShowRateDialog()
	{
		// Later only dismisses the dialog and leaves the flag unset, so GameApp may ask again on a
		// later run.
		runOnUiThread(() -> new AlertDialog.Builder(this)
			.setTitle(R.string.rate_dialog_title)
			.setMessage(R.string.rate_dialog_message)
			.setPositiveButton(R.string.rate_dialog_rate_now, (dialog, which) ->
			{
				// Choosing to rate opens the store and also stops all future asks.
				OnOpenGoogleMarket();
				SetDoNotShowRateDialogAgain();
			})
			.setNegativeButton(R.string.rate_dialog_later, null)
			.show());
	}

	/**
	 * The flag is set on the application's options, copied into GameApp's, and saved at once.
	 */
	void SetDoNotShowRateDialogAgain()
	{
		RoadFrogApp app = (RoadFrogApp)getApplication();
		// A value of 1 means the rate dialog is not shown again.
		app.m_game_option.m_do_not_show_again = 1;

		GameApp game_app = GetGameApp();
		// The options are copied before the flag is recomputed, so
		// update_onetime_show_rate_dialog_flag reads the new value; they are saved only after
		// that.
		game_app.CopyGameOptionToGameApp(app);
		game_app.update_onetime_show_rate_dialog_flag();

		app.SaveGameOption();
	}

	/**
	 * do_quit_game reaches RoadFrogApp's quit handler, which counts the run, saves the options and
	 * ends the process.
	 */
	public void OnRequestFinishApp()
	{
		runOnUiThread(() ->
		{
			// GameApp's quit work runs before finish, on the UI thread.
			GetGameApp().do_quit_game();
			finish();
		});
	}

	// sign-in, leaderboards and achievements

	public void On_sign_into_game_service()
	{
		// Only a silent sign-in is tried, with no sign-in screen, and the game is told the outcome
		// either way.
		GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).silentSignIn()
			.addOnCompleteListener(this, task ->
			{
				if(task.isSuccessful())
					GetGameApp().on_sign_in_succeeded();
				else
					GetGameApp().on_sign_in_failed();
			});
	}

	/**
	 * GameApp has no signed-out call of its own; on_sign_in_failed clears its signed-in flag.
	 */
	public void On_request_sign_out()
	{
		// Whether sign-out succeeds or fails, the game is told it is signed out.
		GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut()
			.addOnCompleteListener(this, task -> GetGameApp().on_sign_in_failed());
	}

	/**
	 * Leaderboards and achievements need a signed-in account; without one these calls do nothing.
	 */
	public void On_show_leader_board()
	{
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
		if(account == null)
			return;
		// The intent from the completed task opens the Play Games leaderboard list, tagged with
		// RC_LEADERBOARD_UI.
		Games.getLeaderboardsClient(this, account).getAllLeaderboardsIntent()
			.addOnCompleteListener(this, task -> startActivityForResult(task.getResult(), RC_LEADERBOARD_UI));
	}

	public void On_show_achievement()
	{
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
		if(account == null)
			return;
		Games.getAchievementsClient(this, account).getAchievementsIntent()
			.addOnCompleteListener(this, task -> startActivityForResult(task.getResult(), RC_ACHIEVEMENT_UI));
	}

	public void On_submit_leader_board_score(int score)
	{
		submit_score(R.string.leaderboard_score, score);
	}

	public void On_submit_leader_board_total_score(long total_score)
	{
		submit_score(R.string.leaderboard_total_score, total_score);
	}

	public void On_submit_leader_board_high_combo_count(long high_combo_count)
	{
		submit_score(R.string.leaderboard_high_combo_count, high_combo_count);
	}

	void submit_score(int leaderboard_res_id, long score)
	{
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
		if(account == null)
			return;
		// The leaderboard id is read from string resources, and the int score passed to
		// On_submit_leader_board_score is widened to long.
		Games.getLeaderboardsClient(this, account).submitScore(getString(leaderboard_res_id), score);
	}

	public void On_unlock_achievement(int index)
	{
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
		if(account == null)
			return;
		// index is 1-based, so index 1 unlocks achievement_player_1 and index 14 unlocks
		// achievement_5_game_play; 0 or anything above 26 throws ArrayIndexOutOfBoundsException.
		Games.getAchievementsClient(this, account).unlock(getString(ms_achievement_ids[index - 1]));
	}

	// Online play is switched off in GameApp; these exist only because it calls them.
	public void On_submit_leader_board_online_high_score(long high_score) {}
	public void On_submit_leader_board_online_total_score(long total_score) {}
	public void startQuickGame() {}
	public void leaveRoomByHandler() {}
	public void broadcast_my_score(int my_score) {}
	public void broadcast_my_move(int button_type, float tar_x, float tar_y, byte is_jump) {}
	public void broadcast_my_move_adjust_dx(int button_type, float old_x, float tar_x, byte is_jump, float bar_dx) {}
	public void broadcast_my_move_from_log(int button_type, float log_x, float log_y, byte is_jump, float bar_dx) {}
	public void broadcast_my_landing_log(int button_type, float bar_x, float tar_x, byte is_jump, float bar_dx) {}
	public void broadcast_my_move_to(int button_type, float target_x, float target_y, byte is_jump) {}
	public void broadcast_dead() {}
	public void broadcast_dead_in_water() {}
	public void broadcast_my_final_score() {}
	public void request_update_online_player_initial_info() {}
	public void start_game_with_invite_players() {}
	public void accept_invitation() {}
	public void see_invitations() {}
}
