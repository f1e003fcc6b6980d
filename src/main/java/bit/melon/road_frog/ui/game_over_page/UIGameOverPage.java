/*
 * Builds the full-screen 580 by 960 game-over node with the game-over text and the End Game
 * button. It also adds the watch-ad continue button unless the app reports that the game was
 * already continued by a reward. update only runs the children and always returns false.
 */
package bit.melon.road_frog.ui.game_over_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.result_page.UIGameOverText;

public class UIGameOverPage extends UINode {

	private static UIGameOverPage ms_instance = null; // singleton
	/**
	 * Returns the most recently constructed page, or null before any is built.
	 */
	public static UIGameOverPage get() { return ms_instance; }
	
	public UIGameOverPage()
	{
		ms_instance = this;
		
		m_pos.Set(0, 0);
		m_size.Set(580, 960);
		
		add_child();
	}
	
	void add_child()
	{
		add_child(new UIGameOverText());
		add_child(new UIEndGameButton());
		if(!ms_gameApp.is_game_continued_by_reward())
			add_child(new UIContinueGameWatchAdButton());
		
		// Cleared after the check, so the continue button is left out only for the page built
		// right after a reward continue.
		ms_gameApp.reset_flag_of_reward_continued();
	}
	
	// ------------------------------------------
	// update
	// ------------------------------------------
	/**
	 * update children
	 */
	public boolean update(float delta)
	{
		update_child(delta);
		
		return false;
	}
	
	// ------------------------------------------
	// draw
	// ------------------------------------------
	public void draw(GameRenderer canvas)
	{
		draw_background(canvas);
		draw_child(canvas);
	}
	
	void draw_background(GameRenderer canvas)
	{
		
	}
	
	
	
} // end of class
