/*
 * Draws a full-screen game-state overlay: a dimmed background with a panel box and title, a
 * scrolling list of saved-state items and a Close button. A visibility flag gates update, draw and
 * hit testing, so a hidden page neither animates, draws nor reports hits. do_show_ani makes the
 * page visible at once and starts a show modulator. do_hide_ani starts a hide modulator, and the
 * flag is cleared only when that modulator finishes. While a modulator runs, draw installs it as
 * ms_mod around the page's own drawing and restores the previous one afterwards.
 */
package bit.melon.road_frog.ui.game_state_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.core.UIView;
import bit.melon.road_frog.ui.core.modulator.Modulator;
import bit.melon.road_frog.ui.core.modulator.ModulatorVertLineOver;

import lib.melon.util.Point2;

public class UIGameStatePage extends UINode {

	//////////////////////// constants ////////////////////////
	// ------------------------------------------
	// size
	// ------------------------------------------
	static final float m_width = 580;
	static final float m_height = 960;

	// ------------------------------------------
	// position
	// ------------------------------------------
	static final float add_height = 65;

	private static UIGameStatePage ms_instance = null; // singleton
	/**
	 * Returns the most recently constructed page, or null before any exists; the Close button
	 * reaches the page through it.
	 */
	public static UIGameStatePage get() { return ms_instance; }

	//////////////////////// private variables ////////////////////////
	// ------------------------------------------
	// private variables
	// ------------------------------------------
	TileBoxDrawer m_box; // box background
	StringDrawer_w m_title_text = new StringDrawer_w(); // title text		
	/**
	 * Non-null only while a show or hide animation runs; update_modulator decides from it whether
	 * the page must be hidden.
	 */
	Modulator m_mod = null; // animator
	/**
	 * Starts true, so a new page is visible and drawn without animation until do_show_ani or
	 * do_hide_ani is called.
	 */
	boolean m_visibility = true; // visibility for animation

	//////////////////////// constructor ////////////////////////
	public UIGameStatePage()
	{
		ms_instance = this;

		// set size
		m_size.Set(m_width, m_height);

		// set position
		m_pos.Set(0, 0);

		// set box
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_5"), 
				new Point2(65, 90), new Point2(450, 745),
				1.0f, 0xffffffff);		

		add_child();		

		// init title text
		InitTitleText();		
	}

	//////////////////////// methods ////////////////////////
	void add_child()
	{
		add_child(new UIGameStateListBox());

		add_child(new UIGameStateCloseButton());
	}

	private void InitTitleText()
	{
		m_title_text.set_w_font();
		m_title_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_title_text.CalcOffsetGab();
		m_title_text.SetScale(0.4f);
		m_title_text.set_draw_color(0xffffffff);
		m_title_text.SetText("Game State");
		// x 290 is the centre of the 580-wide page; y = 35 + 67 + 5 = 107, just inside the panel
		// whose top is at 90. Only horizontal alignment is set for this label.
		m_title_text.SetPos(m_pos.x + 290 , m_pos.y + 35 + 67 + 5);
	}

	// ------------------------------------------
	// set_visibility
	// ------------------------------------------
	public void set_visibility(boolean v) { m_visibility = v; }

	// ------------------------------------------
	// is_visible
	// ------------------------------------------
	public boolean is_visible() { return m_visibility; }

	// ------------------------------------------
	// update
	// ------------------------------------------
	public boolean update(float delta)
	{
		// While hidden it returns false at once, advancing neither the modulator nor the children.
		if(!m_visibility) return false;

		update_modulator(delta);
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
				// Only a finished hide animation hides the page; a finished show animation just
				// drops the modulator and leaves the page visible.
				if(m_mod.is_hide_ani()) // hide ani finished
				{
					// hide page
					set_visibility(false);
				}

				m_mod = null;
			}
		}
	}

	// ------------------------------------------
	// draw
	// ------------------------------------------
	public void draw(GameRenderer canvas)
	{		
		if(!this.m_visibility) return;

		if(this.m_mod !=null)
		{
			// Swaps the page's modulator into ms_mod for the page and all its children, then
			// restores the previous one.
			Modulator parent_mod = ms_mod;
			ms_mod = m_mod;

			draw_this(canvas);

			ms_mod = parent_mod;
		}
		else
			draw_this(canvas);		

	}

	/**
	 * Background, panel and title are drawn first so the list and button appear over them.
	 */
	void draw_this(GameRenderer canvas)
	{
		// draw dim background & so on..
		draw_background(canvas);

		// draw child
		draw_child(canvas);		
	}

	// ------------------------------------------
	// draw_background
	// ------------------------------------------
	void draw_background(GameRenderer canvas)
	{
		// draw color 
		drawColor(canvas, 0x88000000);

		// draw box
		m_box.draw(canvas);

		// draw title text
		m_title_text.draw(canvas);
	}

	// ------------------------------------------
	// check clicked
	// ------------------------------------------
	/**
	 * hit test only while visible
	 * @return hit view, or null
	 */
	@Override
	public UIView HitTest(float x, float y)
	{
		// A hidden page reports no hit, so its list and Close button can't be tapped while it is
		// not shown.
		if(!m_visibility) return null;

		return super.HitTest(x, y);
	}

	public void do_show_ani()
	{	
		// Set visible before the animation starts so the page is updated and drawn while the
		// modulator runs.
		set_visibility(true);

		float x = m_pos.x + m_size.x * 0.5f;
		float y = m_pos.y + m_size.y * 0.5f;

		// Centred on (290, 480); the last timing value is 0.33 here against 0.33 * 0.75 = 0.2475
		// in do_hide_ani, with the flag true for show and false for hide.
		m_mod = new ModulatorVertLineOver(x, y,
				0.5f, 1.0f, 0.2f, 1.0f, 0.33f, true);
	}

	public void do_hide_ani()
	{

		float x = m_pos.x + m_size.x * 0.5f;
		float y = m_pos.y + m_size.y * 0.5f;

		// The page stays visible and clickable until this modulator finishes; calling again
		// restarts the animation.
		m_mod = new ModulatorVertLineOver(x, y,
				0.5f, 1.0f, 0.2f, 1.0f, 0.33f * 0.75f, false);
	}


} // end of class
