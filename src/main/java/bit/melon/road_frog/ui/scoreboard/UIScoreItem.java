/*
 * One row of the high score list, showing the rank and saved name on the left and the saved score
 * on the right for a given slot index. The box and both texts are clipped to the vertical span of
 * the parent list, so any part of a row outside it is cut off. Text is read from the save slot
 * once, in the constructor, after the base constructor has set m_parent and m_index.
 */
package bit.melon.road_frog.ui.scoreboard;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w_vert_clip;
import bit.melon.road_frog.ui.core.TileBoxDrawer_vert_clip;
import bit.melon.road_frog.ui.core.UIContainerBox;
import bit.melon.road_frog.ui.core.UIListItem;

import lib.melon.util.Point2;
import lib.melon.util.string_util;

public class UIScoreItem extends UIListItem
{
	StringDrawer_w_vert_clip m_name=new StringDrawer_w_vert_clip();
	StringDrawer_w_vert_clip m_score=new StringDrawer_w_vert_clip();

	public UIScoreItem( UIContainerBox parent, int index )
	{
		super(parent, index);
		InitTextDrawer1();
		InitTextDrawer2();
		refresh();
	}

	@Override
	protected void init_basic_attr()
	{
		m_slot_gab_x = 10;
		m_slot_gab_y = 7.5f;
	}
	
	@Override
	protected void set_pos_size()
	{
		// Rows stack by slot height: with the list at (92.5, 155) and 65 per slot, index 2 sits at
		// (102.5, 130+155+7.5 = 292.5).
		m_pos.Set(m_parent.m_pos.x+m_slot_gab_x, m_index*m_parent.get_slot_height()+m_parent.m_pos.y+m_slot_gab_y);
		m_size.Set(366, 62);
	}

	@Override
	protected void set_box_attr()
	{
		BitmapMgrCore.ClipTexture texture = ms_bitmap_mgr.get_clip_bitmap("box_10");
		Point2 pos = m_pos;
		Point2 size = m_size;
		// Clipped between the parent's top and bottom, 155 and 685 for the score list.
		m_box = new TileBoxDrawer_vert_clip(texture, m_parent.m_pos.y, m_parent.m_pos.y+m_parent.m_size.y, pos, size, 1.0f, 0xff10a6f4);
	}

	@Override
	protected void draw_item_explanation(GameRenderer renderer)
	{
		// Recomputed on each draw from m_pos, so the text tracks the row's current position.
		m_name.SetPos(m_pos.x+12, m_pos.y+m_size.y*0.5f);
		m_name.draw(renderer);
		
		// Right-aligned score ends 12 units inside the 366 wide row, mirroring the name's left
		// margin.
		m_score.SetPos(m_pos.x+354, m_pos.y+m_size.y*0.5f);
		m_score.draw(renderer);
	}
	
	private void InitTextDrawer1()
	{
		m_name.set_w_font();
		m_name.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT);
		m_name.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_name.SetPos(m_pos.x, m_pos.y);
		m_name.CalcOffsetGab();
		m_name.SetScale(0.3f);
		m_name.set_draw_color(0xffffffff);
		m_name.set_vert_limit(m_parent.m_pos.y, m_parent.m_pos.y+m_parent.m_size.y);
		// Rank is 1-based: index 0 shows as "1." before the name.
		m_name.SetText((m_index+1)+"."+ms_gameApp.get_game_save_slot().get_score_name(m_index));
	}
	
	private void InitTextDrawer2()
	{
		m_score.set_w_font();
		m_score.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_RIGHT);
		m_score.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_score.SetPos(m_pos.x, m_pos.y);
		m_score.CalcOffsetGab();
		m_score.SetScale(0.3f);
		m_score.set_draw_color(0xffffffaa);
		m_score.set_vert_limit(m_parent.m_pos.y, m_parent.m_pos.y+m_parent.m_size.y);
		m_score.SetText(string_util.int_to_string_with_comma(ms_gameApp.get_game_save_slot().get_score(m_index)));
	}
}
