/*
 * Robolectric tests that write the save file and the option file into the app's files directory,
 * run RoadFrogApp's load and save methods, and check what the app's in-memory GameSaveSlot and
 * GameOption hold afterward. The write_ints helper writes raw ints so a test can build a file with
 * exactly the layout or length it needs, including an empty one.
 */
package bit.melon.road_frog.game_state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bit.melon.road_frog.RoadFrogApp;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveDataTest
{
	final RoadFrogApp m_app = (RoadFrogApp)RuntimeEnvironment.getApplication();

	File file(String name)
	{
		return new File(m_app.getFilesDir(), name);
	}

	void write_ints(String name, int... values) throws IOException
	{
		try(DataOutputStream out = new DataOutputStream(new FileOutputStream(file(name))))
		{
			for(int value : values)
				out.writeInt(value);
		}
	}

	/** Totals, scores with names, unlocked and selected players and the name, saved by the save thread, load back whole. */
	@Test
	public void slotRoundTripsThroughItsFile() throws Exception
	{
		GameSaveSlot slot = new GameSaveSlot();
		// 5000000000 is above the int range, so getting it back shows the total score keeps all 64
		// bits through save and load.
		slot.set_total_score(5000000000L);
		slot.m_max_combo = 7;
		slot.m_dead_by_water_count = 3;
		slot.m_piui.add_item_id("p_5");
		slot.set_selected_char_item_id("p_5");
		slot.set_player_name("Ann");
		slot.add_new_score(42, "Ann");
		slot.add_new_score(9, "Bob");
		m_app.SaveGameSlot(slot);
		// SaveGameSlot writes in the background. Waiting for every thread named save_game_slot
		// makes sure the file is finished before LoadGameSaveData reads it.
		for(Thread thread : Thread.getAllStackTraces().keySet())
			if(thread.getName().equals("save_game_slot"))
				thread.join();
		// Resetting first means every value checked below must have come from the file, not from
		// memory.
		m_app.m_game_save_slot.reset_to_default();
		m_app.LoadGameSaveData();

		GameSaveSlot back = m_app.m_game_save_slot;
		assertFalse(m_app.is_no_save_file());
		// p_1 is in the list although only p_5 was added, so a new slot starts with p_1 unlocked.
		assertEquals("5000000000 7 3 [p_1, p_5] p_5 Ann", back.get_total_score() + " " + back.m_max_combo + " " + back.m_dead_by_water_count + " "
			+ back.m_piui.m_unlock_item_id_list.keySet() + " " + back.get_selected_char_item_id() + " " + back.get_player_name());
		// Only the first three entries are compared. The third was never set and shows the
		// defaults, score 0 and name player.
		assertEquals("[42, 9, 0] [Ann, Bob, player]", Arrays.toString(Arrays.copyOf(back.m_scores, 3)) + " " + Arrays.toString(Arrays.copyOf(back.m_score_names, 3)));
	}

	/** A missing file keeps the slot, an empty one resets it to default, a cut one keeps what was read before the cut. */
	@Test
	public void slotLoadErrorPaths() throws Exception
	{
		GameSaveSlot slot = m_app.m_game_save_slot;
		slot.set_total_score(9);
		// No file has been written yet, so the load keeps the total of 9 and reports that there is
		// no save file.
		m_app.LoadGameSaveData();
		assertEquals(9, slot.get_total_score());
		assertTrue(m_app.is_no_save_file());

		// Passing no values creates an empty file, which resets the slot to its defaults rather
		// than keeping it.
		write_ints("level_score.bin");
		m_app.LoadGameSaveData();
		assertEquals(0, slot.get_total_score());
		assertTrue(m_app.is_no_save_file());

		GameSaveSlot saved = new GameSaveSlot();
		saved.set_total_score(1234);
		saved.set_selected_char_item_id("p_3");
		saved.m_scores[0] = 99;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		saved.save(new DataOutputStream(bytes));
		// The test counts the score table as two 4-byte values plus 2 bytes per character of the
		// default name for each entry: 4+4+12 = 20 bytes each, times NUM_SCORES. Removing that
		// many bytes from the end leaves the file cut just before the table.
		int table = GameSaveSlot.NUM_SCORES * (4 + 4 + 2 * "player".length());
		Files.write(file("level_score.bin").toPath(), Arrays.copyOf(bytes.toByteArray(), bytes.size() - table));
		// Setting 7 just before the load means a 7 afterward shows the missing table was not read
		// and this value stayed.
		slot.m_scores[0] = 7;
		m_app.LoadGameSaveData();
		assertEquals(1234, slot.get_total_score());
		assertEquals("p_3", slot.get_selected_char_item_id());
		assertEquals(7, slot.m_scores[0]);
	}

	/** Options load back whole; revisions 2 and 3 skip their bgm ints to reach the run count. */
	@Test
	public void optionRoundTripsAndReadsOlderRevisions() throws Exception
	{
		GameOption option = m_app.m_game_option;
		option.set_enable_sound(false);
		option.m_run_count = 12;
		option.m_do_not_show_again = 1;
		m_app.SaveGameOption();
		option.reset_to_default();
		m_app.LoadGameOption();
		assertEquals("false 12 1", option.get_enable_sound() + " " + option.m_run_count + " " + option.m_do_not_show_again);

		// Revision 3 layout: version, sound flag, one bgm int that is skipped, run count,
		// do-not-show flag. This gives sound on, 7 runs and flag 0.
		write_ints("option.bin", 3, 1, 1, 7, 0);
		m_app.LoadGameOption();
		assertEquals("true 7 0", option.get_enable_sound() + " " + option.m_run_count + " " + option.m_do_not_show_again);

		// Revision 2 has two bgm ints to skip, so 8 is read as the run count.
		write_ints("option.bin", 2, 0, 1, 1, 8, 1);
		m_app.LoadGameOption();
		assertEquals("false 8 1", option.get_enable_sound() + " " + option.m_run_count + " " + option.m_do_not_show_again);
	}

	/** A missing or empty option file leaves the options as they were. */
	@Test
	public void optionLoadErrorPaths() throws Exception
	{
		m_app.m_game_option.m_run_count = 5;
		m_app.LoadGameOption();
		assertEquals(5, m_app.m_game_option.m_run_count);
		// Unlike the save slot, an empty option file keeps the current values instead of resetting
		// them.
		write_ints("option.bin");
		m_app.LoadGameOption();
		assertEquals(5, m_app.m_game_option.m_run_count);
	}
}
