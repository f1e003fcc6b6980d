/*
 * Shows a box button with a fixed "Sign" label above a second label that reads "In" or "Out", and
 * toggles game-service sign-in when tapped. OnClicked only asks the app to sign in or out. update
 * polls is_signed_in each frame and swaps the second label and the box color only when the state
 * differs from the previous frame, so both follow the actual sign-in state rather than the click.
 */
package bit.melon.road_frog.ui.main_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.StringDrawer_w_init;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;
import bit.melon.road_frog.ui.core.UIView;

public class UISignInButton extends UIBoxButton {
	
	public static final int s_button_color = 0xFFFFC000;
	public static final int in_button_color = 0xFFFFC000;
	public static final int out_button_color = 0xFF00C0FF;

	/**
	 * Vertical distance of each label from the box center: "Sign" sits 14.5 above it and the state
	 * label 14.5 below it.
	 */
	static final float s_text_offset_y = 14.5f;
	StringDrawer_w_init m_button_text_0 = new StringDrawer_w_init();
	StringDrawer_w m_button_text_1 = new StringDrawer_w();
	
	/**
	 * Starts false to match the initial "In" label, so a player who is already signed in gets
	 * "Out" on the first update.
	 */
	boolean m_prev_signed_in_state = false;
	
	public UISignInButton() {
		super();
		InitText0();
		InitText();
	}
	
	/**
	 * Both labels are placed from m_pos and m_size only here, so those must already hold the final
	 * layout when the constructor body runs; nothing moves the labels later.
	 */
	private void InitText0() {
		m_button_text_0.init(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER, StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER, 0.37f, 0xFFFFFFFF, "Sign", m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f - s_text_offset_y);
	}
	
	private void InitText() {
		m_button_text_1.set_w_font();
		m_button_text_1.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text_1.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_button_text_1.CalcOffsetGab();
		m_button_text_1.SetScale(0.37f);
		m_button_text_1.set_draw_color(0xFFFFFFFF);
		m_button_text_1.SetText("In");
		m_button_text_1.SetPos(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f + s_text_offset_y);
	}

	@Override
	public UIView HitTest(float t_x, float t_y) {
		return super.HitTest(t_x, t_y);
	}

	@Override
	public void set_attr() {
		m_size.Set(100, 80);
		// Right-aligned with a margin of 5, and raised two button-heights-plus-gap from the
		// bottom: x = 580-100-5 = 475, y = 960-(80+10)*2 = 780.
		m_pos.Set(580 - m_size.x - 5, 960 - (m_size.y + 10.f) * 2);
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_15"), m_pos, m_size, s_button_color);
	}
	
	// Switches label and color only when the sign-in state changes.
	@Override
	public boolean update(float dt) {
		super.update(dt);
		
		if(ms_gameApp.is_signed_in()) {
			if(false == m_prev_signed_in_state) {
				m_button_text_1.SetText("Out");
				m_box.set_color(out_button_color);
			}
			m_prev_signed_in_state = true;
		} else {
			if(m_prev_signed_in_state) {
				m_button_text_1.SetText("In");
				m_box.set_color(in_button_color);
			}
			m_prev_signed_in_state = false;
		}
		return false;
	}
	
	@Override
	public void draw(GameRenderer t_rnd) {
		super.draw(t_rnd);
		draw_button_text(t_rnd);
	}
	
	public void draw_button_text(GameRenderer t_rnd) {
	    m_button_text_0.draw(t_rnd);
	    m_button_text_1.draw(t_rnd);
	}

	@Override
	public void OnClicked() {
		ms_gameApp.PlaySound(R.raw.ui_button);
		if(ms_gameApp.is_signed_in()) {
			ms_gameApp.Sign_out();
		} else {
			ms_gameApp.Sign_into_game_service();
		}
	}
}
