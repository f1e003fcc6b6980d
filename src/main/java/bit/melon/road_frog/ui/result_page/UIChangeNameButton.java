/*
 * Box button labelled "Change name" that plays the button sound and asks the result page to show
 * the keyboard.
 */
package bit.melon.road_frog.ui.result_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w_init;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

public class UIChangeNameButton extends UIBoxButton {

	StringDrawer_w_init m_button_text = new StringDrawer_w_init();

	public UIChangeNameButton() {
		InitText();
	}

	private void InitText() {
		// Reads m_pos and m_size, so they must already hold the values from set_attr when the
		// constructor body runs; the label is centred at (290, 710).
		m_button_text.init(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER, StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER, 0.36f, 0xFFFFFFFF, "Change name", m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f);
	}

	@Override
	public void set_attr() {
		m_size.Set(220, 70);
		// Same rectangle as UIAniGroupChangeNameButton: origin (180, 675), 220 by 70.
		m_pos.Set((580 - m_size.x) * 0.5f, 960 - m_size.y - 215);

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
		ms_gameApp.PlaySound(R.raw.ui_button);

		UIPlayResultPage.get().on_show_keyboard();
	}
}
