/*
 * A confirmation dialog that dims the screen, draws a tiled box with a centered title, and holds
 * an OK button and a Cancel button as children that call back into it. Construction runs init,
 * which stores the texts and the listener, sizes the node to the full 580x960 area, adds the
 * buttons, builds the box and sets up the title. The visibility flag gates update, draw and hit
 * testing, so a hidden dialog neither animates nor takes touches. Showing and hiding run through a
 * modulator that update advances, and a finished hide animation turns the dialog invisible. A
 * button click tells the listener first and then starts the hide animation.
 */
package bit.melon.road_frog.ui.dialog;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.core.UIView;
import bit.melon.road_frog.ui.core.modulator.Modulator;
import bit.melon.road_frog.ui.core.modulator.ModulatorVertLine;
import bit.melon.road_frog.ui.core.modulator.ModulatorVertLineOver;

import lib.melon.util.Point2;

public class UIDialog extends UINode
{

	public interface Result_listener
	{
		public void On_ok();

		public void On_cancel();
	}

	/**
	 * The box is 400x290 and is placed at x 90, so it is centered in the 580-wide area (90 + 400 +
	 * 90 = 580).
	 */
	public static final float ms_height = 290f;
	public static final float ms_width = 400f;
	protected TileBoxDrawer m_box; // 상자 그리기

	// color
	int m_dark_color = 0x88000000;
	/**
	 * The running show or hide animation, or null when none is running; update_modulator clears it
	 * once it finishes.
	 */
	Modulator m_mod = null;
	// visibility
	boolean m_visibility = true; // 보이기 유무
	// text
	StringDrawer_w m_title_drawer = new StringDrawer_w();
	String m_title_text = null; // result 요구사항 문구
	String m_ok_text = null; // 결정
	String m_cancel_text = null; // 취소
	
	Result_listener m_result_listener = null; // 버튼 클릭에 반응할 리스너
	
	boolean m_dark_background = true;

	public UIDialog(Result_listener p_result_listener, String p_title_text, float p_scale)
	{
		init(p_result_listener, p_title_text, p_scale, "Ok", "Cancel", true);
	}
	
	public UIDialog(Result_listener p_result_listener, String p_title_text, float p_scale,
			String p_ok_text, String p_cancel_text, boolean p_dark_background)
	{
		init(p_result_listener, p_title_text, p_scale, p_ok_text, p_cancel_text, p_dark_background);
	}
	
	public UIDialog(Result_listener p_result_listener, String p_title_text, float p_scale, boolean p_dark_background)
	{
		init(p_result_listener, p_title_text, p_scale, "Ok", "Cancel", p_dark_background);
	}

	private void init(Result_listener p_result_listener, String p_title_text, float p_scale,
			String p_ok_text, String p_cancel_text, boolean p_dark_background)
	{
		m_result_listener = p_result_listener;
		m_title_text = p_title_text;
		m_ok_text = p_ok_text;
		m_cancel_text = p_cancel_text;
		m_dark_background = p_dark_background;
		

		// Covers the whole 580x960 screen, so the centers computed from m_pos and m_size are (290,
		// 480).
		m_size.Set(580f, 960f);
		m_pos.Set(0, 0);
		
		// The texts must be stored before this call, because each button takes its label when it
		// is constructed.
		add_button();
		init_box();
		InitText(p_scale);
	}
	
	

	private void init_box()
	{
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_5"), new Point2(90f, 365f), new Point2(ms_width, ms_height), 40, 40, 118, 118, 1, -1);
	}

	private void InitText(float p_scale)
	{
		m_title_drawer.set_w_font();
		m_title_drawer.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_title_drawer.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_title_drawer.CalcOffsetGab();
		m_title_drawer.SetScale(p_scale);
		m_title_drawer.set_draw_color(-1);
		// This is 20 above the screen center, so with the default size the title sits at (290,
		// 460).
		m_title_drawer.SetPos(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f - 20);
		m_title_drawer.SetText(m_title_text);
		
	}

	public void add_button()
	{
		
		// 버튼 등록
		add_child(new UIDialogOkButton(this, m_ok_text));
		add_child(new UIDialogCancelButton(this, m_cancel_text));
	
	}

	public void set_visibility(boolean p_visibility)
	{
		m_visibility = p_visibility;
	}

	public boolean is_visible()
	{
		return (m_visibility);
	}

	@Override
	public boolean update(float p_delta_second)
	{
		// A hidden dialog returns false and does not advance its modulator or its children.
		if (!m_visibility)
			return (false);

		update_modulator(p_delta_second);

		return (super.update(p_delta_second));
	}

	void update_modulator(float p_delta_second)
	{
		if (m_mod != null)
		{
			// A true return is taken to mean the animation has finished, so it is dropped here.
			if (m_mod.update(p_delta_second))
			{
				if (m_mod.is_hide_ani())
					set_visibility(false);
				m_mod = null;
			}

		}
	}

	@Override
	public void draw(GameRenderer p_renderer)
	{
		if (!m_visibility)
			return;

		if (m_mod != null)
		{
			// The shared static modulator is swapped in so the dialog and its children draw with
			// this animation, then restored so other nodes are not affected.
			Modulator saved_mod = ms_mod;
			ms_mod = m_mod;
			draw_this(p_renderer);
			ms_mod = saved_mod;
		} else
			draw_this(p_renderer);
	}

	void draw_this(GameRenderer p_renderer)
	{
		draw_background(p_renderer);
		draw_child(p_renderer);
	}
	
	/*
	 * 배경 및 상자 그리기
	 */
	public void draw_background(GameRenderer p_renderer)
	{
		// The overlay is drawn with alpha 0x88, so the scene behind stays partly visible.
		if(m_dark_background)
			drawRect(p_renderer, 0.0f, 0.0f, 580f, 960f, m_dark_color);
		m_box.draw(p_renderer);
		draw_title_text(p_renderer);
	}

	public void draw_title_text(GameRenderer p_renderer)
	{
		m_title_drawer.draw(p_renderer);
	}

	@Override
	public UIView HitTest(float p_x, float p_y)
	{
		// Returning null means a hidden dialog does not consume touches, which then reach whatever
		// is behind it.
		if (!m_visibility)
			return (null);

		return (super.HitTest(p_x, p_y));
	}

	public void do_show_ani()
	{
		set_visibility(true);

		float center_x = m_pos.x + m_size.x * 0.5f;
		float center_y = m_pos.y + m_size.y * 0.5f;
		m_mod = new ModulatorVertLineOver(center_x, center_y, 0.5f, 1f, 0.2f, 1f, 0.3135f, true);

	}

	public void do_hide_ani()
	{

		float center_x = m_pos.x + m_size.x * 0.5f;
		float center_y = m_pos.y + m_size.y * 0.5f;
		// The dialog stays visible and clickable until this animation finishes and
		// update_modulator hides it.
		m_mod = new ModulatorVertLine(center_x, center_y, 0.5f, 0.132f, false);
	}

	void on_ok_clicked()
	{
		// Clicks made while the app is fading out are ignored: the listener is not called and the
		// dialog stays open.
		if (ms_gameApp.is_fading_out())
			return;

		// The listener may be null, and the dialog still closes.
		if (m_result_listener != null)
			m_result_listener.On_ok();
		do_hide_ani();
	}

	void on_cancel_clicked()
	{
		if (ms_gameApp.is_fading_out())
			return;

		if (m_result_listener != null)
			m_result_listener.On_cancel();
		do_hide_ani();
	}
	
	

}
