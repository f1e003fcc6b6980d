/*
 * Draws a modal "Waiting" overlay over the full 580x960 screen. It dims the background, draws a
 * tiled box and shows text whose trailing dots cycle every half second. Show and hide play through
 * a modulator. While one is active it is swapped into the shared UIView.ms_mod only for the
 * duration of this node's draw. A finished hide animation turns visibility off, and while hidden
 * the node skips update, draw and hit testing. It starts visible with no animation.
 */
package bit.melon.road_frog.ui;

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

public class UIWaitCursor extends UINode{
	public static final float ms_width = 360;
	public static final float ms_height = 160;
	static final float s_dot_ani_cycle = 0.5f;
	
	public UIWaitCursor(){ init(); }
	
	private void    init(){
		m_size.Set(580, 960);
		m_pos.Set(0,0);
		init_box();
		InitText();
	}
	
	private void    init_box(){
		final float frame_w = 40;
		final float frame_h = frame_w;
		// The box is 360x160 at (110, 430). It is centred horizontally on the 580-wide screen,
		// since 110 + 360/2 = 290, and its vertical middle is 430 + 160/2 = 510, the y the text is
		// placed at.
		m_box = new TileBoxDrawer(
				ms_bitmap_mgr.get_clip_bitmap("box_5"), 
				new Point2(110, 430), 
				new Point2(ms_width, ms_height),
				frame_w, frame_h, 118, 118, 1, -1);
	}
	
	private void    InitText(){
		StringDrawer_w title = m_title_drawer;
		
		title.set_w_font();
		title.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT);
		title.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		title.CalcOffsetGab();
		title.SetScale(0.6f);
		title.set_draw_color(-1);
		title.SetPos(175, 510);
		title.SetText("Waiting...");
		
	}
	
	public void    set_visibility(boolean v){ m_visibility = v; }
	public boolean  is_visible(){ return m_visibility; }
	
	@Override
	public boolean update(float time){
		// When hidden nothing advances, so the dot animation and any modulator freeze until shown
		// again.
		if (!m_visibility){ return false; }
		
		update_text(time);
		update_modulator(time);
		
		return super.update(time);
	}
	
	void update_text(float time){
		
		// The cycle length is subtracted rather than the timer reset, so leftover time carries
		// over. Only one step is taken per call, so a 1.2 second frame leaves 0.7 and steps again
		// next frame.
		m_dot_ani_second += time;
		if (m_dot_ani_second >= s_dot_ani_cycle){
			m_dot_ani_second -= s_dot_ani_cycle;
			
			// Starting from "Waiting...", the text runs "Waiting.", "Waiting..", "Waiting..." and
			// then repeats.
			++m_dot_type;
			if (m_dot_type >= 3){
				m_dot_type = 0;
			}
			
			switch(m_dot_type){
			case 0: m_title_drawer.SetText("Waiting..."); break;
			case 1: m_title_drawer.SetText("Waiting."); break;
			case 2: m_title_drawer.SetText("Waiting.."); break;
			}
		}
	}
	
	void update_modulator(float time){
		if (m_mod != null){
			// When the modulator reports it is done it is dropped. If it was a hide animation the
			// node also becomes invisible.
			if (m_mod.update(time)){
				if (m_mod.is_hide_ani()){
					set_visibility(false);
				}
				m_mod = null;
			}
		}
	}
	
	@Override
	public void draw(GameRenderer renderer){
		if (!m_visibility) return;
		
		// The previous shared modulator is restored after drawing so other views are not drawn
		// with this one.
		if (m_mod != null){
			Modulator mod = UIView.ms_mod;
			UIView.ms_mod = m_mod;
			draw_this(renderer);
			UIView.ms_mod = mod;
		} else {
			draw_this(renderer);
		}
	}
	
	void draw_this(GameRenderer renderer){
		draw_background(renderer);
		draw_child(renderer);
	}
	
	public void draw_background(GameRenderer renderer){
		if (m_dark_background) drawRect(renderer, 0,0,580,960, m_dark_color);
		m_box.draw(renderer);
		draw_title_text(renderer);
	}
	
	public void draw_title_text(GameRenderer renderer){
		m_title_drawer.draw(renderer);
	}
	
	@Override
	public UIView HitTest(float x, float y){
		if (!m_visibility) return null;
		else return super.HitTest(x, y);
	}
	
	public void    do_show_ani(){
		set_visibility(true);
		float center_x = m_pos.x + m_size.x/2;
		float center_y = m_pos.y + m_size.y/2;
		m_mod = new ModulatorVertLineOver(center_x, center_y, 0.5f, 1, 0.2f, 1, 0.33f, true);
	}
	/**
	 * Visibility is not cleared here; it goes false only when update sees this modulator finish.
	 */
	public void    do_hide_ani(){
		float center_x = m_pos.x + m_size.x/2;
		float center_y = m_pos.y + m_size.y/2;
		m_mod = new ModulatorVertLine(center_x, center_y, 0.5f, 0.33f/2, false);
	}
	
	protected TileBoxDrawer     m_box;
	int             m_dark_color = 0x88000000;
	Modulator       m_mod = null;
	boolean         m_visibility = true;
	StringDrawer_w  m_title_drawer = new StringDrawer_w();
	boolean         m_dark_background = true;
	
	float           m_dot_ani_second = 0;
	int             m_dot_type = 0;
}
