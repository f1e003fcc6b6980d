/*
 * The per-row button that selects a player item; its label and whether it behaves as a button
 * depend on the item's state. refresh sets the label to "Selected" for the current item, "Select"
 * for an unlocked item and "Locked" otherwise. In the first and last cases it enters hide mode,
 * where only the text is drawn and pointer events are passed to the parent row. OnClicked selects
 * an unlocked item, saves the game state and refreshes the whole page through the page singleton.
 * Its position is recomputed from the parent row on every draw.
 */
package bit.melon.road_frog.ui.sel_player_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.game_state.PlayerListItemInfoes;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w_vert_clip;
import bit.melon.road_frog.ui.core.TileBoxDrawer_vert_clip;
import bit.melon.road_frog.ui.core.UIBox2Button;
import bit.melon.road_frog.ui.core.UINode;

public class UIPlayerItemSlotButton extends UIBox2Button
{
	StringDrawer_w_vert_clip m_button_text = new StringDrawer_w_vert_clip();
	UINode       m_parent;
	int          m_index;
	private float        m_top_limit;
	private float        m_bottom_limit;
	protected boolean m_hide_mode;

	/**
	 * top_limit and bottom_limit are the list's vertical bounds, used to clip the boxes and the
	 * text.
	 */
	public UIPlayerItemSlotButton(UINode a_parent, int a_index, float top_limit, float bottom_limit)
	{
		super(a_parent);
		m_parent = a_parent;
		m_index  = a_index;
		// The limits are stored before set_attr and InitText, which pass them to the clipping
		// drawers.
		m_top_limit=top_limit;
		m_bottom_limit=bottom_limit;
		m_hide_mode=false;
		set_attr();
		InitText();
	}

	private void InitText()
	{
		m_button_text.set_w_font();
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.35f);
		m_button_text.set_draw_color(0xffffffff);
		m_button_text.set_vert_limit(m_top_limit, m_bottom_limit);
		// Placeholder label, replaced by refresh.
		m_button_text.SetText("Buy");
	}


	@Override
	public void set_attr()
	{
		m_size.Set(107.2f, 52.199997f);
		// The real position is set in draw from the parent row's position.
		m_pos.Set(0, 0);
		BitmapMgrCore.ClipTexture clip_tex = ms_bitmap_mgr.get_clip_bitmap("box_12");

		m_box1 = new TileBoxDrawer_vert_clip(clip_tex, m_top_limit, m_bottom_limit,
				m_pos, m_size, 1.0f, 0xffffffff);

		clip_tex = ms_bitmap_mgr.get_clip_bitmap("box_11");
		m_box2 = new TileBoxDrawer_vert_clip(clip_tex, m_top_limit, m_bottom_limit,
				m_pos, m_size, 1.0f, 0xffffffff);

	}


	@Override
	public void draw(GameRenderer a_renderer)
	{
		// Example: a row at (104, 405) puts the button at (104 + 245, 405 + 45) = (349, 450).
		float x = m_parent.m_pos.x + 235.0f + 10.0f;
		float y = m_parent.m_pos.y + 70.0f+5.0f-30.0f;
		m_pos.Set(x, y);

		// In hide mode the box drawers are skipped, so only the label shows.
		if (m_hide_mode) {
			draw_button_text(a_renderer);
		} else {

			super.draw(a_renderer);
			draw_button_text(a_renderer);
		}
	}

	public void draw_button_text(GameRenderer a_renderer)
	{
		// The label is centred on the button because both text alignments are set to centre.
		m_button_text.SetPos(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f);
		m_button_text.draw(a_renderer);
	}

	private void set_hide_mode(boolean hide_mode)
	{
		m_hide_mode=hide_mode;
	}
	@Override
	public void on_point_down(float a_x, float a_y)
	{
		// While hidden, touches go to the row instead of triggering the button.
		if (m_hide_mode) m_parent.on_point_down(a_x,a_y);
		else {
			super.on_point_down(a_x, a_y);
		}
	}
	@Override
	public void on_point_move(float a_x, float a_y)
	{
		if (m_hide_mode) m_parent.on_point_move(a_x,a_y);
		else {
			super.on_point_move(a_x, a_y);
		}
	}
	@Override
	public void on_point_up(float a_x, float a_y)
	{
		if (m_hide_mode) m_parent.on_point_up(a_x,a_y);
		else {
			super.on_point_up(a_x, a_y);
		}
	}

	@Override
	public void OnClicked()
	{
		ms_gameApp.PlaySound(R.raw.ui_button);
		// For a locked item a click only plays the sound.
		if (ms_gameMode.is_unlocked_player_item_id(PlayerListItemInfoes.get().get_player_item_info(m_index).get_item_id()))
		{
			ms_gameMode.set_selected_player_item_id(PlayerListItemInfoes.get().get_player_item_info(m_index).get_item_id());
			ms_gameMode.SaveGameState();
			UIPlayerSelectPage.get().refresh();
		}
	}

	@Override
	public void refresh()
	{
		// The selected check comes first, so it takes precedence over the unlock check.
		if (ms_gameMode.get_selected_player_item_id().compareTo(PlayerListItemInfoes.get().get_player_item_info(m_index).get_item_id()) == 0)
		{
			set_hide_mode(true);
			m_button_text.SetScale(0.30f);
			m_button_text.SetText("Selected");
			m_button_text.set_draw_color(0xff0077ff);

		}
		else
		{
			set_hide_mode(false);
			if (ms_gameMode.is_unlocked_player_item_id(PlayerListItemInfoes.get().get_player_item_info(m_index).get_item_id()))
			{
				m_button_text.SetScale(0.30f);
				m_button_text.SetText("Select");
				m_button_text.set_draw_color(0xffffffff);
			}
			else
			{
				// The locked case overrides the hide mode turned off just above.
				set_hide_mode(true);
				m_button_text.SetScale(0.35f);
				m_button_text.SetText("Locked");
				m_button_text.set_draw_color(0xffff0000);
			}
		}
	}
}
