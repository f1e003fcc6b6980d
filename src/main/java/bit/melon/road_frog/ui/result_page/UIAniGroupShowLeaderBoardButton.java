/*
 * Slides the leaderboard button in with a move modulator that starts at construction and is
 * discarded once it reports done. During the animation, draw puts the modulator into the shared
 * UIView.ms_mod and draws the child. It then restores the previous modulator, so nodes drawn later
 * are unaffected.
 */
package bit.melon.road_frog.ui.result_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.core.UIView;
import bit.melon.road_frog.ui.core.modulator.Modulator;
import bit.melon.road_frog.ui.core.modulator.ModulatorMove;

public class UIAniGroupShowLeaderBoardButton extends UINode {


	final static float mod_ani_speed = 1.0f;
	
	ModulatorMove m_mod = null;

	UIAniGroupShowLeaderBoardButton() {
		m_size.Set(240, 70);
		// Bottom-right corner with a 10-unit margin: x = 580 - 240 - 10 = 330, y = 960 - 70 - 10 =
		// 880.
		m_pos.Set(580 - m_size.x - 10, 960 - m_size.y - 10);

		add_child();

		do_show_ani();

	}

	void do_show_ani()
	{
		m_mod = new ModulatorMove(290, 0, mod_ani_speed * 0.33f * 0.5f, true);
	}

	@Override
	public boolean update(float delta) {
		update_modulator(delta);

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
		draw_child(renderer);
	}

	void add_child() {
		add_child(new UIShowLeaderBoardButton());
	}
}
