/*
 * Animated container for the play-again button. The constructor adds the button and starts a move
 * modulator, and update advances the modulator each frame before the children update. draw applies
 * it through the static UIView.ms_mod until it finishes.
 */
package bit.melon.road_frog.ui.result_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.core.UIView;
import bit.melon.road_frog.ui.core.modulator.Modulator;
import bit.melon.road_frog.ui.core.modulator.ModulatorMove;

public class UIAniGroupPlayAgainButton extends UINode {


	final static float mod_ani_speed = 1.0f;
	
	ModulatorMove m_mod = null;

	UIAniGroupPlayAgainButton() {
		m_size.Set(270, 80);
		// x = (580 - 270) * 0.5 = 155 centres the 270-wide group; y = 960 - 80 - 105 = 775.
		m_pos.Set((580 - m_size.x) * 0.5f, 960 - m_size.y - 105);

		add_child();

		do_show_ani();

	}

	void do_show_ani()
	{
		// Speed factor is 1.0 * 0.33 * 0.5 = 0.165, the same as in the other animated groups.
		m_mod = new ModulatorMove(380, 0, mod_ani_speed * 0.33f * 0.5f, true);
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
		add_child(new UIPlayAgainButton());
	}
}
