/*
 * Close button of the game-state page: a 190 by 60 button built from two tiled boxes with a
 * centred Close label that, when tapped, plays the button sound and starts the page's hide
 * animation. It has no modulator of its own and re-centres its label on every draw.
 */
package bit.melon.road_frog.ui.game_state_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBox2Button;

public class UIGameStateCloseButton extends UIBox2Button {

	//////////////////////// private variables ////////////////////////
	// ------------------------------------------
	// private variables
	// ------------------------------------------
	StringDrawer_w m_button_text = new StringDrawer_w(); // button text
	
	//////////////////////// constructor ////////////////////////
	public UIGameStateCloseButton()
	{
		InitText();
	}
	
	private void InitText()
	{
		m_button_text.set_w_font();
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.4f);
		m_button_text.set_draw_color(0xffffffff);
		m_button_text.SetText("Close");
	}
	
	//////////////////////// methods ////////////////////////
	@Override
	public void set_attr() {
		m_size.Set(190, 60);
		// x = (580 - 190) * 0.5 = 195, so the box spans 195 to 385 and its centre, where the label
		// is drawn, is (290, 783).
		m_pos.Set((580 - m_size.x) * 0.5f, 753);
		
		m_box1 = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_12"), 
				m_pos, m_size, 18, 17, 53, 49,
				1.0f, 0xffffffff);
		
		m_box2 = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_3"), 
				m_pos, m_size, 18, 17, 53, 49,
				1.0f, 0xffffffff);
	}
	
	// ------------------------------------------
	// draw
	// ------------------------------------------
	public void draw(GameRenderer canvas)
	{
		super.draw(canvas); // draw box (via parent)
		draw_button_text(canvas); // draw button text
	}
	
	// ------------------------------------------
	// draw_button_text
	// ------------------------------------------
	public void draw_button_text(GameRenderer canvas) // draw button text
	{
		// Recomputed on every draw from m_pos and m_size, so the label follows the box wherever it
		// is placed.
		m_button_text.SetPos(m_pos.x + m_size.x * 0.5f , m_pos.y + + m_size.y * 0.5f);
		m_button_text.draw(canvas);
	}

	@Override
	public void OnClicked()
	{
		ms_gameApp.PlaySound(R.raw.ui_button);
		// Relies on the game-state page having been constructed so get() is not null. The page
		// stays visible until this hide animation finishes.
		UIGameStatePage.get().do_hide_ani();
	}

} // end of class
