package bit.melon.road_frog.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import bit.melon.road_frog.R;
import bit.melon.road_frog.RoadFrogApp;
import bit.melon.road_frog.ad.AdmobInter;
import bit.melon.road_frog.game_state.GameOption;
import bit.melon.road_frog.game_state.GameSaveSlot;
import bit.melon.road_frog.gdpr.GdprUmp;
import bit.melon.road_frog.object.Player;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.UIView;
import bit.melon.road_frog.ui.dialog.*;
import bit.melon.road_frog.ui.game_over_page.UIEndGameButton;
import bit.melon.road_frog.ui.game_state_page.*;
import bit.melon.road_frog.ui.main_page.*;
import bit.melon.road_frog.ui.notify_player_unlock_page.*;
import bit.melon.road_frog.ui.option_page.*;
import bit.melon.road_frog.ui.result_page.UIGotoMainButton;
import bit.melon.road_frog.ui.result_page.UIPlayAgainButton;
import bit.melon.road_frog.ui.scoreboard.*;
import bit.melon.road_frog.ui.sel_player_page.*;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;

import java.io.*;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

/** Issue 8, jobs 7 to 16: the menu pages, player select, options, exit, rate, links, sign-in, ads and saved data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuJobsTest
{
	static final String MARKET = "market://details?id=bit.melon.road_frog";
	static final String RATE_DIALOG = "dialog \"Rate this game\" buttons: [Rate now] [Later]";

	int m_shown = 0;

	@Before
	public void reset_services()
	{
		LeaderboardsClient.ms_scores.clear();
		AchievementsClient.ms_unlocked.clear();
		new GoogleSignInClient().signOut();
		GdprUmp.ms_show_privacy_consent_button = false;
	}

	/** Jobs 7, 8 and 10: the scores, statistics and options pages open, show the saved data (no privacy button where consent does not apply) and close. */
	@Test
	public void menu_pages_show_the_saved_data() throws Exception
	{
		GameSaveSlot slot = new GameSaveSlot();
		slot.add_new_score(42, "ann");
		slot.add_new_score(17, "bob");
		slot.set_total_score(1234);
		slot.m_play_count = 9;
		save("level_score.bin", slot::save);
		Device d = start();

		d.tap(d.find(UIShowScoreButton.class));
		UIHighScorePage scores = d.find(UIHighScorePage.class);
		assertTrue(scores.is_visible());
		List<UIScoreItem> rows = d.all(UIScoreItem.class);
		assertEquals("1.ann 42, 2.bob 17", row(rows.get(0)) + ", " + row(rows.get(1)));
		assertEquals("Total Score: 1,234", text(scores, "m_total_score_text"));
		close(d, d.find(UIScoreBoxCloseButton.class), scores::is_visible);

		d.tap(d.find(UIShowGameStateButton.class));
		UIGameStatePage stats = d.find(UIGameStatePage.class);
		assertTrue(stats.is_visible());
		List<UIGameStateItem> items = d.all(UIGameStateItem.class);
		assertEquals("Best score 42, Total score 1,234, Play count 9", row(items.get(0)) + ", " + row(items.get(1)) + ", " + row(items.get(3)));
		close(d, d.find(UIGameStateCloseButton.class), stats::is_visible);

		d.tap(d.find(UIShowOptionButton.class));
		UIOptionPage options = d.find(UIOptionPage.class);
		assertTrue(options.is_visible());
		assertFalse(d.find(UIPrivacyConsentOpenButton.class).is_visible());
		close(d, d.find(UIOptionCloseButton.class), options::is_visible);
	}

	/** Jobs 9, 14 and 16: a result past a threshold unlocks a player and says so, sends scores and achievements to the signed-in service; a locked slot refuses; the choice is saved and the next run's game uses it. */
	@Test
	public void player_unlock_select_and_next_game() throws Exception
	{
		GameSaveSlot slot = new GameSaveSlot();
		slot.set_total_score(4);
		save("level_score.bin", slot::save);
		Device d = start();
		d.tap(d.find(UISignInButton.class));
		d.wait(0.1f);
		assertEquals("Out", text(d.find(UISignInButton.class), "m_button_text_1"));

		d.tap(d.find(UIPlayButton.class));
		assertTrue(d.wait_until(1, () -> d.where().equals("game")));
		d.app().reset_random_by_seed(1);
		d.tap(270, 500);
		d.wait(0.5f);
		play_to_result(d);
		UINotifyPlayerUnlockPage notify = d.find(UINotifyPlayerUnlockPage.class);
		assertTrue(notify.is_visible());
		assertEquals("New player unlocked!!", text(notify, "m_title_text"));
		assertEquals(Long.valueOf(1), LeaderboardsClient.ms_scores.get(d.m_activity.getString(R.string.leaderboard_score)));
		assertEquals(Long.valueOf(5), LeaderboardsClient.ms_scores.get(d.m_activity.getString(R.string.leaderboard_total_score)));
		assertTrue(AchievementsClient.ms_unlocked.contains(d.m_activity.getString(R.string.achievement_player_1)));

		d.tap(d.find(UIShowPlayerSelectButton.class));
		List<UIPlayerItemSlotButton> slots = d.all(UIPlayerItemSlotButton.class).subList(0, 3);
		assertEquals("Selected Select Locked", texts(slots));
		d.tap(slots.get(2));
		assertEquals("Selected Select Locked", texts(slots));
		d.tap(slots.get(1));
		assertEquals("Select Selected Locked", texts(slots));
		read("level_score.bin", slot::load);
		assertEquals("p_2 5 1", slot.get_selected_char_item_id() + " " + slot.get_total_score() + " " + slot.get_score(0));

		Device e = restart(d);
		e.tap(e.find(UISelectPlayerButton.class));
		assertEquals("Select Selected Locked", texts(e.all(UIPlayerItemSlotButton.class).subList(0, 3)));
		close(e, e.find(UIPlayerPageCloseButton.class), UIPlayerSelectPage.get()::is_visible);
		e.tap(e.find(UIPlayButton.class));
		assertTrue(e.wait_until(1, () -> e.where().equals("game")));
		assertEquals(e.app().m_bitmap_mgr.get_clip_bitmap("_nblue_frog_1"), Device.field(e.app().m_gameMode.m_obj_mgr.m_player, Player.class, "m_clip_bitmap"));
	}

	/** Jobs 10, 11, 15 and 16: where consent applies but is not given no banner comes and two results load and show no interstitial, and options show the privacy button that opens the form; sound off; back, the exit dialog and OK save the options with the run counted; the next run keeps sound off. */
	@Test
	public void options_then_exit_dialog_saves_the_run() throws Exception
	{
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("IABTCF_gdprApplies", 1).commit();
		Device d = start();
		assertEquals(0, ad_layer(d).getChildCount());
		count_interstitials(d, true);
		d.tap(d.find(UIPlayButton.class));
		assertTrue(d.wait_until(1, () -> d.where().equals("game")));
		play_to_result(d);
		d.tap(d.find(UIPlayAgainButton.class));
		assertTrue(d.wait_until(1, () -> d.where().equals("game")));
		play_to_result(d);
		assertEquals(0, m_shown);
		assertFalse(d.app().get_inter_ad_load_finished());
		d.tap(d.find(UIGotoMainButton.class));
		assertTrue(d.wait_until(2, () -> d.where().equals("menu MAIN_MENU")));
		set(d.m_activity, "m_gdpr_ump", new GdprUmp(d.m_activity)
		{
			@Override
			public void Show_privacy_options_form()
			{
				++m_shown;
				super.Show_privacy_options_form();
			}
		});

		d.tap(d.find(UIShowOptionButton.class));
		UIOptionPage options = d.find(UIOptionPage.class);
		assertTrue(options.is_visible());
		d.tap(d.find(UISoundCheckBox.class));
		assertFalse(d.find(UISoundCheckBox.class).get_check());
		assertTrue(d.find(UIPrivacyConsentOpenButton.class).is_visible());
		d.tap(d.find(UIPrivacyConsentOpenButton.class));
		assertEquals(1, m_shown);
		close(d, d.find(UIOptionCloseButton.class), options::is_visible);

		d.back();
		UIDialog exit = d.find(UIDialog.class);
		assertTrue(exit.is_visible());
		assertEquals("Exit?", text(exit, "m_title_drawer"));
		d.tap(d.find(UIDialogOkButton.class));
		d.frame();
		assertTrue(d.m_activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		GameOption option = new GameOption();
		read("option.bin", option::load);
		assertEquals("false 1", option.get_enable_sound() + " " + option.m_run_count);

		assertFalse(restart(d).app().GetEnableSound());
	}

	/** Jobs 11 and 12: on a rate run the exit button asks first; later, then exit quits; a later rate run asks again, and rate now opens the store and is saved so it is not asked again. */
	@Test
	public void rate_dialog_on_rate_runs() throws Exception
	{
		save("option.bin", option(2, 0)::save);
		Device d = start();
		d.tap(d.find(UIExitGameButton.class));
		assertEquals(RATE_DIALOG, d.new_dialog());
		assertTrue(d.press_dialog("Later"));
		assertTrue(d.started_intents().isEmpty());
		d.tap(d.find(UIExitGameButton.class));
		d.frame();
		assertTrue(d.m_activity.isFinishing());
		GameOption option = new GameOption();
		read("option.bin", option::load);
		assertEquals("3 0", option.m_run_count + " " + option.m_do_not_show_again);

		save("option.bin", option(5, option.m_do_not_show_again)::save);
		Device e = restart(d);
		e.back();
		assertEquals(RATE_DIALOG, e.new_dialog());
		assertTrue(e.press_dialog("Rate now"));
		assertEquals(Intent.ACTION_VIEW + " " + MARKET, intents(e));
		read("option.bin", option::load);
		assertEquals(1, option.m_do_not_show_again);
		e.back();
		assertNull(e.new_dialog());
		assertTrue(e.find(UIDialog.class).is_visible());
	}

	/** Jobs 13 and 14: rate and privacy policy open their pages; a first run signs in; leaderboards and achievements open only while signed in; sign out and in. */
	@Test
	public void links_sign_in_and_game_service_screens() throws Exception
	{
		Device d = start();
		d.wait(0.1f);
		UISignInButton sign = d.find(UISignInButton.class);
		assertEquals("Out", text(sign, "m_button_text_1"));

		d.tap(d.find(UIRateButton.class));
		assertEquals(Intent.ACTION_VIEW + " " + MARKET, intents(d));
		d.tap(d.find(UIPrivacyPolicyButton.class));
		assertEquals(Intent.ACTION_VIEW + " " + d.m_activity.getString(R.string.privacy_policy_url), intents(d));
		d.tap(d.find(UILeaderBoardButton.class));
		assertEquals(LeaderboardsClient.ACTION_VIEW_LEADERBOARDS + " null", intents(d));
		d.tap(d.find(UIAchievementButton.class));
		assertEquals(AchievementsClient.ACTION_VIEW_ACHIEVEMENTS + " null", intents(d));

		d.tap(sign);
		d.wait(0.1f);
		assertEquals("In", text(sign, "m_button_text_1"));
		d.tap(d.find(UILeaderBoardButton.class));
		d.tap(d.find(UIAchievementButton.class));
		assertEquals("", intents(d));
		d.tap(sign);
		d.wait(0.1f);
		assertEquals("Out", text(sign, "m_button_text_1"));
	}

	/** Job 15: with consent given the banner shows on menus and hides in play, and an interstitial follows every second result. */
	@Test
	public void ads_follow_consent_and_results() throws Exception
	{
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("IABTCF_gdprApplies", 1)
			.putString("IABTCF_PurposeConsents", "1111111111").putString("IABTCF_VendorConsents", "0".repeat(754) + "1").commit();
		Device d = start();
		assertEquals(1, ad_layer(d).getChildCount());
		assertEquals(View.VISIBLE, ad_layer(d).getVisibility());
		count_interstitials(d, false);

		d.tap(d.find(UIPlayButton.class));
		assertTrue(d.wait_until(1, () -> d.where().equals("game")));
		assertEquals(View.GONE, ad_layer(d).getVisibility());
		play_to_result(d);
		assertEquals(View.VISIBLE, ad_layer(d).getVisibility());
		assertEquals(0, m_shown);
		d.tap(d.find(UIPlayAgainButton.class));
		assertTrue(d.wait_until(1, () -> d.where().equals("game")));
		play_to_result(d);
		assertEquals(1, m_shown);
	}

	private static Device start()
	{
		Device d = new Device();
		assertTrue(d.wait_until(2, () -> d.where().equals("menu MAIN_MENU")));
		return d;
	}

	/** Android starting the app again after the process ended: the activity goes, the Application's state is as new, and the next activity loads the saved files. */
	private static Device restart(Device d) throws InterruptedException
	{
		GameRunner.join_save_threads();
		d.m_controller.pause().stop().destroy();
		RoadFrogApp app = (RoadFrogApp)RuntimeEnvironment.getApplication();
		app.OnTerminateApp();
		app.m_game_save_slot.reset_to_default();
		app.m_game_option.reset_to_default();
		return start();
	}

	/** From the game's start, hops back off the screen, then ends the game to its result page. */
	private static void play_to_result(Device d)
	{
		for(int i = 0; i < 5; ++i)
		{
			d.swipe(270, 400, 270, 600);
			d.wait(0.15f);
		}
		assertTrue(d.wait_until(3, () -> d.where().equals("menu GAME_OVER")));
		d.tap(d.find(UIEndGameButton.class));
		assertTrue(d.wait_until(2, () -> d.find(UIPlayAgainButton.class) != null));
	}

	private static void close(Device d, UIView button, BooleanSupplier visible)
	{
		d.tap(button);
		assertTrue(d.wait_until(1, () -> !visible.getAsBoolean()));
	}

	/** The Intents started since the last call, as action and data, after a frame for those that wait on the looper. */
	private static String intents(Device d)
	{
		d.frame();
		StringBuilder text = new StringBuilder();
		for(Intent intent : d.started_intents())
			text.append(intent.getAction()).append(' ').append(intent.getDataString());
		return text.toString();
	}

	/** The text that a string drawer of the view shows. */
	private static String text(UIView view, String drawer)
	{
		return (String)Device.field(Device.field(view, view.getClass(), drawer), StringDrawer.class, "m_string");
	}

	private static String row(UIView item)
	{
		return text(item, "m_name") + " " + text(item, "m_score");
	}

	private static String texts(List<UIPlayerItemSlotButton> slots)
	{
		StringBuilder text = new StringBuilder();
		for(UIPlayerItemSlotButton slot : slots)
			text.append(text.length() > 0 ? " " : "").append(text(slot, "m_button_text"));
		return text.toString();
	}

	private static void set(Object owner, String name, Object value) throws ReflectiveOperationException
	{
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}

	/** Counts in m_shown each interstitial that the activity shows, and each that it loads where loads holds. */
	private void count_interstitials(Device d, boolean loads) throws ReflectiveOperationException
	{
		set(d.m_activity, "m_admob_inter", new AdmobInter(d.m_activity)
		{
			@Override
			public void loadInterstitial()
			{
				m_shown += loads ? 1 : 0;
				super.loadInterstitial();
			}

			@Override
			public void showInterstitial()
			{
				++m_shown;
				super.showInterstitial();
			}
		});
	}

	private static ViewGroup ad_layer(Device d)
	{
		return (ViewGroup)d.m_activity.findViewById(R.id.ad_layer);
	}

	private static File file(String name)
	{
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	private static void save(String name, Consumer<DataOutputStream> write) throws IOException
	{
		try(DataOutputStream out = new DataOutputStream(new FileOutputStream(file(name))))
		{
			write.accept(out);
		}
	}

	private static GameOption option(int run_count, int do_not_show_again)
	{
		GameOption option = new GameOption();
		option.m_run_count = run_count;
		option.m_do_not_show_again = do_not_show_again;
		return option;
	}

	/** Reads a file the game saved, once its save threads are done. */
	private static void read(String name, Consumer<DataInputStream> load) throws Exception
	{
		GameRunner.join_save_threads();
		try(DataInputStream in = new DataInputStream(new FileInputStream(file(name))))
		{
			load.accept(in);
		}
	}
}
