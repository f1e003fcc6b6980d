/*
 * Clickable button that opens the name keyboard through the result page but paints nothing,
 * because draw is empty.
 */
package bit.melon.road_frog.ui.result_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

public class UIHiddenChangeNameButton extends UIBoxButton {

	@Override
	public void set_attr() {
		// Covers 386 by 60 at (50, 407); the box built here is never painted by the empty draw
		// below.
		m_size.Set(386, 60);
		m_pos.Set(50, 407);

		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_6"), m_pos, m_size, 0x88FFFFFF);

	}

	@Override
	public void OnClicked() {
		// play sound
		ms_gameApp.PlaySound(R.raw.ui_button);

		UIPlayResultPage.get().on_show_keyboard();
	}

	@Override
	public void draw(GameRenderer renderer) {
	}
}
