/*
 * High score overlay that dims the screen, draws a framed panel with a title and the total score,
 * and hosts the score list and close button. One visibility flag gates update, draw and HitTest
 * together, so a hidden page neither draws nor takes touches. do_show_ani makes it visible and
 * starts a line-over modulator; do_hide_ani starts the reverse one, and update_modulator hides the
 * page when that one finishes. A static instance lets the close button reach it.
 */
package bit.melon.road_frog.ui.scoreboard;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.core.UIView;
import bit.melon.road_frog.ui.core.modulator.Modulator;
import bit.melon.road_frog.ui.core.modulator.ModulatorVertLineOver;

import lib.melon.util.Point2;
import lib.melon.util.string_util;

public class UIHighScorePage extends UINode
{
	static final float m_width=580;
	static final float m_height=960;
	/**
	 * Extra vertical offset added to the total score line.
	 */
	static final float add_height=65;
	
	private static UIHighScorePage ms_instance=null;
	
	StringDrawer_w m_title_text=new StringDrawer_w();
	StringDrawer_w m_total_score_text=new StringDrawer_w();
	Modulator m_mod=null;
	boolean m_visibility;
	TileBoxDrawer m_box;

	public UIHighScorePage()
	{
		ms_instance=this;
		m_visibility=true;
		
		m_size.Set(m_width, m_height);
		m_pos.Set(0, 0);
		
		// Panel from (65, 90) with size 450 by 745, inside the 580 wide page.
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_5"), new Point2(65, 90), new Point2(m_width-65*2, 810-65), 1.0f, 0xffffffff);
		add_child();
		
		InitTitleText();
		InitTotalScoreText();
	}
	
	public static UIHighScorePage get()
	{
		return ms_instance;
	}

	void add_child()
	{
		add_child( new UIScoreListBox() );
		add_child( new UIScoreBoxCloseButton());
	}

	private void InitTitleText()
	{
		m_title_text.set_w_font();
		m_title_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_title_text.CalcOffsetGab();
		m_title_text.SetScale(0.5f);
		m_title_text.set_draw_color(0xffffffff);
		m_title_text.SetText("High Scores");
		// Centre x 290 is half the page width; y works out to 107 because m_pos was set to (0, 0)
		// just before.
		m_title_text.SetPos(m_pos.x+290, m_pos.y+35+67+5);
	}

	private void InitTotalScoreText()
	{
		m_total_score_text.set_w_font();
		m_total_score_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_total_score_text.CalcOffsetGab();
		m_total_score_text.SetScale(0.4f);
		m_total_score_text.set_draw_color(0xffffffff);
		// Total score is read once here, so the text keeps the value from when the page was built.
		m_total_score_text.SetText("Total Score: "+string_util.long_to_string_with_comma(ms_gameMode.get_total_score()));
		final float gab=30;
		// y = (665-30)+65 = 700.
		m_total_score_text.SetPos(m_pos.x+290, m_pos.y+(665-gab)+add_height);
	}

	public void set_visibility(boolean visibility)
	{
		m_visibility=visibility;
	}
	
	public boolean is_visible()
	{
		return m_visibility;
	}

	@Override
	public boolean update(float delta)
	{
		if(!m_visibility)
			return false;
		
		update_modulator(delta);
		
		return super.update(delta);
	}
	
	void update_modulator(float delta)
	{
		if(m_mod!=null && m_mod.update(delta))
		{
			// Only a finished hide animation hides the page; a finished show animation just clears
			// m_mod.
			if(m_mod.is_hide_ani())
				set_visibility(false);
			m_mod=null;
		}
	}

	@Override
	public void draw(GameRenderer renderer)
	{
		if(!m_visibility)
			return;
		
		if(m_mod!=null)
		{
			// Installs this page's modulator for its own drawing and children, then restores the
			// previous one.
			Modulator m=UIView.ms_mod;
			UIView.ms_mod=m_mod;
			draw_this(renderer);
			UIView.ms_mod=m;
		}
		else
		{
			draw_this(renderer);
		}
	}

	void draw_this(GameRenderer renderer)
	{
		draw_background(renderer);
		draw_child(renderer);
	}

	void draw_background(GameRenderer renderer)
	{
		drawColor(renderer, 0x88000000);
		m_box.draw(renderer);
		m_title_text.draw(renderer);
		m_total_score_text.draw(renderer);
	}

	@Override
	public UIView HitTest(float x, float y)
	{
		// Returns null while hidden so no child of the page can be hit.
		if(!m_visibility)
			return null;
		
		return super.HitTest(x, y);
	}
	
	public void do_show_ani()
	{
		set_visibility(true);
		
		float max_high_vert_line = 0.2f;
		final float max_high_horz_line = 1.0f;
		float delay_pre = 0.33f;

		float left_x=m_pos.x;
		float center_y=m_pos.y+m_size.y*0.5f;
		
		// Centred at (290, 480); the show delay is 0.33 s against 0.2475 s for hiding.
		m_mod=new ModulatorVertLineOver(m_size.x*0.5f+left_x, center_y, 0.5f, max_high_horz_line, max_high_vert_line, max_high_horz_line, delay_pre, true);
	}

	/**
	 * Leaves the page visible; it goes invisible only when update_modulator sees this modulator
	 * finish.
	 */
	public void do_hide_ani()
	{
		float max_high_vert_line = 0.2f;
		final float max_high_horz_line = 1.0f;
		final float delay_pre = 0.2475f;

		float left_x=m_pos.x;
		float center_y=m_pos.y+m_size.y*0.5f;
		
		m_mod=new ModulatorVertLineOver(m_size.x*0.5f+left_x, center_y, 0.5f, max_high_horz_line, max_high_vert_line, max_high_horz_line, delay_pre, false);
	}
}
