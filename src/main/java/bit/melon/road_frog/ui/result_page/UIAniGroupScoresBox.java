/*
 * Shows the end-of-run score panel: a tiled box, text lines for max combo, score, best score, a
 * NEW marker and the player name, and a change-name button child that paints nothing. After the
 * drop-in modulator finishes and a short delay, update counts the displayed score up to the game
 * mode's current score. Once the count reaches the previous high score, the best line rises with
 * it. When counting completes, a further delay triggers UIPlayResultPage.on_make_ani_groups once,
 * then reveals NEW if the final score is positive and at least the previous high score.
 */
package bit.melon.road_frog.ui.result_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w_init;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.core.UIView;
import bit.melon.road_frog.ui.core.modulator.Modulator;
import bit.melon.road_frog.ui.core.modulator.ModulatorMove;

import lib.melon.util.Point2;

public class UIAniGroupScoresBox extends UINode {
	
	final static float mod_ani_speed = 1.0f;

	TileBoxDrawer m_box;
	StringDrawer_w_init m_max_combo_text = new StringDrawer_w_init();
	StringDrawer_w_init m_pre_score_text = new StringDrawer_w_init();
	StringDrawer_w_init m_new_text = new StringDrawer_w_init();
	StringDrawer_w_init m_new_text2 = new StringDrawer_w_init();
	StringDrawer_w_init m_pre_high_score_text = new StringDrawer_w_init();
	StringDrawer_w_init m_player_name_prefix_text = new StringDrawer_w_init();
	StringDrawer_w_init m_player_name_text = new StringDrawer_w_init();

	ModulatorMove m_mod = null;

	/**
	 * Vertical offset added to the box and to every text line, so the whole panel moves with this
	 * one value.
	 */
	float m_adj_y = 220.0f;

	final static float point_count_speed = 100.0f;
	int m_display_cur_score = 0;
	float m_accum_second = 0;
	float m_delay_make_second = 0;
	float m_count_delay_second = point_count_delay_second;
	final static float delay_second = 0.05f;
	final static float point_count_delay_second = 0.05f;
	/**
	 * Set once counting ends; it stops count_score for good and so guards the single call into the
	 * result page.
	 */
	boolean m_make_next_group = false;

	UIAniGroupScoresBox() {
		m_pos.Set(0, 0);
		m_size.Set(580, 960);

		add_child();

		init_box();
		InitText();

		m_display_cur_score = 0;
		m_accum_second = 0;
		m_delay_make_second = 0;

		m_count_delay_second = point_count_delay_second;
		m_make_next_group = false;

		do_show_ani();

	}

	void do_show_ani()
	{
		m_mod = new ModulatorMove(0, 600, mod_ani_speed * 0.33f * 0.5f, true);
	}

	void count_score(float delta)
	{
		// Counting waits for the slide-in modulator to be cleared and stops once the target has
		// been reached.
		if(m_make_next_group) return;
		if(m_mod != null) return;

		if(m_count_delay_second > 0)
		{
			m_count_delay_second -= delta;
			return;
		}

		// A zero score could never pass the end check below, because the display already equals
		// it; without this branch the next groups would never be made.
		if(ms_gameMode.GetCurScore() == 0)
		{
			m_make_next_group = true;
			m_delay_make_second = delay_second;
			return;
		}

		if(m_display_cur_score < ms_gameMode.GetCurScore())
		{
			m_accum_second += delta;
			// The shown value is accumulated time times 100 times the final score, so the target
			// is reached after 0.01 s whatever the score. For example, a score of 40 with 0.005 s
			// accumulated gives 0.005 * 100 * 40 = 20.
			m_display_cur_score = (int)(m_accum_second * point_count_speed * ms_gameMode.GetCurScore());
			if(m_display_cur_score >= ms_gameMode.GetCurScore())
			{
				m_display_cur_score = ms_gameMode.GetCurScore();
				m_make_next_group = true;
				m_delay_make_second = delay_second;
			}

			m_pre_score_text.SetText(Score_text + m_display_cur_score);

			// Once the running count catches the previous high score, the best line follows the
			// count instead of the old record.
			if(m_display_cur_score >= ms_gameMode.get_prev_high_score())
			{
				m_pre_high_score_text.SetText(Best_text + m_display_cur_score);
			}

		}
	}

