package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;

/**
 * A check state flipped by each pointer down through OnClicked; it draws nothing itself, and
 * getButtonState reports the check.
 */
public class UICheckBox extends UIView {

	protected boolean m_check;

	public UICheckBox() {
		m_check = false;
	}

	public void set_check(boolean check) {
		m_check = check;
	}

	@Override
	public boolean update(float dt) {
		return false;
	}

	@Override
	public void draw(GameRenderer renderer) {
	}

	public boolean getButtonState() {
		return m_check;
	}

	public void OnClicked() {
		m_check = !m_check;
	}

	@Override
	public void on_point_down(float x, float y) {
		// Toggling on down means a press that drags off the box still changes the state.
		OnClicked();
	}

}
