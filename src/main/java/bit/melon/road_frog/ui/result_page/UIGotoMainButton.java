/*
 * Box button labelled "Main" in the bottom-left corner that leaves the result screen with a fade
 * to the main menu.
 */
package bit.melon.road_frog.ui.result_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.frame.GameApp;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w_init;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

public class UIGotoMainButton extends UIBoxButton {

	StringDrawer_w_init m_button_text = new StringDrawer_w_init();

	public UIGotoMainButton() {
		InitText();
	}

	private void InitText() {
		// Centred in the box set by set_attr: (10 + 90, 880 + 35) = (100, 915).
		m_button_text.init(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER, StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER, 0.4f, 0xFFFFFFFF, "Main", m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f);
	}

	@Override
	public void set_attr() {
		m_size.Set(180, 70);
		m_pos.Set(10, 960 - m_size.y - 10);

		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_3"), m_pos, m_size);
	}

	@Override
	public void draw(GameRenderer renderer) {
		super.draw(renderer);

		draw_button_text(renderer);
	}

	public void draw_button_text(GameRenderer renderer) {

		m_button_text.draw(renderer);
	}

	@Override
	public void OnClicked() {
		// Ignoring taps during a fade keeps repeated presses from sending the request again or
		// discarding the score index twice.
		if(ms_gameApp.is_fading_out()) return;
		ms_gameApp.request(GameApp.REQUEST.FADE_MODE_MAIN_MENU);

		// Runs after the fade request, and only on a tap that made one.
		ms_gameMode.discard_last_score_register_index();

		ms_gameApp.PlaySound(R.raw.ui_button);
	}
}