	@Override
	public boolean update(float delta) {
		update_modulator(delta);

		count_score(delta);

		// m_delay_make_second only becomes positive when counting ends, so the block inside runs
		// on a single frame.
		if(m_delay_make_second > 0)
		{
			m_delay_make_second -= delta;
			if(m_delay_make_second <= 0)
			{
				UIPlayResultPage.get().on_make_ani_groups();
				// NEW needs a positive score, so a zero score never shows it, even when the
				// previous high score is also zero.
				if(m_display_cur_score > 0)
				{
					if(m_display_cur_score >= ms_gameMode.get_prev_high_score())
					{
						m_new_text.SetText(New_text);
						m_new_text2.SetText(New_text);
					}
				}
			}
		}

		return super.update(delta);
	}

	void update_modulator(float delta) {
		if(m_mod != null) {
			if(m_mod.update(delta))
			{
				m_mod.is_hide_ani();
				m_mod = null;
			}
		}
	}

	@Override
	public void draw(GameRenderer renderer) {
		if(m_mod != null) {
			Modulator org = UIView.ms_mod;
			UIView.ms_mod = m_mod;

			draw_this(renderer);

			UIView.ms_mod = org;

		}
		else draw_this(renderer);
	}

	void draw_this(GameRenderer renderer) {
		draw_background(renderer);
		draw_child(renderer);
	}
	
	public void draw_background(GameRenderer renderer) {
		m_box.draw(renderer);
		m_max_combo_text.draw(renderer);
		m_pre_score_text.draw(renderer);
		// The white NEW copy sits 2 units right of and below the red one and is drawn first, so
		// the red text lies on top.
		m_new_text2.draw(renderer);
		m_new_text.draw(renderer);
		m_pre_high_score_text.draw(renderer);
		m_player_name_prefix_text.draw(renderer);
		m_player_name_text.draw(renderer);
	}

	void add_child() {
		add_child(new UIHiddenChangeNameButton());
	}

	void init_box() {

		// With m_adj_y = 220 the box starts at (90, 395) and spans 400 by 230.
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_14"), 
				new Point2(90, m_adj_y + 175), new Point2(400, 230));
	}

	final static String MaxCombo_text = "Max Combo:";
	final static String Score_text = "Score:";
	final static String Best_text = "Best:";
	final static String New_text = "NEW";
	final static String Name_text = "Name:";
	void InitText() {
		// Lines are placed relative to the panel's horizontal centre, m_pos.x + m_size.x * 0.5f =
		// 290; the score line starts as "Score:0" and is rewritten while counting.
		m_max_combo_text.init(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT, StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER, 0.5f, 0xFFFFFFCC, MaxCombo_text + ms_gameMode.get_cur_game_max_combo(), m_pos.x + m_size.x * 0.5f - 173 + 3, m_adj_y + 215);
		m_pre_score_text.init(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT, StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER, 0.5f, 0xFFFFFFFF, Score_text + 0, m_pos.x + m_size.x * 0.5f + 45 - 133 + 2, m_adj_y + 260);

		m_pre_high_score_text.init(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT, StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER, 0.5f, 0xFFCCFFFF, Best_text + ms_gameMode.get_prev_high_score(), m_pos.x + m_size.x * 0.5f + 45 - 110, m_adj_y + 305);

		m_new_text.init(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT, StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER, 0.5f, 0xFFFF0000, "", m_pos.x + m_size.x * 0.5f + 45 - 260 + 68 + 10, m_adj_y + 304);
		m_new_text2.init(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT, StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER, 0.5f, 0xFFFFFFFF, "", m_pos.x + m_size.x * 0.5f + 45 - 260 + 68 + 10 + 2, m_adj_y + 306);

		// The prefix is right-aligned at x = 220 and the name left-aligned at x = 225, both at y =
		// 585, leaving a 5-unit gap between them.
		m_player_name_prefix_text.init(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_RIGHT, StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER, 0.4f, 0xFFFFFFFF, Name_text, m_pos.x + m_size.x * 0.5f - 35 - 5 - 30, m_adj_y + 365);
		m_player_name_text.init(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT, StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER, 0.4f, 0xFFFFEA00, ms_gameMode.get_player_name(), m_pos.x + m_size.x * 0.5f - 35 - 30, m_adj_y + 365);
	}
}
