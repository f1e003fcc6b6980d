/*
 * A single tile-box button that grows outward by up to 5 units on each side while pressed and
 * shrinks back after release. update drives the growth and draw applies it. The pointer handlers
 * mirror the two-box button: pressed on down, tracked by hit test on move, and OnClicked is called
 * only on a release inside the hit area.
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;

public class UIBoxButton extends UIView {

	protected TileBoxDrawer m_box;
	protected boolean m_pressed;
	float m_press_add;
	protected static final float ms_press_add_max = 5;

	public UIBoxButton(){

		m_press_add = 0;
		set_attr();

	}

	/**
	 * Skips set_attr, so m_box is unset until set_attr is called; draw and set_color both need it.
	 */
	public UIBoxButton(UINode node) {

		m_press_add = 0;

	}

	public void set_attr() {

		m_size.Set(106,98);
		m_pos.Set(0,0);

		// Corners are 18x17, sliced from a 53x49 image.
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_3"),m_pos,m_size,18,17,53,49,1,0xffffffff);

	}

	public void set_color(int color) {

		m_box.set_color(color);

	}

	@Override
	public boolean update(float _dt) {
		if(m_pressed) {
			m_press_add += _dt * ms_press_add_max * 20;
			if(m_press_add > ms_press_add_max)
				m_press_add = ms_press_add_max;
		} else {
			// The shrink runs only while growth remains, then clamps at 0; at 100 units per
			// second, full shrink takes 0.05 s.
			if(m_press_add>0){
				m_press_add -= _dt * ms_press_add_max * 20;
				if(m_press_add<0)
					m_press_add=0;
			}
		}

		return false;
	}

	@Override
	public void draw(GameRenderer renderer) {
		// The same box is drawn in both states, and only its expansion differs.
		m_box.set_pos_size(m_pos.x - m_press_add, m_pos.y - m_press_add, m_size.x + m_press_add * 2, m_size.y + m_press_add * 2);
		m_box.draw(renderer);
	}

	public boolean getButtonState() {
		return m_pressed;
	}

	@Override
	public void on_point_down(float x, float y) {
		m_pressed = true;
	}

	@Override
	public void on_point_move(float x, float y) {
		m_pressed = (HitTest(x, y) != null);
	}

	@Override
	public void on_point_up(float x, float y) {
		m_pressed = false;
		if(HitTest(x,y) != null) {
			OnClicked();
		}
	}

	public void OnClicked() {
	}

}
