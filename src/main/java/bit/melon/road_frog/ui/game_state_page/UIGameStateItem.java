/*
 * Builds one row of the game-state list: a description on the left and a count on the right, both
 * read for the row's index from GameSaveStateItemInfoes when the row is built. The row's position
 * comes from the parent's position and slot height. The box and both labels are clipped vertically
 * to the parent's top and bottom, so rows lying past the list edges are cut off. The text is set
 * once at construction, and draw_item_explanation only re-places the labels beside the row's
 * current position.
 */
package bit.melon.road_frog.ui.game_state_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.game_state.GameSaveStateItemInfoes;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w_vert_clip;
import bit.melon.road_frog.ui.core.TileBoxDrawer_vert_clip;
import bit.melon.road_frog.ui.core.UIContainerBox;
import bit.melon.road_frog.ui.core.UIListItem;

import lib.melon.util.Point2;
import lib.melon.util.string_util;

public class UIGameStateItem extends UIListItem {


	//////////////////////// constants ////////////////////////
	// ------------------------------------------
	// sub-parts gap
	// ------------------------------------------
	static final float s_slot_gab_y = 7.5f;

	//////////////////////// private variables ////////////////////////
	// ------------------------------------------
	// private variables
	// ------------------------------------------
	StringDrawer_w_vert_clip m_name = new StringDrawer_w_vert_clip(); // name text (clip-able string drawer)
	StringDrawer_w_vert_clip m_score = new StringDrawer_w_vert_clip(); // count text (clip-able string drawer)

	//////////////////////// constructor ////////////////////////
	public UIGameStateItem(UIContainerBox parent, int index) {
		super(parent, index);

		InitTextDrawer1();
		InitTextDrawer2();

		refresh();
	}

	//////////////////////// methods ////////////////////////
	@Override
	protected void init_basic_attr() {
		m_slot_gab_x = 10;
		m_slot_gab_y = s_slot_gab_y;
	}

	@Override
	protected void set_pos_size() {
		// With the list box at (82.5, 145) and 65-high slots, index 2 lands at x 92.5 and y 145 +
		// 7.5 + 130 = 282.5; the 62-high row leaves 3 units before the next slot.
		m_pos.Set(m_parent.m_pos.x + m_slot_gab_x,
				m_parent.m_pos.y + m_slot_gab_y + m_index * m_parent.get_slot_height());
		m_size.Set(386, 62);
	}

	@Override
	protected void set_box_attr() {
		BitmapMgrCore.ClipTexture texture = ms_bitmap_mgr.get_clip_bitmap("box_10");
		Point2 pos = m_pos;
		Point2 size = m_size;
		// Clipped to the parent's vertical range, 145 to 740 for the list box. Rows with index 0
		// to 9 get one fill colour and later rows another.
		m_box = new TileBoxDrawer_vert_clip(texture,
				m_parent.m_pos.y,
				m_parent.m_pos.y + m_parent.m_size.y,
				pos, size, 1.0f, (m_index <= 9) ? 0xff15c187 : 0xff13a975);
	}

	// ------------------------------------------
	// draw_item_explanation
	// ------------------------------------------
	protected void draw_item_explanation(GameRenderer canvas)
	{
		// draw text1
		m_name.SetPos(m_pos.x + 12, m_pos.y + m_size.y * 0.5f);
		// Labels are re-placed from m_pos on every draw; the SetPos calls in the init methods only
		// give starting values.
		m_name.draw(canvas);

		// draw text2
		m_score.SetPos(m_pos.x + 354 + 20, m_pos.y + m_size.y * 0.5f);
		// Right-aligned at x + 374, which is 12 units inside the 386-wide row's right edge, so
		// counts of any length end at the same spot.
		m_score.draw(canvas);
	}

	private void InitTextDrawer1() {
		m_name.set_w_font();
		// set align
		m_name.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT);
		m_name.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		// Starting position only; draw_item_explanation overwrites it before each draw.
		m_name.SetPos(m_pos.x, m_pos.y);
		// calc offset basic font gab for vertical center
		// => !!! called after SetVertAlignType
		m_name.CalcOffsetGab();
		// scale
		m_name.SetScale(0.3f);
		// set color
		m_name.set_draw_color(0xFFFFFFFF);
		// set vertical clip range & text
		m_name.set_vert_limit(m_parent.m_pos.y,
				m_parent.m_pos.y + m_parent.m_size.y);
		// Reads the entry at this row's index, so the index must lie within the item count that
		// the list box used to build its rows.
		m_name.SetText(GameSaveStateItemInfoes.get().get_item(m_index).get_desc());
	}

	private void InitTextDrawer2() {
		m_score.set_w_font();
		// set align
		m_score.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_RIGHT);
		m_score.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_score.SetPos(m_pos.x, m_pos.y);
		// calc offset basic font gab for vertical center
		// => !!! called after SetVertAlignType
		m_score.CalcOffsetGab();
		// scale
		m_score.SetScale(0.3f);
		// set color
		m_score.set_draw_color(0xFFFFFFFF);
		// set vertical clip range & text
		m_score.set_vert_limit(m_parent.m_pos.y,
				m_parent.m_pos.y + m_parent.m_size.y);
		// The count is a long turned into display text by the string helper; right alignment keeps
		// the last digits lined up across rows.
		m_score.SetText(string_util.long_to_string_with_comma(
				GameSaveStateItemInfoes.get().get_item(m_index).get_count()));

	}


} // end of class
