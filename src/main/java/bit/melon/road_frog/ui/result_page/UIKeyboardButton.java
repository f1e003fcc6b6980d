/*
 * One key of the on-screen keyboard: its type code sets its size, it is drawn as a box_11 tile box
 * with its label centred, and on release it plays the button sound and forwards the key to the
 * result page singleton. Letters and space extend the new player name, backspace trims it, and
 * enter hides the keyboard.
 */
package bit.melon.road_frog.ui.result_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w_init;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

public class UIKeyboardButton extends UIBoxButton {
	String m_key;
	int m_key_type;
	StringDrawer_w_init m_button_text = new StringDrawer_w_init();
	
	public UIKeyboardButton(String key, float x, float y, int key_type){
		super(null);
		// set_attr must run before InitText, because the label is centred on m_pos and m_size,
		// which only set_attr fills in.
		set_attr(x, y, key_type);
		InitText(key);
	}
	
	private void InitText(String key){
		m_key = key;

		// Centres the label on the key. For example, a letter at x 53.5 with width 45 is centred
		// at x 76.
		m_button_text.init(
			StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER,
			StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER,
			0.45f,
			-1,
			key,
			m_pos.x + m_size.x * 0.5f,
			m_pos.y + m_size.y * 0.5f
		);
	}

	public void set_attr(float x, float y, int key_type) {
		m_key_type = key_type;
		// Sizes by type: letters 45, space 200, backspace 75 and enter 120 wide, all 65 high. An
		// unknown type leaves m_size unchanged.
		switch(key_type){
		case UIKeyboard.ms_key_type_alphabet:
			m_size.Set(45, 65);
			break;
		case UIKeyboard.ms_key_type_space:
			m_size.Set(200, 65);
			break;
		case UIKeyboard.ms_key_type_back_space:
			m_size.Set(75, 65);
			break;
		case UIKeyboard.ms_key_type_enter:
			m_size.Set(120, 65);
			break;
		}
		
		m_pos.Set(x, y);
		
		// The box is given the button's own m_pos and m_size objects.
		m_box = new TileBoxDrawer(
			ms_bitmap_mgr.get_clip_bitmap("box_11"),
			m_pos,
			m_size
		);
	}

	/**
	 * Pointer moves are ignored by this key.
	 */
	@Override
	public void on_point_move(float x, float y) {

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
	public void on_point_down(float x, float y) {
		super.on_point_down(x, y);
	}

	@Override
	public void on_point_up(float x, float y) {
		// Any release clears the pressed state and fires OnClicked, without checking where the
		// pointer ended up.
		m_pressed = false;
		OnClicked();
	}
	
	@Override
	public void OnClicked(){
		// The sound plays for every key type before the action runs.
		ms_gameApp.PlaySound(R.raw.ui_button);

		switch(m_key_type){
		case UIKeyboard.ms_key_type_alphabet:
			UIPlayResultPage.get().add_to_new_player_name(m_key);
			break;
		case UIKeyboard.ms_key_type_space:
			UIPlayResultPage.get().add_to_new_player_name(" ");
			break;
		case UIKeyboard.ms_key_type_back_space:
			UIPlayResultPage.get().apply_back_space_to_new_player_name();
			break;
		case UIKeyboard.ms_key_type_enter:
			UIPlayResultPage.get().on_hide_keyboard();
			break;
		}
	}
}
