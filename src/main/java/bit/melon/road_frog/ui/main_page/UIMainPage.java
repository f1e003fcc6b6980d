/*
 * The root node of the main menu, covering the 580x960 layout. It builds the fixed row of buttons,
 * asks the app to start loading an interstitial ad, and creates the option page hidden up front.
 * The other overlays (high score, game state, player select, wait cursor and the "Exit?" dialog)
 * are made lazily. Each overlay follows a make/show/hide/remove pattern on a nullable field. make
 * attaches only once, show plays the appearing animation, hide only animates, and remove detaches
 * the child and nulls the field so the next show builds a fresh one. Drawing paints the title
 * bitmap and then the children.
 */
package bit.melon.road_frog.ui.main_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.ui.UIWaitCursor;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.dialog.UIDialog;
import bit.melon.road_frog.ui.game_state_page.UIGameStatePage;
import bit.melon.road_frog.ui.option_page.UIOptionPage;
import bit.melon.road_frog.ui.scoreboard.UIHighScorePage;
import bit.melon.road_frog.ui.sel_player_page.UIPlayerSelectPage;

public class UIMainPage extends UINode
{
	/**
	 * Set by the constructor, so get() returns the most recently constructed page, or null before
	 * any exists.
	 */
	private static UIMainPage ms_instance = null;

	public static UIMainPage get()
	{
		return ms_instance;
	}

	public static float ms_title_offset_y = 21;


	static final int s_title_color = 0xffffffff;
	
	BitmapMgrCore.ClipTexture m_title_bitmap;
	public final static float ms_title_size_x = 312.48f;
	public final static float ms_title_size_y = 70.56f;
	float m_title_zoom_x = 1.00f;
	float m_title_zoom_y = 1.00f;

	UIGameStatePage m_game_state_page = null;
	UIHighScorePage m_high_score_page = null;
	UIOptionPage m_option_page = null;
	UIPlayerSelectPage m_player_select_page = null;
	
	UIDialog m_dialog = null;

	UIWaitCursor m_wait_cursor = null;

	float m_sin_input = 0;

	/**
	 * The OK result of the "Exit?" dialog quits the app; cancel only plays the button sound.
	 */
	UIDialog.Result_listener m_result_listener = new UIDialog.Result_listener()
	{
		public void On_ok()
		{
			ms_gameApp.Quit();
		}
		public void On_cancel()
		{
			ms_gameApp.PlaySound(R.raw.ui_button);
		}
	};


	public UIMainPage()
	{
		super();

		ms_instance = this;

		m_pos.Set(0,0);
		m_size.Set(580, 960);

		m_title_bitmap = ms_bitmap_mgr.get_clip_bitmap("title_text");

		// The zoom factors make the title render at 312.48 x 70.56 whatever the texture's pixel
		// size is. draw_background multiplies them by a further 1.5, giving 468.72 x 105.84.
		m_title_zoom_x = ms_title_size_x / m_title_bitmap.getWidth();
		m_title_zoom_y = ms_title_size_y / m_title_bitmap.getHeight();

		add_child();

		// Requested at construction so UIAdButton can fade in once the app reports the ad loaded.
		load_inter_ad();

		// The option page is built immediately and hidden. show_option then reuses it, because
		// make_option does nothing while the field is non-null.
		make_option();
		m_option_page.set_visibility(false);

	}

	void load_inter_ad()
	{
		ms_gameApp.request_load_inter_ad();
	}

	void add_child()
	{
		add_child(new UIAchievementButton());
		add_child(new UILeaderBoardButton());
		add_child(new UIRateButton());
		add_child(new UIPrivacyPolicyButton());

		add_child(new UISelectPlayerButton());
		add_child(new UIPlayButton());
		add_child(new UIShowScoreButton());
		add_child(new UIShowGameStateButton());
		add_child(new UIShowOptionButton());
		add_child(new UISignInButton());
		add_child(new UIExitGameButton());
	}

	public boolean is_high_score_visible()
	{
		if(m_high_score_page != null) return m_high_score_page.is_visible();
		return false;
	}

	public boolean is_game_state_page_visible()
	{
		if(m_game_state_page != null) return m_game_state_page.is_visible();
		return false;
	}

	public boolean is_option_visible()
	{
		if(m_option_page != null) return m_option_page.is_visible();
		return false;
	}

	public boolean is_player_select_visible()
	{
		if(m_player_select_page != null) return m_player_select_page.is_visible();
		return false;
	}


	private void make_option()
	{
		// The null check keeps repeated shows from attaching duplicate children.
		if(m_option_page == null)
		{
			m_option_page = new UIOptionPage(this);
			add_child(m_option_page);
		}
	}

	private void show_option()
	{
		make_option();
		m_option_page.do_show_ani();
	}

	private void hide_option()
	{
		if(m_option_page != null)
		{
			m_option_page.do_hide_ani();
		}
	}

	private void make_high_score()
	{
		if(m_high_score_page == null)
		{
			m_high_score_page = new UIHighScorePage();
			add_child(m_high_score_page);
		}
	}

	private void show_high_score()
	{
		make_high_score();
		m_high_score_page.do_show_ani();
	}

	private void hide_high_score()
	{
		if(m_high_score_page != null)
		{
			m_high_score_page.do_hide_ani();
		}
	}

