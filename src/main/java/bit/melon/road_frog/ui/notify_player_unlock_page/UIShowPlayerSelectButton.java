/*
 * Renders a "Player Select" box button on the player-unlock notice; tapping it plays the button
 * sound and asks the notice page to open its player selection page.
 */
package bit.melon.road_frog.ui.notify_player_unlock_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

public class UIShowPlayerSelectButton extends UIBoxButton {
	
	public static final int s_button_color = 0xFF00B0FF;

    StringDrawer_w m_button_text;

	public UIShowPlayerSelectButton() {
		super();
	    
	    m_button_text = new StringDrawer_w();
	    InitText();
	}

	@Override
	public void set_attr() {
		m_size.Set(270, 65);
		// Stacks this button above the Close button with a gap of 15: x = (580-270)*0.5 = 155, y =
		// 705-(65+15) = 625, so its bottom edge is at 690.
		m_pos.Set((580 - m_size.x) * 0.5f, 705 - (m_size.y + 15));
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_15"), m_pos, m_size, 1.0f, s_button_color);
	}

	private void InitText() {
		m_button_text.set_w_font();
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.4f);
		m_button_text.set_draw_color(0xFFFFFFFF);
		m_button_text.SetText("Player Select");
	}

	@Override
	public void draw(GameRenderer t_rnd) {
		super.draw(t_rnd);
		draw_button_text(t_rnd);
	}
	
	public void draw_button_text(GameRenderer t_rnd) {
	    // The label is re-centered on every draw from the current box position.
	    m_button_text.SetPos(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f);
	    m_button_text.draw(t_rnd);
	}

	@Override
	public void OnClicked() {
		ms_gameApp.PlaySound(R.raw.ui_button);
		// The page creates the selection page on first use and reuses it on later clicks.
		UINotifyPlayerUnlockPage.get().on_show_player_select();
	}
    
}
