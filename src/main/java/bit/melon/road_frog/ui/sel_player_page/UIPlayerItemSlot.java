/*
 * One row of the player-selection list: a tinted box, the item's image or a lock icon, its title
 * and description, plus a child button. The constructor looks up the item info at m_index in
 * PlayerListItemInfoes, prepares both text drawers and scales the item and lock bitmaps to a 46x46
 * area, then adds the button and calls refresh. refresh compares the game mode's selected and
 * unlocked ids with this item's id to pick the box tint and description colour, then refreshes the
 * child. When the row sticks out past the list's top or bottom edge, every drawing call switches
 * to a variant clipped to the list's vertical bounds.
 */
package bit.melon.road_frog.ui.sel_player_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.game_state.PlayerListItemInfoes;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w_vert_clip;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.TileBoxDrawer_vert_clip;
import bit.melon.road_frog.ui.core.UIContainerBox;
import bit.melon.road_frog.ui.core.UIListItem;

public class UIPlayerItemSlot extends UIListItem

{
	/**
	 * Target on-screen size of the item image; the zoom factors are this size divided by the
	 * bitmap's own size.
	 */
	static final float ms_item_height = 46.0f;
	static final float ms_item_width  = 46.0f;
	static final float s_slot_gab_y   = 10.0f;

	TileBoxDrawer m_box_normal;
	TileBoxDrawer m_box_selected;

	/**
	 * Both text drawers clip vertically to the parent list's top and bottom, set in the
	 * InitTextDrawer methods.
	 */
	StringDrawer_w_vert_clip m_title = new StringDrawer_w_vert_clip();
	StringDrawer_w_vert_clip m_desc  = new StringDrawer_w_vert_clip();
	/**
	 * Set only by refresh, from the game mode's unlock state for this item's id.
	 */
	boolean              m_unlocked_item = false;
	boolean              m_selected      = false;
	BitmapMgrCore.ClipTexture m_item_clip_bitmap;
	/**
	 * Example: a 92-pixel-wide bitmap at index 14 gives 46 / 92 * 0.85 = 0.425.
	 */
	float                m_zoom_x;
	float                m_zoom_y;
	BitmapMgrCore.ClipTexture m_lock_item_bitmap;
	float                m_lock_zoom_x;
	float                m_lock_zoom_y;

	public UIPlayerItemSlot(UIContainerBox a_parent, int index)
	{
		super(a_parent, index);
		InitTextDrawer1();
		InitTextDrawer2();
		// Items at index 13 or lower fill the full 46x46 area; later ones are shrunk to 85%.
		float diameter=1.0f;
		if (index<=13) {
			diameter=1.0f;
		} else {
			diameter=0.85f;
		}
		m_item_clip_bitmap= ms_bitmap_mgr.get_clip_bitmap(
				PlayerListItemInfoes.get().get_player_item_info(m_index).get_clip_bitmap_name());
		m_zoom_x=ms_item_width/m_item_clip_bitmap.getWidth()*diameter;
		m_zoom_y=ms_item_height/m_item_clip_bitmap.getHeight()*diameter;
		m_lock_item_bitmap= ms_bitmap_mgr.get_clip_bitmap("lock_item");
		// The lock icon always fills the full 46x46 area, without the per-index shrink factor.
		m_lock_zoom_x=ms_item_width/m_lock_item_bitmap.getWidth();
		m_lock_zoom_y=ms_item_height/m_lock_item_bitmap.getHeight();
		// The button is added before refresh, whose last step, refresh_child, updates the
		// children.
		add_child();
		refresh();
	}

	protected void add_child()
	{
		// The button receives the parent list's top and bottom as its vertical clip limits.
		add_child(new UIPlayerItemSlotButton(this, m_index,
				m_parent.m_pos.y,
				m_parent.m_pos.y +  m_parent.m_size.y));
	}


	@Override
	protected void init_basic_attr()
	{
		m_slot_gab_y = s_slot_gab_y;
		m_slot_gab_x = 12.0f;
	}

	@Override
	protected void set_pos_size()
	{
		// Example: index 2 with a 120-pixel slot height, the parent at y 155 and a gap of 10 gives
		// y = 240 + 155 + 10 = 405.
		m_pos.Set(m_parent.m_pos.x + m_slot_gab_x,
				m_index * m_parent.get_slot_height()
						      + m_parent.m_pos.y
						      + m_slot_gab_y);

		// A 110-pixel row plus the 10-pixel gap fills one 120-pixel slot of UIPlayerListBox.
		m_size.Set(366.0f, 110.0f);
	}

	@Override
	protected void set_box_attr()
	{
		// Both boxes use the same texture and differ only in tint; m_box starts as the normal box
		// until refresh runs.
		BitmapMgrCore.ClipTexture clip_tex = ms_bitmap_mgr.get_clip_bitmap("box_10");
		m_box_selected = new TileBoxDrawer_vert_clip(clip_tex,
				m_parent.m_pos.y, m_parent.m_pos.y +  m_parent.m_size.y,
				m_pos, m_size, 1.0f, 0xff13c8a0);

		clip_tex = ms_bitmap_mgr.get_clip_bitmap("box_10");
		m_box= m_box_normal = new TileBoxDrawer_vert_clip(clip_tex,
				m_parent.m_pos.y, m_parent.m_pos.y +  m_parent.m_size.y,
				m_pos, m_size, 1.0f, 0xffbed7e7);
	}