	/**
	 * Unlike hide_high_score, this detaches the page and drops the reference, so the next show
	 * creates a new instance.
	 */
	private void remove_high_score()
	{
		if(m_high_score_page != null)
		{
			remove_child(m_high_score_page);
			m_high_score_page = null;
		}

	}

 	private void make_game_state_page()
	{
		if(m_game_state_page == null)
		{
			m_game_state_page = new UIGameStatePage();
			add_child(m_game_state_page);
		}
	}

	private void show_game_state_page()
	{
		make_game_state_page();
		m_game_state_page.do_show_ani();
	}

	private void hide_game_state_page()
	{
		if(m_game_state_page != null)
		{
			m_game_state_page.do_hide_ani();
		}
	}

	private void remove_game_state_page()
	{
		if(m_game_state_page != null)
		{
			remove_child(m_game_state_page);
			m_game_state_page = null;
		}		
	}

	private void remove_option()
	{
		if(m_option_page != null)
		{
			remove_child(m_option_page);
			m_option_page = null;
		}
	}

	private void make_player_select()
	{
		if(m_player_select_page == null)
		{
			m_player_select_page = new UIPlayerSelectPage();
			add_child(m_player_select_page);
		}
	}

	private void show_player_select()
	{
		make_player_select();
		m_player_select_page.do_show_ani();
	}

	private void hide_player_select()
	{
		if(m_player_select_page != null)
		{
			m_player_select_page.do_hide_ani();
		}
	}

	private void remove_player_select()
	{
		if(m_player_select_page != null)
		{
			remove_child(m_player_select_page);
			m_player_select_page = null;
		}
	}

	//------------------------------- page control ---------------------

	public void on_remove_option()
	{
		remove_option();
	}

	public void on_show_option()
	{
		show_option();
	}

	public void on_remove_high_score()
	{
		remove_high_score();
	}

	public void on_remove_game_state_page()
	{
		remove_game_state_page();
	}

	public void on_show_high_score()
	{
		show_high_score();
	}

	public void on_show_game_state_page()
	{
		show_game_state_page();
	}

	public void on_remove_player_select()
	{
		remove_player_select();
	}

	public void on_show_player_select()
	{
		show_player_select();
	}

	public void on_show_wait_cursor()
	{
		make_wait_cursor();
		m_wait_cursor.do_show_ani();
	}

	/**
	 * The wait cursor has no hide animation here; hiding removes it outright.
	 */
	public void on_hide_wait_cursor()
	{
		remove_wait_cursor();
	}

	private void make_wait_cursor()
	{
		if(m_wait_cursor == null)
		{
			m_wait_cursor = new UIWaitCursor();
			add_child(m_wait_cursor);
		}
	}

	private void remove_wait_cursor()
	{
		if(m_wait_cursor != null)
		{
			remove_child(m_wait_cursor);
			m_wait_cursor = null;
		}		
	}

	public boolean is_dialog_visible()
	{
		if(m_dialog != null) return m_dialog.is_visible();
		return false;
	}


	private void make_dialog()
	{
		if(m_dialog == null)
		{
			// The dialog is created with the "Exit?" text and 0.85 as its extra parameter, and it
			// reports back through m_result_listener.
			m_dialog = new UIDialog(m_result_listener, "Exit?", 0.85f);
			add_child(m_dialog);
		}
	}

	public void on_toggle_dialog()
	{
		// The toggle does nothing while any of the four pages checked by is_no_popup is visible.
		if(is_no_popup() == false) return ;

		if(is_dialog_visible())
		{
			hide_dialog();
		}else{
			on_show_dialog();
		}
	}

	public void on_show_dialog()
	{
		make_dialog();
		m_dialog.do_show_ani();
	}

	private void hide_dialog()
	{
		if(m_dialog != null)
		{
			m_dialog.do_hide_ani();
		}
	}
	private void remove_dialog()
	{
		if(m_dialog != null)
		{
			remove_child(m_dialog);
			m_dialog = null;
		}
	}

	@Override
	public void refresh() {}

	@Override
	public boolean update(float delta_time)
	{
		// Children are updated and false is always returned regardless of what they report.
		update_child(delta_time);

		return false;
	}

	public void draw(GameRenderer game_renderer)
	{
		draw_background(game_renderer);
		draw_child(game_renderer);
	}

	void draw_background(GameRenderer game_renderer)
	{
		// x = 290 is half the 580 width, centring the title. y = 21 + 215 = 236, and the public
		// static ms_title_offset_y can shift it.
		drawBitmapColor(game_renderer, m_title_bitmap, 290, ms_title_offset_y+215, m_title_zoom_x*1.50f, m_title_zoom_y*1.50f, 0, s_title_color);
	}

	/**
	 * Only the four content pages are checked; the dialog and wait cursor do not count. A page
	 * that was never made or was removed counts as not visible.
	 */
	public boolean is_no_popup()
	{
		if(m_game_state_page != null)
		{
			if(m_game_state_page.is_visible() == true) return false;
		}

		if(m_high_score_page != null)
		{
			if(m_high_score_page.is_visible() == true) return false;
		}

		if(m_option_page != null)
		{
			if(m_option_page.is_visible() == true) return false;
		}

		if(m_player_select_page != null)
		{
			if(m_player_select_page.is_visible() == true) return false;
		}


		return true;
	}

}
