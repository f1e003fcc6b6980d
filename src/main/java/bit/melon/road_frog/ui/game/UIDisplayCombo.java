/*
 * Shows the latest combo count for three seconds after each new combo. The number pops in at scale
 * 1.176 and shrinks back to 0.84 during update. set_new_combo starts the display, update runs the
 * timer down and shrinks the scale, and draw shows the number only while time remains. HitTest
 * returns null, so the display never takes touches.
 */
package bit.melon.road_frog.ui.game;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.NumberDrawer;
import bit.melon.road_frog.ui.core.NumberDrawer_b;
import bit.melon.road_frog.ui.core.UIView;

import lib.melon.util.Point2;

public class UIDisplayCombo extends UIView
{

	static final float s_display_cool_time = 3.0f;
	
	static final float s_min_text_scale = 0.84f;
	static final int s_text_color = 0xffffff33;
	
	Point2 m_pos = new Point2(89.9f, 200f);
	NumberDrawer_b m_number_drawer = new NumberDrawer_b();
	float m_text_scale = s_min_text_scale;
	float m_display_cool_time = 0;
	int m_max_combo = 0;
	
	public UIDisplayCombo()
	{

		InitTextDrawer();
	}
	
	private void InitTextDrawer()
	{
		
		m_number_drawer.set_b_font();
		m_number_drawer.SetAlignType(NumberDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_number_drawer.SetVertAlignType(NumberDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_number_drawer.SetPos(m_pos.x, m_pos.y);
		m_number_drawer.CalcOffsetGab();
		m_number_drawer.SetScale(s_min_text_scale);
		m_number_drawer.set_draw_color(s_text_color);
	}

	@Override
	public boolean update(float p_delta_second)
	{
		if(m_text_scale > s_min_text_scale){
			// The scale falls by 1 per second, so the pop from 1.176 to 0.84 (a gap of 0.336)
			// lasts about 0.34 seconds.
			m_text_scale -= p_delta_second;
			if(m_text_scale<s_min_text_scale)
				m_text_scale = s_min_text_scale;
			m_number_drawer.SetScale(m_text_scale);
		}
		
		// The timer may go slightly below zero; draw only checks that it is still above zero.
		if(m_display_cool_time > 0)
			m_display_cool_time -= p_delta_second;
		
		return (false);
	}
	
	@Override
	public void draw(GameRenderer p_renderer)
	{
		if(m_display_cool_time > 0)
			m_number_drawer.draw(p_renderer);	
	}
	
	public void set_new_combo(int p_score)
	{
		
		// Zero and negative combos are ignored, so they neither show nor reset the display.
		if (p_score < 1)
			return;
		
		// This keeps the highest combo passed in so far.
		if(p_score > m_max_combo)
			m_max_combo = p_score;
		
		m_text_scale = 1.176f;
		m_number_drawer.SetScale(m_text_scale);

		m_number_drawer.SetNumber(p_score);
		m_display_cool_time = s_display_cool_time;
		play_combo_sound();
		m_display_cool_time = s_display_cool_time;
	}

	@Override
	public UIView HitTest(float p_x, float p_y)
	{
		return (null);
	}
	
	void play_combo_sound(){
		
	}

}