	@Override
	protected void draw_item_explanation(GameRenderer a_renderer)
	{
		boolean b_clipping = false;

		// Clipping is needed when the row's top is above the list's top or its bottom is below the
		// list's bottom.
		if (m_pos.y < m_parent.m_pos.y || m_pos.y + m_size.y >  m_parent.m_pos.y + m_parent.m_size.y)
			b_clipping = true;

		if (m_unlocked_item) {
			draw_bitmap(a_renderer, b_clipping);
		} else {
			draw_lock_bitmap(a_renderer, b_clipping);
		}

		m_title.set_clip_mode(b_clipping);
		// Text positions follow the row's current m_pos on every draw.
		m_title.SetPos(m_pos.x + 16.0f, m_pos.y + 11.0f);
		m_title.draw(a_renderer);

		m_desc.set_clip_mode(b_clipping);
		m_desc.SetPos(m_pos.x + 90.0f, m_pos.y + 60.0f);
		m_desc.draw(a_renderer);
	}

	protected void draw_bitmap(GameRenderer a_renderer,boolean clipping)
	{
		if (clipping) {
			// Both images are anchored at the same offset from the row; the item image keeps its
			// own colours under a white tint.
			drawBitmapColor_vert_clipping(a_renderer, m_item_clip_bitmap, m_pos.x + 42.0f, m_pos.y + 72.0f, m_zoom_x,
					m_zoom_y, 0xffffffff, m_parent.m_pos.y, m_parent.m_pos.y + m_parent.m_size.y);
		} else {
			drawBitmapColor(a_renderer, m_item_clip_bitmap, m_pos.x + 42.0f, m_pos.y + 72.0f, m_zoom_x, m_zoom_y, 0.0f,
					0xffffffff);
		}
	}

	protected void draw_lock_bitmap(GameRenderer a_renderer,boolean clipping)
	{
		if (clipping) {
			// The lock icon is drawn with a blue tint, both clipped and unclipped.
			drawBitmapColor_vert_clipping(a_renderer, m_lock_item_bitmap, m_pos.x + 42.0f, m_pos.y + 72.0f, m_lock_zoom_x,
					m_lock_zoom_y, 0xff276ceb, m_parent.m_pos.y, m_parent.m_pos.y + m_parent.m_size.y);
		} else {
			drawBitmapColor(a_renderer, m_lock_item_bitmap, m_pos.x + 42.0f, m_pos.y + 72.0f, m_lock_zoom_x,
					m_lock_zoom_y,0.0f, 0xff276ceb);
		}
	}

	private void InitTextDrawer1()
	{
		m_title.set_w_font();
		m_title.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT);
		m_title.SetPos(m_pos.x, m_pos.y);
		m_title.CalcOffsetGab();
		m_title.SetScale(0.30f);
		m_title.set_draw_color(0xff5555aa);
		m_title.set_vert_limit(m_parent.m_pos.y, m_parent.m_pos.y + m_parent.m_size.y);
		m_title.SetText(PlayerListItemInfoes.get().get_player_item_info(m_index).get_item_title());

	}
	private void InitTextDrawer2()
	{
		m_desc.set_w_font();
		m_desc.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT);
		m_desc.SetPos(m_pos.x, m_pos.y);
		m_desc.CalcOffsetGab();
		m_desc.SetScale(0.28f);
		// At construction m_selected is still false, because refresh has not run yet, so the
		// unselected colour is used until refresh recolours it.
		if (m_selected)
			m_desc.set_draw_color(0xffffffff);
		else
			m_desc.set_draw_color(0xffae592b);
		m_desc.set_vert_limit(m_parent.m_pos.y, m_parent.m_pos.y + m_parent.m_size.y);
		m_desc.SetText(PlayerListItemInfoes.get().get_player_item_info(m_index).get_item_desc());

	}

	@Override
	public void refresh()
	{
		// An item counts as selected when its id compares equal to the game mode's selected id.
		m_selected = (ms_gameMode.get_selected_player_item_id().compareTo(PlayerListItemInfoes.get().get_player_item_info(m_index).get_item_id()) == 0);
		if (m_selected)
		{
			m_box = m_box_selected;
			m_desc.set_draw_color(0xffffffff);
		}
		else
		{
			m_box = m_box_normal;
			m_desc.set_draw_color(0xffae592b);
		}
		m_unlocked_item = ms_gameMode.is_unlocked_player_item_id(PlayerListItemInfoes.get().get_player_item_info(m_index).get_item_id());
		refresh_child();
	}

	@Override
	public void on_point_up(float a_x, float a_y)
	{
		super.on_point_up(a_x, a_y);
		HitTest(a_x, a_y);
	}

	/**
	 * Read by UIPlayerListBox.add_slots to find the row to scroll to at start.
	 */
	public boolean get_selected() {return m_selected;}
}
