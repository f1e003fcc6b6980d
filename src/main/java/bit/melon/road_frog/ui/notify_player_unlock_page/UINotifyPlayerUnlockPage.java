/*
 * Presents a modal notice over a 580x960 layout: a dimmed backdrop, a framed box with a title
 * line, and Close and Player Select buttons as children. Visibility gates update, draw and hit
 * testing. do_show_ani and do_hide_ani install a modulator that draw applies through the shared
 * UIView.ms_mod, and update_modulator hides the page only when the hide animation reports done.
 * The buttons reach the page through the static get(); the reset dialog and the player selection
 * page are built on first request and attached as children.
 */
package bit.melon.road_frog.ui.notify_player_unlock_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.object.Entity;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.core.UIView;
import bit.melon.road_frog.ui.core.modulator.Modulator;
import bit.melon.road_frog.ui.core.modulator.ModulatorVertLineOver;
import bit.melon.road_frog.ui.dialog.UIDialog;
import bit.melon.road_frog.ui.main_page.UIMainPage;
import bit.melon.road_frog.ui.sel_player_page.UIPlayerSelectPage;

import lib.melon.util.Point2;

public class UINotifyPlayerUnlockPage extends UINode {
	static final float m_width = 580;
	static final float m_height = 960;


	/**
	 * Holds the most recently constructed page; get() returns null until one has been built.
	 */
	private static UINotifyPlayerUnlockPage ms_instance;
	
	protected TileBoxDrawer m_box;
	protected TileBoxDrawer m_inner_box;
	Modulator m_mod = null;
	
    boolean m_visibility = true;
	
	UINode m_parent = null;
	
	StringDrawer_w m_title_text = new StringDrawer_w();
	
	/**
	 * Plays the button sound on either choice; only OK resets the game data and refreshes the main
	 * page.
	 */
	UIDialog.Result_listener m_reset_listener = new UIDialog.Result_listener() {
		@Override
		public void On_ok() {
			Entity.ms_gameApp.PlaySound(R.raw.ui_button);
	        Entity.ms_gameMode.ResetGameData();
	    	UIMainPage.get().refresh();
		}

		@Override
		public void On_cancel() {
			Entity.ms_gameApp.PlaySound(R.raw.ui_button);
		}
	};
	UIDialog m_reset_game_data_dialog = null;

	UIPlayerSelectPage m_player_select_page = null;
	
	public UINotifyPlayerUnlockPage(UINode t_parent) {
		super();
		ms_instance = this;
		
		m_parent = t_parent;
		m_size.Set(m_width, m_height);
		m_pos.Set(0, 0);
		init_box();
		add_child();
		
		InitTitleText();
	}
	
	public static UINotifyPlayerUnlockPage get() {
		return ms_instance;
	}
	
	
	private void InitTitleText() {
		m_title_text.set_w_font();
		m_title_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_title_text.CalcOffsetGab();
		m_title_text.SetScale(0.41f);
		m_title_text.set_draw_color(0xFFFFFFFF);
		m_title_text.SetPos(m_pos.x + 290, 522);
	}

	public void set_text(String t_text) {
		m_title_text.SetText(t_text);
	}
	
	private void init_box() {
		// The outer box spans x 75..505, centered on the 580 width; the inner box covers y
		// 487..587 and holds the title placed at y 522.
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_5"), new Point2(75, 437), new Point2(430, 365), 1.0f, 0xFFFFFFFF);
		m_inner_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_10"), new Point2(100, 487), new Point2(380, 100), 1.0f, 0xFFAB8122);
	}
	void add_child() {
		add_child(new UINotifyCloseButton());
		add_child(new UIShowPlayerSelectButton());
	}
	
	public void set_visibility(boolean t_visibility) {
	    m_visibility = t_visibility;
	}
	
	public boolean is_visible() {
		return m_visibility;
	}

	@Override
	public boolean update(float dt) {
	    // A hidden page skips both its modulator and its children's updates.
	    if(false == m_visibility) {
	        return false;
	    }
	    update_modulator(dt);
		return super.update(dt);
	}
	
	void update_modulator(float dt)
	{
		// A modulator whose update returns true is finished; a finished show animation simply
		// leaves the page visible.
		if(null != m_mod && m_mod.update(dt))
		{
			if(m_mod.is_hide_ani()) {
				set_visibility(false);
			}
			m_mod = null;
		}
	}
	
	@Override
	public void draw(GameRenderer t_rnd) {
	    if(false == m_visibility) {
	        return;
	    }
	    if(null != m_mod)
		{
	    	// Swaps this page's modulator into the static slot and restores the caller's
	    	// afterwards, so the effect covers the backdrop and children without reaching other
	    	// views.
	    	Modulator t_mod = UIView.ms_mod;
	    	ms_mod = m_mod;
	    	draw_this(t_rnd);
	    	ms_mod = t_mod;
		}
		else {
			draw_this(t_rnd);
		}
	}
	void draw_this(GameRenderer t_rnd) {
		draw_background(t_rnd);
		draw_child(t_rnd);
	}
	public void draw_background(GameRenderer t_rnd) {
		drawColor(t_rnd, 0x88000000);
		m_box.draw(t_rnd);
		m_inner_box.draw(t_rnd);
		m_title_text.draw(t_rnd);
	}
	
	@Override
	public UIView HitTest(float t_x, float t_y) {
	    if(false == m_visibility) {
	        return null;
	    }
		return super.HitTest(t_x, t_y);
	}
	
	public void do_show_ani() {
		// Made visible at once so the show animation is drawn from its first frame.
		set_visibility(true);

		float t_x = m_pos.x + m_size.x * 0.5f;
		float t_y = m_pos.y + m_size.y * 0.5f;
    	
		m_mod = new ModulatorVertLineOver(t_x, t_y,
									0.5f, 1.0f, 0.2f, 1.0f,
									0.33f,
									true);
	}
	/**
	 * Leaves visibility unchanged; update_modulator hides the page when this animation finishes.
	 * Its duration of 0.2475 is three quarters of the show animation's 0.33.
	 */
	public void do_hide_ani() {
		float t_x = m_pos.x + m_size.x * 0.5f;
		float t_y = m_pos.y + m_size.y * 0.5f;

		m_mod = new ModulatorVertLineOver(t_x, t_y,
									0.5f, 1.0f, 0.2f, 1.0f,
									0.2475f,
									false);
	}
	
	private void make_reset_game_data_dialog() {
		// Built and added as a child only once; later calls reuse the same dialog.
		if(null == m_reset_game_data_dialog) {
        	m_reset_game_data_dialog = new UIDialog(m_reset_listener, "Reset game data ?", 0.45f);
        	add_child(m_reset_game_data_dialog);
        }
	}
	
	public void on_show_reset_game_data_dialog() {
		make_reset_game_data_dialog();
        m_reset_game_data_dialog.do_show_ani();
	}
	
	
	private void make_player_select() {
		if(null == m_player_select_page) {
			m_player_select_page = new UIPlayerSelectPage();
			add_child(m_player_select_page);
		}
	}
	
	private void show_player_select() {
		make_player_select();
		m_player_select_page.do_show_ani();
	}
	
	public void on_show_player_select() {
		show_player_select();
	}
}
