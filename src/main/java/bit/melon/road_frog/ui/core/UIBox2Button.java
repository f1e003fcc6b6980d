/*
 * A button drawn as a tile box that swaps texture with its state: pressed shows box_11 and
 * released shows box_3. update animates m_press_add toward 5 while pressed and back toward 0 when
 * released, and draw grows the box outward by that amount on every side. Pointer handlers set
 * m_pressed, and releasing inside the hit area calls the OnClicked hook.
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;

public class UIBox2Button extends UIView {

	/**
	 * m_box1 is drawn while pressed and m_box2 while released; both are created only in set_attr.
	 */
	protected TileBoxDrawer m_box1,m_box2;
	protected boolean m_pressed;
	float m_press_add;
	static final float ms_press_add_max = 5;

	public UIBox2Button(){

		m_press_add = 0;
		set_attr();

	}

	/**
	 * This constructor does not call set_attr, so both boxes stay unset until set_attr runs, and
	 * draw needs them.
	 */
	public UIBox2Button(UINode node) {

		m_press_add = 0;

	}

	public void set_attr() {

		m_size.Set(200,80);
		m_pos.Set(0,0);

		// Both boxes use 18x17 corners sliced from a 53x49 image.
		m_box1 = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_11"),m_pos,m_size,18,17,53,49,1,0xffffffff);
		m_box2 = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_3"),m_pos,m_size,18,17,53,49,1,0xffffffff);

	}

	@Override
	public boolean update(float _dt) {
		if(m_pressed) {
			// The rate is 5*20 = 100 units per second, so the full 5-unit growth takes 0.05 s
			// either way.
			m_press_add += _dt * ms_press_add_max * 20;
			if(m_press_add > ms_press_add_max)
				m_press_add = ms_press_add_max;
		} else {
			m_press_add -= _dt * ms_press_add_max * 20;
			if(m_press_add < 0)
				m_press_add = 0;
		}

		return false;
	}

	@Override
	public void draw(GameRenderer renderer) {
		if (m_pressed) {
			// Moving the origin back by m_press_add and adding twice that to the size grows the
			// box evenly around its center.
			m_box1.set_pos_size(m_pos.x - m_press_add, m_pos.y - m_press_add, m_size.x + m_press_add * 2, m_size.y + m_press_add * 2);
			m_box1.draw(renderer);
		} else {
			m_box2.set_pos_size(m_pos.x - m_press_add, m_pos.y - m_press_add, m_size.x + m_press_add * 2, m_size.y + m_press_add * 2);
			m_box2.draw(renderer);
		}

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
		// While dragging, the button counts as pressed only when the pointer is over it.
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
