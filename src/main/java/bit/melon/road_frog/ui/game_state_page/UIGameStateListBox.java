package bit.melon.road_frog.ui.game_state_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.game_state.GameSaveStateItemInfoes;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIListBox;
import bit.melon.road_frog.ui.core.UIScrollbar;

public class UIGameStateListBox extends UIListBox {

	//////////////////////// constants ////////////////////////
	// ------------------------------------------
	// size
	// ------------------------------------------
	static final float m_height = 595;
	/**
	 * The box is 415 x 595 and is centred horizontally at x = 82.5, spanning y from 145 to 740.
	 */
	static final float m_width = 415;

	//////////////////////// private variables ////////////////////////
	// ------------------------------------------
	// private variables
	// ------------------------------------------
	TileBoxDrawer m_box; // box background

	//////////////////////// methods ////////////////////////
	@Override
	protected void set_pos_size() {
		m_size.Set(m_width, m_height);
		m_pos.Set((580 - m_size.x) * 0.5f, 145);
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_9"), m_pos, m_size, 
				1.0f, 0xffffFFFF);
	}

	@Override
	protected void init_basic_attr() {
		// Slot height 65 against a row height of 62 leaves 3 between rows.
		m_slot_height = 65;
		// (595 - 7.5) / 65 is about 9.04. The field is floating-point, so the fraction is kept.
		m_num_visible_item = (m_size.y - UIGameStateItem.s_slot_gab_y) / m_slot_height;
		m_scroll_back_speed = 50; // over-scroll back restore speed
		m_accel_scroll_back_speed = 100; // initial over-scroll back restore speed
		m_scroll_back_accel_factor = 10; // over-scroll back restore acceleration factor
		m_min_scroll_speed = 1; // during scroll - finish scroll if speed is under this value
		m_max_scroll_speed = 10000; // maximum scroll speed
		m_scroll_accel_by_friction = 2500; // friction acceleration
		m_over_scroll_thumb_scale = 4; // scroll down elastic thumb scale
	}


	@Override
	protected void add_slots() {
		// Refreshed before reading the count. Each row reads its own item while it is constructed.
		GameSaveStateItemInfoes.get().refresh();
		m_num_item = GameSaveStateItemInfoes.get().get_num_item();
		for(int i=0;i<m_num_item;i++)
		{
			add_child(new UIGameStateItem(this, i));
		}

	}

	@Override
	protected void add_scrollbar() {
		// add scrollbar instance
		UIScrollbar scroll_bar = new UIScrollbar(this);
		// set attribute
		scroll_bar.set_thum_color(0xff10a6f4);
		// append to children list
		add_child(scroll_bar);
	}

	@Override
	public void draw_background(GameRenderer canvas) {
		m_box.draw(canvas);
	}


} // end of class
