package bit.melon.road_frog.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import bit.melon.road_frog.game_state.GameState;
import bit.melon.road_frog.object.GameObject;
import bit.melon.road_frog.object.GameObject.OBJ_TYPE;
import bit.melon.road_frog.object.GestureCalc;
import bit.melon.road_frog.object.Player;
import bit.melon.road_frog.object.make.LeftLogMaker;
import bit.melon.road_frog.object.make.ObstacleGenerator;

import lib.melon.util.Point2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRulesTest
{
	static final float HOP = Player.ms_leaping_dist;

	static Device play()
	{
		Device d = new Device();
		d.wait(1.5f);
		d.tap(270, 880);
		d.wait(1f);
		assertEquals("game", d.where());
		return d;
	}

	static void flick(Device d, float dx, float dy)
	{
		d.touch(MotionEvent.ACTION_DOWN, 270, 500);
		d.touch(MotionEvent.ACTION_MOVE, 270 + dx, 500 + dy);
		d.touch(MotionEvent.ACTION_UP, 270 + dx, 500 + dy);
	}

	static boolean asks_rate(GameApp game, int run_count, int do_not_show_again)
	{
		game.m_game_option.m_run_count = run_count;
		game.m_game_option.m_do_not_show_again = do_not_show_again;
		game.update_onetime_show_rate_dialog_flag();
		return GameApp.ms_onetime_show_rate_dialog;
	}

	/** The rate dialog asks on runs 2, 5 and 9, then above 10 when the next run divides by 5; never after "do not show again". */
	@Test
	public void rateDialogAsksOnItsRuns()
	{
		GameApp game = new Device().app();
		for(int run = 0; run <= 25; ++run)
			assertEquals("run " + run, run == 2 || run == 5 || run == 9 || run == 14 || run == 19 || run == 24, asks_rate(game, run, 0));
		assertFalse(asks_rate(game, 2, 1));
		assertFalse(asks_rate(game, 14, 1));
	}

	static String areas(GameApp game)
	{
		return String.format("draw %.2f %.2f %.4f %.4f point %.2f %.2f %.4f %.4f inch %.6f %.6f", game.m_offsetX, game.m_offsetY, game.m_widthRatio, game.m_heightRatio,
			game.m_offsetX_for_point, game.m_offsetY_for_point, game.m_reverseWidthRatio_for_point, game.m_reverseHeightRatio_for_point,
			GestureCalc.s_x_pixel_to_inch, GestureCalc.s_y_pixel_to_inch);
	}

	/** A wide screen fills its height and centres the width, a tall one the other way; touches map back and swipe inches follow the DPI. */
	@Test
	public void resolutionKeepsTheGameArea()
	{
		GameApp game = new Device().app();
		assertEquals("draw 0.00 33.10 0.9310 0.9310 point 0.00 33.10 1.0741 1.0741 inch 0.003879 0.003879", areas(game));
		GameApp.X_DPI = GameApp.Y_DPI = 160;
		game.SetResolution(1200, 1600);
		assertEquals("draw 116.67 0.00 1.6667 1.6667 point 116.67 0.00 0.6000 0.6000 inch 0.010417 0.010417", areas(game));
		game.SetResolution(1080, 1920);
		assertEquals("draw 0.00 66.21 1.8621 1.8621 point 0.00 66.21 0.5370 0.5370 inch 0.011638 0.011638", areas(game));
	}

	/** Player n (p_n+1) unlocks once, when the total reaches 5, 30, 80 ... 2800 for 1 to 13, then 3000 up by 200 to 5600. */
	@Test
	public void playersUnlockByTotalScore()
	{
		Device d = new Device();
		d.wait(0.1f);
		GameMode game = d.app().m_gameMode;
		int[] points = { 0, 5, 30, 80, 180, 380, 680, 1000, 1300, 1600, 1900, 2200, 2500, 2800 };
		for(int player = 1; player < 28; ++player)
		{
			int point = player < points.length ? points[player] : 3000 + 200 * (player - 14);
			String id = "p_" + (player + 1);
			game.check_player_unlock_achievement(point - 1);
			assertFalse(id, game.is_unlocked_player_item_id(id));
			game.check_player_unlock_achievement(point);
			assertTrue(id, game.is_unlocked_player_item_id(id) && game.get_new_frog_unlocked());
			game.check_player_unlock_achievement(point);
			assertFalse(id, game.get_new_frog_unlocked());
		}
	}

	/** A hop in progress keeps at most two more moves waiting; a hop past the screen's edge is refused. */
	@Test
	public void moveQueueKeepsTwoAndStaysOnScreen()
	{
		Device d = play();
		Point2 frog = d.app().m_gameMode.m_obj_mgr.get_player_pos();
		for(int i = 0; i < 4; ++i)
			flick(d, -150, 0);
		d.wait(1f);
		assertEquals(290 - 3 * HOP, frog.x, 0.01f);
		flick(d, -150, 0);
		d.wait(0.4f);
		flick(d, -150, 0);
		d.wait(0.4f);
		assertEquals(290 - 4 * HOP, frog.x, 0.01f);
		assertEquals(Player.ms_player_y_pos, frog.y, 0.01f);
	}

	static Point2 restart_beside(Device d)
	{
		GameMode game = d.app().m_gameMode;
		game.StartGame();
		flick(d, 150, 0);
		d.wait(0.4f);
		assertFalse(game.m_obj_mgr.is_player_dead());
		return game.m_obj_mgr.get_player_pos();
	}

	/** Cars, fast cars, trains, walls and water each kill and count their own death; falling off the screen's bottom kills; game over follows. */
	@Test
	public void killersEndThePlay()
	{
		Device d = play();
		GameMode game = d.app().m_gameMode;
		for(OBJ_TYPE killer : new OBJ_TYPE[] { OBJ_TYPE.OBJ_TYPE_CAR_TO_LEFT, OBJ_TYPE.OBJ_TYPE_FAST_CAR_TO_RIGHT, OBJ_TYPE.OBJ_TYPE_TRAIN, OBJ_TYPE.OBJ_TYPE_CABINET_WALL })
		{
			Point2 frog = restart_beside(d);
			game.AddObject(killer).SetPos(frog.x, frog.y);
			d.wait(0.1f);
			assertTrue(killer.name(), game.m_obj_mgr.is_player_dead());
		}
		Point2 frog = restart_beside(d);
		game.AddObject(OBJ_TYPE.OBJ_TYPE_LEFT_LOG_MAKER).SetPos(870, frog.y + HOP);
		game.m_obj_mgr.m_addGameObjList.removeIf(log -> log.GetObjType() == OBJ_TYPE.OBJ_TYPE_LOG_TO_LEFT);
		flick(d, 0, 150);
		d.wait(0.4f);
		assertTrue(game.m_obj_mgr.is_player_dead());
		GameState deaths = game.m_game_state;
		assertEquals("1 1 1 1 1", deaths.get_dead_by_slowcar_count() + " " + deaths.get_dead_by_fastcar_count() + " " + deaths.get_dead_by_train_count()
			+ " " + deaths.get_dead_by_wall_count() + " " + deaths.get_dead_by_water_count());

		restart_beside(d);
		for(int i = 0; i < 5; ++i)
		{
			flick(d, 0, 150);
			d.wait(0.3f);
		}
		assertTrue(game.m_obj_mgr.is_player_dead());
		d.wait(1.3f);
		assertEquals("menu GAME_OVER", d.where());
	}

	/** The first row ahead of the start is cars, fast cars, a cabinet or logs, never a train; a log row near a still one moves at least 40 faster, never backwards. */
	@Test
	public void obstacleRowsKeepTheirKindsAndSpeeds()
	{
		Device d = play();
		GameMode game = d.app().m_gameMode;
		int cabinets = 0;
		for(int seed = 0; seed < 12; ++seed)
		{
			d.app().reset_random_by_seed(seed * 99991); // small seeds give nearly the same first draw
			game.StartGame();
			d.wait(0.1f);
			for(GameObject row : game.m_obj_mgr.m_gameObjMap.keySet())
				if(row.GetPos().y == 8 * ObstacleGenerator.ms_gab + ObstacleGenerator.ms_gab / 2)
				{
					assertFalse("seed " + seed, row.GetObjType() == OBJ_TYPE.OBJ_TYPE_TRAIN_MAKER);
					cabinets += row.GetObjType() == OBJ_TYPE.OBJ_TYPE_CABINET_MAKER ? 1 : 0;
				}
		}
		assertTrue(cabinets > 0);
		for(int i = 0; i < 12; ++i)
		{
			LeftLogMaker.ms_last_delta_speed = 0;
			GameObject logs = game.AddObject(OBJ_TYPE.OBJ_TYPE_LEFT_LOG_MAKER);
			logs.SetPos(870, Player.ms_player_y_pos);
			assertTrue(((LeftLogMaker)logs).get_slide_speed() <= -70);
		}
	}
}
