/*
 * Draws an on-screen QWERTY keyboard as a panel across the bottom of the 580x960 layout, with one
 * UIKeyboardButton child for each entry of a fixed key table. Showing and hiding run through a
 * ModulatorMove kept in m_mod: update advances it, and draw installs it as UIView.ms_mod while
 * painting, so the background and keys move together. When a hide animation ends, the keyboard
 * asks the result page to remove it and marks itself invisible. While invisible it skips update,
 * draw and hit testing.
 */
package bit.melon.road_frog.ui.result_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.core.UIView;
import bit.melon.road_frog.ui.core.modulator.Modulator;
import bit.melon.road_frog.ui.core.modulator.ModulatorMove;

import lib.melon.util.Point2;

public class UIKeyboard extends UINode {
	/**
	 * Layout constants in layout units. ms_start_y is the top row's y, ms_off_x_1 to ms_off_x_4
	 * are the left edges of the four rows, ms_w_gab is the step between keys and ms_h_gab the step
	 * between rows. For example, "e" sits at x 53.5 + 47.5*2 = 148.5, and the "a" row at y 674 +
	 * 71 = 745.
	 */
	static final float ms_start_y = 674.0f;
	static final float ms_off_x_1 = 53.5f;
	static final float ms_off_x_2 = 63.5f;
	static final float ms_off_x_3 = 88.5f;
	static final float ms_off_x_4 = 60.0f;

	static final float ms_w_gab = 47.5f;
	static final float ms_h_gab = 71f;
	
	/**
	 * Height of the background panel: it spans y 665 to 960, just above the top key row at 674.
	 */
	private static final int ms_keyboard_height = 295;
	/**
	 * Type codes stored in KeyInfo; UIKeyboardButton switches on them to pick its size and its
	 * click action.
	 */
	public static final int ms_key_type_alphabet = 0;
	public static final int ms_key_type_space = 1;
	public static final int ms_key_type_back_space = 2;
	public static final int ms_key_type_enter = 3;
	
	/**
	 * One key table entry: the label handed to the button, its top-left position and its type
	 * code.
	 */
	class KeyInfo{
		String m_key;
		float m_x, m_y;
		int m_key_type;
		public KeyInfo(String key, float x, float y, int key_type){
			m_key = key; m_x = x; m_y = y;
			m_key_type = key_type;
		}
	};
	
	/**
	 * The rows are staggered by their own left offsets. "del" sits 7.3 steps into the z row (88.5
	 * + 47.5*7.3 = 435.25). The bottom row places enter at 60, space at 190 and a second enter at
	 * 400.
	 */
	KeyInfo[] keyboard_infoes = {
		new KeyInfo("q", ms_off_x_1, ms_start_y, ms_key_type_alphabet),
		new KeyInfo("w", ms_off_x_1+ms_w_gab*1, ms_start_y, ms_key_type_alphabet),
		new KeyInfo("e", ms_off_x_1+ms_w_gab*2, ms_start_y, ms_key_type_alphabet),
		new KeyInfo("r", ms_off_x_1+ms_w_gab*3, ms_start_y, ms_key_type_alphabet),
		new KeyInfo("t", ms_off_x_1+ms_w_gab*4, ms_start_y, ms_key_type_alphabet),
		new KeyInfo("y", ms_off_x_1+ms_w_gab*5, ms_start_y, ms_key_type_alphabet),
		new KeyInfo("u", ms_off_x_1+ms_w_gab*6, ms_start_y, ms_key_type_alphabet),
		new KeyInfo("i", ms_off_x_1+ms_w_gab*7, ms_start_y, ms_key_type_alphabet),
		new KeyInfo("o", ms_off_x_1+ms_w_gab*8, ms_start_y, ms_key_type_alphabet),
		new KeyInfo("p", ms_off_x_1+ms_w_gab*9, ms_start_y, ms_key_type_alphabet),
		
		new KeyInfo("a", ms_off_x_2, ms_start_y + ms_h_gab, ms_key_type_alphabet),
		new KeyInfo("s", ms_off_x_2+ms_w_gab*1, ms_start_y+ ms_h_gab, ms_key_type_alphabet),
		new KeyInfo("d", ms_off_x_2+ms_w_gab*2, ms_start_y+ ms_h_gab, ms_key_type_alphabet),
		new KeyInfo("f", ms_off_x_2+ms_w_gab*3, ms_start_y+ ms_h_gab, ms_key_type_alphabet),
		new KeyInfo("g", ms_off_x_2+ms_w_gab*4, ms_start_y+ ms_h_gab, ms_key_type_alphabet),
		new KeyInfo("h", ms_off_x_2+ms_w_gab*5, ms_start_y+ ms_h_gab, ms_key_type_alphabet),
		new KeyInfo("j", ms_off_x_2+ms_w_gab*6, ms_start_y+ ms_h_gab, ms_key_type_alphabet),
		new KeyInfo("k", ms_off_x_2+ms_w_gab*7, ms_start_y+ ms_h_gab, ms_key_type_alphabet),
		new KeyInfo("l", ms_off_x_2+ms_w_gab*8, ms_start_y+ ms_h_gab, ms_key_type_alphabet),
		
		new KeyInfo("z", ms_off_x_3, ms_start_y + ms_h_gab*2, ms_key_type_alphabet),
		new KeyInfo("x", ms_off_x_3+ms_w_gab*1, ms_start_y + ms_h_gab*2, ms_key_type_alphabet),
		new KeyInfo("c", ms_off_x_3+ms_w_gab*2, ms_start_y + ms_h_gab*2, ms_key_type_alphabet),
		new KeyInfo("v", ms_off_x_3+ms_w_gab*3, ms_start_y + ms_h_gab*2, ms_key_type_alphabet),
		new KeyInfo("b", ms_off_x_3+ms_w_gab*4, ms_start_y + ms_h_gab*2, ms_key_type_alphabet),
		new KeyInfo("n", ms_off_x_3+ms_w_gab*5, ms_start_y + ms_h_gab*2, ms_key_type_alphabet),
		new KeyInfo("m", ms_off_x_3+ms_w_gab*6, ms_start_y + ms_h_gab*2, ms_key_type_alphabet),
		
		new KeyInfo("del", ms_off_x_3+ms_w_gab*7.3f, ms_start_y + ms_h_gab*2, ms_key_type_back_space),
		
		new KeyInfo("enter", ms_off_x_4, ms_start_y + ms_h_gab*3, ms_key_type_enter),
		new KeyInfo("space", ms_off_x_4+130, ms_start_y + ms_h_gab*3, ms_key_type_space),
		new KeyInfo("enter", ms_off_x_4+340, ms_start_y + ms_h_gab*3, ms_key_type_enter),
	};

