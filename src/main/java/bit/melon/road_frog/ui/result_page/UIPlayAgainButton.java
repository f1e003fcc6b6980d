/*
 * A "Play Again" button on the result page: a 270x80 box_11 box centred horizontally near the
 * bottom, with its label centred on it. A click requests a fade into play mode, discards the last
 * score register index and plays the button sound. Clicks are ignored while a fade-out is already
 * running.
 */
package bit.melon.road_frog.ui.result_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.frame.GameApp;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w_init;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

public class UIPlayAgainButton extends UIBoxButton {
	StringDrawer_w_init m_button_text = new StringDrawer_w_init();
	
	public UIPlayAgainButton(){
		InitText();
	}
	
	private void InitText(){
		String mess = "Play Again";
		m_button_text.init(
			StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER,
			StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER,
			0.475f,
			-1,
			mess,
			m_pos.x + m_size.x * 0.5f,
			m_pos.y + m_size.y * 0.5f
		);
	}

	@Override
	public void set_attr() {
		m_size.Set(270, 80);
		
		// x = (580 - 270) * 0.5 = 155, y = 960 - 80 - 105 = 775.
		m_pos.Set((580 - m_size.x) * 0.5f, 960 - m_size.y - 105);
		
		m_box = new TileBoxDrawer(
			ms_bitmap_mgr.get_clip_bitmap("box_11"),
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
		// The guard stops repeated clicks during the fade from sending more requests or discarding
		// again.
		if( ms_gameApp.is_fading_out() )
			return;
		
		ms_gameApp.request(GameApp.REQUEST.FADE_MODE_PLAY_GAME);
		ms_gameMode.discard_last_score_register_index();
		ms_gameApp.PlaySound(R.raw.ui_button);
	}
}
