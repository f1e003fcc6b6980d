/*
 * Wraps a single change-name button in a node that plays a one-shot move animation as soon as the
 * group is built. While that animation runs, draw puts it into the shared UIView.ms_mod so the
 * child is drawn under it. update drops the animation once it reports finished, and from then on
 * drawing goes straight to the children.
 */
package bit.melon.road_frog.ui.result_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.core.UIView;
import bit.melon.road_frog.ui.core.modulator.Modulator;
import bit.melon.road_frog.ui.core.modulator.ModulatorMove;

public class UIAniGroupChangeNameButton extends UINode {


	final static float mod_ani_speed = 1.0f;
	
	ModulatorMove m_mod = null;

	UIAniGroupChangeNameButton() {
		m_size.Set(220, 70);
		// Centres the group across the 580-wide area: (580 - 220) * 0.5 = 180, and y = 960 - 70 -
		// 215 = 675.
		m_pos.Set((580 - m_size.x) * 0.5f, 960 - m_size.y - 215);

		add_child();

		do_show_ani();

	}

	void do_show_ani()
	{
		m_mod = new ModulatorMove(-300, 0, mod_ani_speed * 0.33f * 0.5f, true);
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
		add_child(new UIChangeNameButton());
	}
}
