/*
 * Draws a two-line game-over button that, when tapped, plays the button sound, asks the app for
 * the rewarded-video-ad mode and then asks it to show that ad. set_attr fixes the layout, and the
 * constructor places both labels from it and starts a zoom modulator for the entry animation. Each
 * update advances that modulator and drops it once it reports done. While it runs, draw installs
 * it as ms_mod so the box and labels are drawn through it.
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

public class UIContinueGameWatchAdButton extends UIBoxButton {

	// ------------------------------------------
	// constant values
	// ------------------------------------------
	public static final int s_button_color = 0xff16c2b4;

	//////////////////////// private variables ////////////////////////
	// ------------------------------------------
	// private variables
	// ------------------------------------------
	StringDrawer_w m_button_text = new StringDrawer_w(); // button text
	StringDrawer_w m_button_text_2 = new StringDrawer_w(); // button text
	/**
	 * Non-null only while an animation runs; update_modulator sets it back to null once its update
	 * returns true, and draw then skips the ms_mod swap.
	 */
	Modulator m_mod = null; // modulator		
	
	//////////////////////// constructor ////////////////////////
	public UIContinueGameWatchAdButton()
	{
		// The labels take their positions from m_pos and m_size only here, so those must already
		// hold the layout; moving the button later leaves the text where it was.
		InitText();
		InitText2();
		
		do_show_ani();
	}
	
	private void InitText()
	{
		m_button_text.set_w_font();
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.4f);
		m_button_text.set_draw_color(0xffffffff);
		m_button_text.SetText("Watch AD and");
		// With the layout from set_attr the box centre is (290, 702), so this line sits at y 686
		// and the second line at 718.
		m_button_text.SetPos(m_pos.x + m_size.x * 0.5f , m_pos.y + m_size.y * 0.5f - 16.0f);
	}
	
	private void InitText2()
	{
		m_button_text_2.set_w_font();
		m_button_text_2.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text_2.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_button_text_2.CalcOffsetGab();
		m_button_text_2.SetScale(0.4f);
		m_button_text_2.set_draw_color(0xffffffff);
		m_button_text_2.SetText("Continue Game");
		m_button_text_2.SetPos(m_pos.x + m_size.x * 0.5f , m_pos.y + m_size.y * 0.5f + 16.0f);
	}
	
	//////////////////////// methods ////////////////////////
	@Override
	public void set_attr() {
		m_size.Set(300, 80);
		// x = (580 - 300) * 0.5 = 140 centres the box on the 580-wide page; y = 559 + (80 + 23) *
		// 1 = 662 is the first row, and the End Game button takes the second row at 765.
		m_pos.Set((580 - m_size.x) * 0.5f, 559 + (80 + 23) * 1);
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_15"), m_pos, m_size, s_button_color);
	}
	
	// ------------------------------------------
	// update
	// ------------------------------------------
	public boolean update(float delta)
	{
		update_modulator(delta);
		// The modulator is advanced before the parent update, so the animation keeps running even
		// when the parent returns false and this method returns false as well.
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
			// Saves the inherited ms_mod and swaps in this button's modulator only for its own
			// drawing, then restores it so nodes drawn afterwards see the previous modulator
			// again.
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
		m_button_text_2.draw(canvas);
	}
	
	@Override
	public void OnClicked()
	{
		ms_gameApp.PlaySound(R.raw.ui_button);

		// The mode request is issued before asking for the ad to be shown.
		ms_gameApp.request(GameApp.REQUEST.MODE_REWARDED_VIDEO_AD);
		ms_gameApp.RequestShowRewardedVideoAd();
	}
	
	public void do_show_ani()
	{       
		// Zooms about the box centre (290, 702) with 0.165 as the third argument and true as the
		// flag; do_hide_ani uses 0.132 and false. Each call replaces any animation still running.
		m_mod = new ModulatorZoom(m_pos.x + m_size.x * 0.5f, m_pos.y + + m_size.y * 0.5f, 0.33f * 0.5f, true);
	}
	
	public void do_hide_ani()
	{           
		m_mod = new ModulatorZoom(m_pos.x + m_size.x * 0.5f, m_pos.y + + m_size.y * 0.5f, 0.33f * 0.4f, false);
	}

} // end of class
