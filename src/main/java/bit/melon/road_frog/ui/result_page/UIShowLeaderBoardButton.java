/*
 * A "Leaderboard" button in the bottom-right corner: a 240x70 box_3 box with its label centred on
 * it. A click opens the leader board through the game app and then plays the button sound.
 */
package bit.melon.road_frog.ui.result_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w_init;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

public class UIShowLeaderBoardButton extends UIBoxButton {
	StringDrawer_w_init m_button_text = new StringDrawer_w_init();
	public UIShowLeaderBoardButton(){
		InitText();
	}
	
	private void InitText(){
		String mess = "Leaderboard";
		m_button_text.init(
			StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER,
			StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER,
			0.4f,
			-1,
			mess,
			m_pos.x + m_size.x * 0.5f,
			m_pos.y + m_size.y * 0.5f
		);
	}

	@Override
	public void set_attr() {
		m_size.Set(240, 70);
		
		// Leaves a 10-unit margin from the right and bottom edges: x = 580 - 240 - 10 = 330, y =
		// 960 - 70 - 10 = 880.
		m_pos.Set(580 - m_size.x - 10, 960 - m_size.y - 10);
		
		m_box = new TileBoxDrawer(
			ms_bitmap_mgr.get_clip_bitmap("box_3"),
			m_pos,
			m_size
		);
	}
	
	@Override
	public void draw(GameRenderer gfx){
		super.draw(gfx);
		draw_button_text(gfx);
	}

	public void draw_button_text(GameRenderer gfx) {
		m_button_text.draw(gfx);
	}

	@Override
	public void OnClicked() {
		ms_gameApp.Show_leader_board();
		ms_gameApp.PlaySound(R.raw.ui_button);
	}
}
