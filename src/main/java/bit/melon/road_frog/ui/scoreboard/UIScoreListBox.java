/*
 * Scrollable list box that holds one UIScoreItem per saved score, with scroll speeds tuned in
 * init_basic_attr, and draws a tile box behind the items.
 */
package bit.melon.road_frog.ui.scoreboard;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.game_state.GameSaveSlot;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIListBox;

public class UIScoreListBox extends UIListBox
{
	static final float m_width = 395;
	static final float m_height = 530;
	TileBoxDrawer m_box;
	
	@Override
	protected void set_pos_size()
	{
		m_size.Set(m_width, m_height);
		// x = (580-395)/2 = 92.5 centres the list; y 155 places it under the title.
		m_pos.Set((580-m_size.x)*0.5f, 155);
		
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_9"), m_pos, m_size, 1.0f, 0xffffffff);
	}

	@Override
	protected void init_basic_attr()
	{
		m_slot_height = 65;
		// Eight 65 tall slots take 520 of the 530 high box.
		m_num_visible_item = 8;
		m_scroll_back_speed = 50;
		m_accel_scroll_back_speed = 100;
		m_scroll_back_accel_factor = 10.0f;
		m_min_scroll_speed = 1;
		m_max_scroll_speed = 10000;
		m_scroll_accel_by_friction = 2500;
		m_over_scroll_thumb_scale = 4;
	}
	
	@Override
	protected void add_slots()
	{
		// Indices run 0 to NUM_SCORES-1, matching the save slot entries each item reads.
		m_num_item = GameSaveSlot.NUM_SCORES;
		for(int i=0;i<m_num_item;i++)
			add_child(new UIScoreItem(this, i));
	}
    
	@Override
	public void draw_background(GameRenderer renderer)
	{
		m_box.draw(renderer);
	}
}
