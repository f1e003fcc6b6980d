/*
 * The full-screen 580x960 player-selection page: a dimming overlay, a framed panel, a title, the
 * player list and the close button. The constructor stores itself in a static field that get()
 * returns, which is how the buttons reach the page. The visibility flag gates update, draw and hit
 * testing. do_show_ani and do_hide_ani install a ModulatorVertLineOver; update_modulator advances
 * it, drops it when it finishes and hides the page after a hide animation. While a modulator is
 * active, draw exposes it through UIView.ms_mod for the whole subtree and then restores the
 * previous value.
 */
package bit.melon.road_frog.ui.sel_player_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.Entity;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.core.UIView;
import bit.melon.road_frog.ui.core.modulator.Modulator;
import bit.melon.road_frog.ui.core.modulator.ModulatorVertLineOver;
import bit.melon.road_frog.ui.dialog.UIDialog;

import lib.melon.util.Point2;

public class UIPlayerSelectPage extends UINode 
{
	static final float m_height               = 960.0f;
	static final float m_width                = 580.0f;

	private static UIPlayerSelectPage ms_instance;
	StringDrawer_w         m_title_text   = new StringDrawer_w();
	Modulator              m_mod                     = null;
	boolean m_visibility                             = true;

	TileBoxDrawer m_box;

	public UIPlayerSelectPage()
	{
		// The last page constructed replaces any earlier instance returned by get().
		ms_instance    = this;

		m_size.Set(m_width, m_height);
		m_pos.Set(0.0f, 0.0f);
		BitmapMgrCore.ClipTexture clip_tex = ms_bitmap_mgr.get_clip_bitmap("box_5");
		// Panel frame at (65, 90), size 450x740.
		m_box   = new TileBoxDrawer(clip_tex, new Point2(65, 90), new Point2(450, 740), 1.0f, 0xffffffff);

		add_child();
		InitTitleText();
		m_buy_char_index=-1;
	}


	public static UIPlayerSelectPage get() { return ms_instance; }

	void add_child()
	{
		add_child(new UIPlayerListBox());
		add_child(new UIPlayerPageCloseButton());
	}

	private void InitTitleText()
	{
		m_title_text.set_w_font();
		m_title_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_title_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_title_text.CalcOffsetGab();
		m_title_text.SetScale(0.5f);
		m_title_text.set_draw_color(0xffffffff);
		m_title_text.SetText("Select Player");
		// x = 290 is the horizontal centre of the 580-wide page.
		m_title_text.SetPos(m_pos.x + 290.0f, m_pos.y + 120.0f + 5.0f);
	}

	public void set_visibility(boolean v) { m_visibility = v; }

	public boolean is_visible() { return m_visibility; }


	/**
	 * Created on first use by make_dialog.
	 */
	UIDialog               m_dialog                  = null;
	UIDialog.Result_listener m_result_listener               = new UIDialog.Result_listener()
	{
		@Override
		public void On_ok()
		{

		}

		@Override
		public void On_cancel()
		{
			// Cancelling only plays the button sound.
			Entity.ms_gameApp.PlaySound(R.raw.ui_button);
		}
	};

	private void make_dialog()
	{
		// The null check means at most one dialog is created and added as a child.
		if (m_dialog == null)
		{
			m_dialog = new UIDialog(m_result_listener, "Buy now?",0.45f);
			add_child(m_dialog);
		}
	}

	public void on_show_dialog()
	{
		make_dialog();
		m_dialog.do_show_ani();
	}

	@Override
	public boolean update(float a_elapsed_time)
	{
		if (!m_visibility)
			return false;
		// The modulator advances before the children update.
		update_modulator(a_elapsed_time);
		return super.update(a_elapsed_time);
	}

	void update_modulator(float a_elapsed_time)
	{
		if (m_mod != null)
		{
			// A true result means the animation finished; the modulator is then discarded.
			if (m_mod.update(a_elapsed_time))
			{
				// Only a finished hide animation turns the page invisible, so touches keep
				// reaching it during the hide.
				if (m_mod.is_hide_ani())
					set_visibility(false);
				m_mod = null;
			}
		}
	}

	@Override
	public void draw(GameRenderer a_renderer)
	{
		if (!m_visibility)
			return;


		if (m_mod != null)
		{
			// The previous global modulator is saved and restored so nesting does not leak this
			// page's modulator into other views.
			Modulator prev_mod = UIView.ms_mod;
			UIView.ms_mod = m_mod;
			draw_this(a_renderer);
			UIView.ms_mod = prev_mod;
		}
		else
		{
			draw_this(a_renderer);
		}
	}

	void draw_this(GameRenderer a_renderer)
	{
		draw_background(a_renderer);
		// The background is drawn first so the children appear on top of it.
		super.draw_child(a_renderer);
	}

	void draw_background(GameRenderer a_renderer)
	{

		// Semi-transparent black over the whole screen dims what lies behind the page.
		drawColor(a_renderer,0x88000000);
		m_box.draw(a_renderer);


		m_title_text.draw(a_renderer);
	}

	@Override
	public UIView HitTest(float point_x, float point_y)
	{
		// A hidden page returns no hit, so touches pass through to whatever is behind it.
		if (!m_visibility)
			return null;
		return super.HitTest(point_x, point_y);
	}

	public void do_show_ani()
	{
		// Visibility is turned on first so the show animation can update and draw.
		set_visibility(true);
		m_mod = new ModulatorVertLineOver(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f, 0.5f, 1.0f, 0.20f, 1.00f, 0.33f, true);
	}

	public void do_hide_ani()
	{
		m_mod = new ModulatorVertLineOver(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f, 0.5f, 1.0f, 0.20f, 1.00f, 0.2475f, false);
	}


/**
 * Starts at -1 and is set by on_show_buy_char_confirm_dialog before the dialog opens.
 */
int m_buy_char_index;
	public void on_show_buy_char_confirm_dialog(int index)
	{
		m_buy_char_index=index;
		on_show_dialog();
	}

}
