/*
 * Draws the End Game button on the game-over page: a fixed-size box with one centred label that,
 * when tapped, plays the button sound and requests the play-result mode from the app. It follows
 * the same pattern as the watch-ad continue button. set_attr fixes the layout, and the constructor
 * places the label from it and starts a zoom-in modulator. update advances the modulator and then
 * drops it, and draw routes the drawing through it by swapping ms_mod.
 */
package bit.melon.road_frog.ui.game_over_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.frame.GameApp;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;
import bit.melon.road_frog.ui.core.modulator.Modulator;
import bit.melon.road_frog.ui.core.modulator.ModulatorZoom;

public class UIEndGameButton extends UIBoxButton {

	// ------------------------------------------
	// constant values
	// ------------------------------------------
	public static final int s_button_color = 0xff00b0ff;

	//////////////////////// private variables ////////////////////////
	// ------------------------------------------
	// private variables
	// ------------------------------------------
	StringDrawer_w m_button_text = new StringDrawer_w(); // button text
	/**
	 * Null when no animation runs; update_modulator sets it back to null once its update returns
	 * true.
	 */
	Modulator m_mod = null; // modulator		
	
	//////////////////////// constructor ////////////////////////
	public UIEndGameButton()
	{
		// The label position is computed from m_pos and m_size only at this point, so they must
		// already hold the layout.
		InitText();
		
		do_show_ani();
	}
	
	private void InitText()
	{
		m_button_text.set_w_font();
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.5f);
		m_button_text.set_draw_color(0xffffffff);
		m_button_text.SetText("End Game");
		// A single line, so it sits on the box centre: (140 + 150, 765 + 40) = (290, 805).
		m_button_text.SetPos(m_pos.x + m_size.x * 0.5f , m_pos.y + m_size.y * 0.5f);
	}
	
	//////////////////////// methods ////////////////////////
	@Override
	public void set_attr() {
		m_size.Set(300, 80);
		// y = 559 + (80 + 23) * 2 = 765, one row below the continue button at 662; x = 140 centres
		// the 300-wide box in 580.
		m_pos.Set((580 - m_size.x) * 0.5f, 559 + (80 + 23) * 2);
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_15"), m_pos, m_size, s_button_color);
	}
	
	// ------------------------------------------
	// update
	// ------------------------------------------
	public boolean update(float delta)
	{
		update_modulator(delta);
		// The modulator is advanced before the parent update, so the animation progresses even
		// when this returns false.
		if(!super.update(delta)) return false;
		
		
		return true;
	}
	
	// ------------------------------------------
	// update_modulator
	// ------------------------------------------
	void update_modulator(float delta)
	{
		if(m_mod != null)
		{
			if(m_mod.update(delta))
			{
				m_mod = null;
			}
		}
	}
	
	// ------------------------------------------
	// draw
	// ------------------------------------------
	public void draw(GameRenderer canvas)
	{
		if(this.m_mod !=null)
		{
			// Swaps this button's modulator into ms_mod only for its own drawing and restores the
			// previous one afterwards.
			Modulator parent_mod = ms_mod;
			ms_mod = m_mod;
			
			draw_this(canvas);
			
			ms_mod = parent_mod;
		}
		else
			draw_this(canvas);
		
		
	}
	
	// ------------------------------------------
	// draw_this
	// ------------------------------------------
	public void draw_this(GameRenderer canvas)
	{
		super.draw(canvas); // draw box (via parent)
		draw_button_text(canvas); // draw button text
	}
	
	// ------------------------------------------
	// draw_button_text
	// ------------------------------------------
	public void draw_button_text(GameRenderer canvas) // draw button text
	{
		m_button_text.draw(canvas);
	}
	
	@Override
	public void OnClicked()
	{
		ms_gameApp.PlaySound(R.raw.ui_button);

		// Only the mode is requested here; no ad call follows, unlike the continue button.
		ms_gameApp.request(GameApp.REQUEST.MODE_PLAY_RESULT);
	}
	
	public void do_show_ani()
	{       
		// Zoom centred on (290, 805) with 0.165 as the third argument and true as the flag;
		// do_hide_ani uses 0.132 and false. Either call replaces a running animation.
		m_mod = new ModulatorZoom(m_pos.x + m_size.x * 0.5f, m_pos.y + + m_size.y * 0.5f, 0.33f * 0.5f, true);
	}
	
	public void do_hide_ani()
	{           
		m_mod = new ModulatorZoom(m_pos.x + m_size.x * 0.5f, m_pos.y + + m_size.y * 0.5f, 0.33f * 0.4f, false);
	}

} // end of class
