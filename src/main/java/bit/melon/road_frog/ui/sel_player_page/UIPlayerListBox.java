/*
 * The scrollable list box of player items, 395x570 and centred horizontally in the 580-wide page,
 * with a "box_9" tiled background. add_slots builds one UIPlayerItemSlot per entry in
 * PlayerListItemInfoes. It then sets the starting scroll offset so the row holding the selected
 * item sits at the top, as far as the scroll range allows.
 */
package bit.melon.road_frog.ui.sel_player_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.game_state.PlayerListItemInfoes;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIListBox;

public class UIPlayerListBox extends UIListBox
{

	TileBoxDrawer m_box;
	final static float m_height = 570.0f;
	final static float m_width  = 395.0f;

	@Override
	protected void set_pos_size()
	{
		m_size.Set(m_width, m_height);
		// (580 - 395) / 2 = 92.5, which centres the list in the page width.
		float x = (580.0f - m_size.x) / 2.0f;
		float y = 155.0f;
		m_pos.Set(x, y);

		BitmapMgrCore.ClipTexture clip_tex = ms_bitmap_mgr.get_clip_bitmap("box_9");
		// The background box is built here because it uses the position and size just set.
		m_box = new TileBoxDrawer(clip_tex, m_pos, m_size, 1.0f, 0xffffffff);
	}

	@Override
	protected void init_basic_attr()
	{
		m_slot_height = 120.0f;
		// (570 - 10) / 120 gives about 4.67 visible slots.
		m_num_visible_item = (m_size.y - 10.0f) / m_slot_height;
		m_scroll_back_speed = 50.0f;
		m_accel_scroll_back_speed = 100.0f;
		m_scroll_back_accel_factor = 10.0f;
		m_min_scroll_speed = 1.0f;
		m_max_scroll_speed = 10000.0f;
		m_scroll_accel_by_friction = 2500.0f;
		m_over_scroll_thumb_scale = 4.0f;
	}

	@Override
	protected void add_slots()
	{
		m_num_item = PlayerListItemInfoes.get().get_num_player_item();
		int selected_item_index=0;
		for (int i = 0; i < m_num_item; ++i)
		{
			UIPlayerItemSlot slot = new UIPlayerItemSlot(this, i);
			// If no slot reports itself selected, the index stays 0 and the list starts at the
			// top.
			if (slot.get_selected()) selected_item_index=i;
			add_child(slot);
		}
		// scroll so the selected slot is at the top, clamped to the scroll range
		m_offset_y=- selected_item_index*m_slot_height;
		float max_scroll = get_max_scroll();
		// Offsets grow more negative as the list scrolls down; for example, selecting index 5
		// gives -600, which is raised to max_scroll if that is, say, -400.
		if (m_offset_y < max_scroll) m_offset_y = max_scroll;
	}

	@Override
	public void draw_background(GameRenderer a_renderer)
	{
		m_box.draw(a_renderer);
	}

}
