/*
 * Rewarded video ad page: a full 580 by 960 node holding the game over text, the continue button
 * and the failed button, added in that order. It draws no background of its own.
 */
package bit.melon.road_frog.ui.rewarded_video_ad_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.result_page.UIGameOverText;

public class UIRewardVideoAdPage extends UINode
{
	/**
	 * Set by each constructor call, so get returns the latest page built, or null before any
	 * exists.
	 */
	private static UIRewardVideoAdPage ms_instance=null;
	
	public static UIRewardVideoAdPage get()
	{
		return ms_instance;
	}

	public UIRewardVideoAdPage()
	{
		ms_instance=this;
		m_pos.Set(0,0);
		m_size.Set(580,960);
		
		add_child();
	}

	void add_child()
	{
		add_child(new UIGameOverText());
		add_child(new UIContinueGameByRewardButton());
		add_child(new UIRewardFailedButton());
	}

	@Override
	public boolean update(float delta)
	{
		update_child(delta);
		
		return false;
	}

	@Override
	public void draw(GameRenderer renderer)
	{
		draw_background(renderer);
		draw_child(renderer);
	}

	void draw_background(GameRenderer renderer)
	{
	}
}
