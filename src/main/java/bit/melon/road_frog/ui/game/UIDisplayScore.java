/*
 * Shows the current score, with a "Best N" line and its shadow above it. Each update polls the
 * game mode for the score. A rise in score pops the number larger, after which it shrinks back. A
 * score above the best also updates both best strings. The best starts from the previous high
 * score, so it climbs live during a record run.
 */
package bit.melon.road_frog.ui.game;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.NumberDrawer;
import bit.melon.road_frog.ui.core.NumberDrawer_b;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.UIView;

public class UIDisplayScore extends UIView
{

	static final String Best_text = "Best ";

	/**
	 * This is the resting scale; update shrinks the number back to it after each pop.
	 */
	static final float s_min_text_scale = 1.0919999f;	// 게임 점수 text 창
	/**
	 * The best line sits 70 above the score, at y 130.
	 */
	static final float s_best_score_offset_y = -70f;
	
	NumberDrawer_b m_number_drawer = new NumberDrawer_b();
	StringDrawer_w m_best_text = new StringDrawer_w();
	StringDrawer_w m_best_text_bg = new StringDrawer_w();
	int m_best_score;

	float m_text_scale = s_min_text_scale;
	int m_score = 0;

	public UIDisplayScore()
	{
		m_pos.Set(290f, 200f);
		// The best starts at the stored previous high score and is raised in update once the
		// current score passes it.
		m_best_score = ms_gameMode.get_prev_high_score();

		InitTextDrawer();
		init_top_text();
	}

	private void InitTextDrawer()
	{

		m_number_drawer.set_b_font();
		m_number_drawer.SetAlignType(NumberDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_number_drawer.SetVertAlignType(NumberDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_number_drawer.SetPos(m_pos.x, m_pos.y);
		m_number_drawer.CalcOffsetGab();
		m_number_drawer.SetScale(s_min_text_scale);
		m_number_drawer.set_draw_color(-1);
		m_number_drawer.SetNumber(m_score);
	}
	
	private void init_top_text(){
		
		m_best_text.set_w_font();
		m_best_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_best_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_best_text.CalcOffsetGab();
		m_best_text.SetScale(0.5f);
		m_best_text.set_draw_color(-1);
		m_best_text.SetPos(m_pos.x, m_pos.y + s_best_score_offset_y);
		m_best_text.SetText(Best_text + m_best_score);
		
		m_best_text_bg.set_w_font();
		m_best_text_bg.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_best_text_bg.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_best_text_bg.CalcOffsetGab();
		m_best_text_bg.SetScale(0.5f);
		m_best_text_bg.set_draw_color(0xff000000);
		// The black copy is offset by 1.2 in both axes to form a drop shadow; draw renders it
		// before the white text.
		m_best_text_bg.SetPos(m_pos.x + 1.2f, m_pos.y + 1.2f + s_best_score_offset_y);
		m_best_text_bg.SetText(Best_text + m_best_score);
	}

	@Override
	public boolean update(float p_delta_second)
	{
		if (m_text_scale > s_min_text_scale)
		{
			// The scale falls by 1/1.6 per second, so a pop from 1.365 back to 1.092 (a gap of
			// 0.273) takes about 0.44 seconds.
			m_text_scale -= p_delta_second * 1.0f / 1.6f;
			if (m_text_scale < s_min_text_scale)
			{
				m_text_scale = s_min_text_scale;
			}
			m_number_drawer.SetScale(m_text_scale);
		}

		int score = ms_gameMode.GetCurScore();

		// The shrink runs before this check, so the frame in which the score rises shows the full
		// pop scale. A falling score, such as after a reset, takes the new value without a pop.
		if (score > m_score)
		{
			m_text_scale = 1.3649999f;
			m_number_drawer.SetScale(m_text_scale);
			
			// Both strings are rebuilt together so the shadow always matches the text.
			if(score > m_best_score){
				m_best_score = score;
				m_best_text.SetText(Best_text + m_best_score);
				m_best_text_bg.SetText(Best_text + m_best_score);
			}
			
		}

		// The score is stored even when it drops, so the next rise is measured from the new value.
		m_score = score;
		m_number_drawer.SetNumber(score);

		return (false);
	}

	@Override
	public void draw(GameRenderer p_renderer)
	{
		m_number_drawer.draw(p_renderer);
		m_best_text_bg.draw(p_renderer);
		m_best_text.draw(p_renderer);
	}

	@Override
	public UIView HitTest(float p_x, float p_y)
	{
		return (null);
	}

}
