package bit.melon.road_frog.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bit.melon.road_frog.RoadFrogApp;
import bit.melon.road_frog.game_state.GameSaveSlot;
import bit.melon.road_frog.object.Player;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.dialog.UIDialogCancelButton;
import bit.melon.road_frog.ui.dialog.UIDialogOkButton;
import bit.melon.road_frog.ui.game.UIDisplayCombo;
import bit.melon.road_frog.ui.game.UIDisplayScore;
import bit.melon.road_frog.ui.game.UIPauseButton;
import bit.melon.road_frog.ui.game_over_page.UIContinueGameWatchAdButton;
import bit.melon.road_frog.ui.game_over_page.UIEndGameButton;
import bit.melon.road_frog.ui.main_page.UIPlayButton;
import bit.melon.road_frog.ui.result_page.UIAniGroupScoresBox;
import bit.melon.road_frog.ui.result_page.UIChangeNameButton;
import bit.melon.road_frog.ui.result_page.UIGotoMainButton;
import bit.melon.road_frog.ui.result_page.UIKeyboard;
import bit.melon.road_frog.ui.result_page.UIKeyboardButton;
import bit.melon.road_frog.ui.result_page.UIPlayAgainButton;
import bit.melon.road_frog.ui.rewarded_video_ad_page.UIContinueGameByRewardButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The play jobs of issue 8 through the game as the activity joins it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayJobsTest
{
	/** With this seed the row ahead of the start is fast cars and the next one a sidewalk. */
	static final long SEED = 17;

	/** A tap during the logo counts only from 0.5 s on, and then the menu comes before the untouched 1 s and fade. */
	@Test
	public void start_shows_loading_then_menu_and_a_tap_skips_it()
	{
		Device d = new Device();
		d.wait(0.2f);
		d.tap(270, 480);
		d.wait(0.45f);
		assertEquals("loading", d.where());
		d.wait(0.3f);
		assertEquals("menu MAIN_MENU", d.where());
	}

	/** Swipes hop sideways and back, taps hop forward, a new row scores 1, and the HUD shows score, best and combo. */
	@Test
	public void play_moves_and_scores()
	{
		Device d = play();
		Player player = d.app().m_gameMode.m_obj_mgr.m_player;
		d.swipe(270, 500, 120, 500);
		d.wait(0.3f);
		assertEquals(290 - Player.ms_leaping_dist, player.GetPos().x, 0.01f);
		d.swipe(270, 500, 420, 500);
		d.wait(0.3f);
		assertEquals(290, player.GetPos().x, 0.01f);
		d.swipe(270, 400, 270, 550);
		d.wait(0.3f);
		assertEquals(Player.ms_player_y_pos + Player.ms_leaping_dist, player.GetPos().y, 0.01f);
		d.tap(270, 480);
		d.wait(0.3f);
		assertEquals(Player.ms_player_y_pos, player.GetPos().y, 0.01f);
		assertEquals(0, d.app().m_gameMode.GetCurScore());
		d.tap(270, 480);
		d.tap(270, 480);
		d.wait(0.5f);
		assertEquals(Player.ms_player_y_pos - 2 * Player.ms_leaping_dist, player.GetPos().y, 0.01f);
		UIDisplayScore hud = d.find(UIDisplayScore.class);
		assertEquals(2, Device.field(hud, UIDisplayScore.class, "m_score"));
		assertEquals("Best 2", text(hud, UIDisplayScore.class, "m_best_text"));
		assertEquals(2, Device.field(d.find(UIDisplayCombo.class), UIDisplayCombo.class, "m_max_combo"));
		assertFalse(d.app().m_gameMode.m_obj_mgr.is_player_dead());
	}

	/** The pause button, back and losing focus pause; continue and back resume after the countdown; main leaves. */
	@Test
	public void pause_and_resume()
	{
		Device d = play();
		GameMode game = d.app().m_gameMode;
		d.swipe(270, 500, 120, 500);
		d.tap(d.find(UIPauseButton.class));
		assertEquals("menu PAUSED", d.where());
		d.tap(d.find(UIDialogCancelButton.class));
		assertEquals("game", d.where());
		assertTrue(game.get_waiting_for_resume());
		d.wait(2.1f);
		assertFalse(game.get_waiting_for_resume());
		d.back();
		assertEquals("menu PAUSED", d.where());
		d.back();
		assertEquals("game", d.where());
		assertTrue(game.get_waiting_for_resume());
		d.m_view.onWindowFocusChanged(false);
		d.frame();
		assertEquals("menu PAUSED", d.where());
		d.tap(d.find(UIDialogOkButton.class));
		until(d, "menu MAIN_MENU");
	}

	/** After a death, end game shows score, best and max combo, which are kept; play again starts a new game. */
	@Test
	public void game_over_then_result_and_play_again()
	{
		Device d = play();
		d.tap(270, 480);
		d.tap(270, 480);
		d.wait(0.5f);
		die(d);
		d.tap(d.find(UIEndGameButton.class));
		assertEquals("menu PLAY_RESULT", d.where());
		d.wait(0.6f);
		UIAniGroupScoresBox box = d.find(UIAniGroupScoresBox.class);
		assertEquals("Score:2", text(box, UIAniGroupScoresBox.class, "m_pre_score_text"));
		assertEquals("Best:2", text(box, UIAniGroupScoresBox.class, "m_pre_high_score_text"));
		assertEquals("Max Combo:2", text(box, UIAniGroupScoresBox.class, "m_max_combo_text"));
		assertEquals(2, saved().get_score(0));
		d.tap(d.find(UIPlayAgainButton.class));
		until(d, "game");
		d.frame();
		assertEquals(0, d.app().m_gameMode.GetCurScore());
		assertEquals("Best 2", text(d.find(UIDisplayScore.class), UIDisplayScore.class, "m_best_text"));
	}

	/** A rewarded ad continues the game once; the next death in that game offers no continue. */
	@Test
	public void continue_by_rewarded_ad_once_per_game()
	{
		Device d = play();
		die(d);
		d.tap(d.find(UIContinueGameWatchAdButton.class));
		assertEquals("menu REWARDED_VIDEO_AD", d.where());
		d.wait(0.3f);
		d.tap(d.find(UIContinueGameByRewardButton.class));
		assertEquals("game", d.where());
		assertFalse(d.app().m_gameMode.m_obj_mgr.is_player_dead());
		assertTrue(d.app().m_gameMode.get_waiting_for_resume());
		until(d, "menu GAME_OVER");
		assertNull(d.find(UIContinueGameWatchAdButton.class));
		assertNotNull(d.find(UIEndGameButton.class));
	}

	/** The keyboard's name (14 characters at most) shows, is kept and names the score; an empty name keeps the old one. */
	@Test
	public void change_name_on_result_page()
	{
		Device d = play();
		die(d);
		d.tap(d.find(UIEndGameButton.class));
		d.wait(0.6f);
		d.tap(d.find(UIChangeNameButton.class));
		d.wait(0.2f);
		for(char c : "frogsonthebanks".toCharArray())
			key(d, String.valueOf(c));
		UIAniGroupScoresBox box = d.find(UIAniGroupScoresBox.class);
		assertEquals("frogsonthebank", text(box, UIAniGroupScoresBox.class, "m_player_name_text"));
		key(d, "enter");
		d.wait(0.3f);
		d.tap(d.find(UIChangeNameButton.class));
		d.wait(0.2f);
		key(d, "enter");
		assertEquals("frogsonthebank", text(box, UIAniGroupScoresBox.class, "m_player_name_text"));
		assertEquals("frogsonthebank", saved().get_player_name());
		assertEquals("frogsonthebank", saved().get_score_name(0));
		d.wait(0.3f);
		d.tap(d.find(UIGotoMainButton.class));
		until(d, "menu MAIN_MENU");
	}

	/** From the main menu into a new game whose rows come from SEED. */
	private Device play()
	{
		Device d = new Device();
		d.wait(1.5f);
		d.tap(d.find(UIPlayButton.class));
		until(d, "game");
		d.app().reset_random_by_seed(SEED);
		return d;
	}

	/** Hops back until the frog falls off the bottom of the screen, then waits for the game-over page. */
	private void die(Device d)
	{
		for(int i = 0; i < 10 && !d.app().m_gameMode.m_obj_mgr.is_player_dead(); ++i)
		{
			d.swipe(270, 400, 270, 550);
			d.wait(0.15f);
		}
		until(d, "menu GAME_OVER");
	}

	private void until(Device d, String where)
	{
		d.wait_until(10, () -> where.equals(d.where()));
		assertEquals(where, d.where());
	}

	private void key(Device d, String name)
	{
		for(Object key : (List<?>)Device.field(d.find(UIKeyboard.class), UINode.class, "m_child_list"))
			if(name.equals(Device.field(key, UIKeyboardButton.class, "m_key")))
			{
				d.tap((UIKeyboardButton)key);
				return;
			}
		throw new AssertionError("no key " + name);
	}

	private static String text(Object view, Class<?> type, String drawer)
	{
		return (String)Device.field(Device.field(view, type, drawer), StringDrawer.class, "m_string");
	}

	/** The slot the app writes to level_score.bin. */
	private static GameSaveSlot saved()
	{
		return ((RoadFrogApp)RuntimeEnvironment.getApplication()).m_game_save_slot;
	}
}