	/**
	 * m_mod is the running show or hide move, and is null when idle.
	 */
	boolean m_visibility = true;
	Modulator m_mod = null;
	TileBoxDrawer m_box;
	
	public UIKeyboard(){
		m_size.Set(580, 960);
		m_pos.Set(0,0);
		
		// Background box with top-left (0, 665) and size 580x295, covering the bottom of the
		// layout.
		m_box = new TileBoxDrawer(
				ms_bitmap_mgr.get_clip_bitmap("box_6"),
				new Point2(0, 960-ms_keyboard_height),
				new Point2(580, ms_keyboard_height)
		);
		
		add_child();
	}
	
	private void add_child(){
		int N = keyboard_infoes.length;
		// Adds one button for each table entry, in table order, so later keys are added after
		// earlier ones.
		for(int i=0;i<N;i++){
			add_child(new UIKeyboardButton(
				keyboard_infoes[i].m_key,
				keyboard_infoes[i].m_x,
				keyboard_infoes[i].m_y,
				keyboard_infoes[i].m_key_type
			));
		}
	}
	
	public void set_visibility(boolean v){
		m_visibility = v;
	}
	
	public boolean is_visible(){
		return m_visibility;
	}

	@Override
	public boolean update(float sec) {
		// Returning early while hidden also freezes the modulator and every key.
		if( !m_visibility )
			return false;
		
		update_modulator(sec);
		return super.update(sec);
	}
	
	void update_modulator(float sec){
		// A true result from m_mod.update is treated as the end of the animation. Removal is only
		// flagged on the page, which removes this node at the start of its next update. Setting
		// visibility to false stops drawing in the meantime. Clearing m_mod sends draw back to the
		// plain path.
		if( m_mod!=null && m_mod.update(sec) ){
			if( m_mod.is_hide_ani() ){
				UIPlayResultPage.get().on_remove_keyboard();
				this.set_visibility(false);
			}
			m_mod = null;
		}
	}

	@Override
	public void draw(GameRenderer gfx) {
		if( !m_visibility )
			return;
		
		if( m_mod!=null ){
			// Saves and restores the shared static modulator so the move applies only while this
			// subtree is drawn; without the restore, nodes drawn later would also be moved.
			Modulator mod_old = UIView.ms_mod;
			UIView.ms_mod = m_mod;
			draw_this(gfx);
			UIView.ms_mod = mod_old;
		}else{
			draw_this(gfx);
		}
	}
	/**
	 * Draws the background first so the keys paint over it.
	 */
	void draw_this(GameRenderer gfx){
		draw_background(gfx);
		draw_child(gfx);
	}
	
	void draw_background(GameRenderer gfx){
		m_box.draw(gfx);
	}
	
	@Override
	public UIView HitTest(float x, float y){
		// Returning null while hidden lets touches reach other nodes.
		if(!m_visibility)
			return null;
		return super.HitTest(x,y);
	}
	
	@Override
	public void on_point_down(float x, float y)
	{
		// A press this node receives with y under 505 closes the keyboard through the page, which
		// also commits the typed name. Presses lower down do nothing here.
		if( y < 505 )
			UIPlayResultPage.get().on_hide_keyboard();
		return;
	}
	
	public void do_show_ani(){
		// Visibility is set before the animation starts so that update and draw run from its first
		// frame.
		this.set_visibility(true);
		m_mod = new ModulatorMove(
			0, 300,
			0.165f,
			true
		);
	}
	
	public void do_hide_ani(){
		// Same move as do_show_ani except the last flag. Visibility stays true until
		// update_modulator sees this animation finish.
		m_mod = new ModulatorMove(
			0, 300,
			0.165f,
			false
		);
	}
}
