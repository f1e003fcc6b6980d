/*
 * Builds the full-screen 580x960 pause overlay, records itself as the shared instance and shows
 * its pause dialog as soon as it is constructed. The dialog is created on first need and kept, so
 * showing it again reuses it. A listener maps the dialog's results to app requests. One result
 * plays the button sound and fades to the main menu; the other plays it and resumes the game.
 * Updating and drawing both pass straight through to the child nodes.
 */
package bit.melon.road_frog.ui;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.frame.GameApp;
import bit.melon.road_frog.object.Entity;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.dialog.UIDialog;

public class UIPausedPage extends UINode {

	public	    UIPausedPage(){
		// The most recently constructed page replaces the shared instance; get() returns null
		// until one exists.
		ms_instance = this;
		m_pos.Set(0,0);
		m_size.Set(580, 960);
		InitTitleText();
		add_child();
		
		on_show_dialog();
	}
	
	
	public static UIPausedPage get(){ return ms_instance; }
	
	private static UIPausedPage              ms_instance = null;
	
    private void InitTitleText(){
		
        StringDrawer_w title = m_title_text;
		
        title.set_w_font();
        title.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
        title.CalcOffsetGab();
        title.SetScale(0.8f);
        title.set_draw_color(-1);
        title.SetText("Paused");
        title.SetPos(m_pos.x + 580 /2, m_pos.y + 80);
	}
    
    
    
    
    /**
     * A dialog that has not been created yet counts as hidden.
     */
    public boolean is_dialog_visible(){ return (m_dialog!=null) ? m_dialog.is_visible() : false; }
    
    private void make_dialog(){
		if (m_dialog == null){
			m_dialog = new UIDialog(m_result_listener, "Paused", 0.65f, "Main", "Continue", false);
			add_child(m_dialog);
		}
	}
	/**
	 * Flips between the hide and show animations, creating the dialog if needed before showing it.
	 */
	public void on_toggle_dialog(){
		if (is_dialog_visible()){
			hide_dialog();
		} else {
			on_show_dialog();
		}
	}
	public void on_show_dialog(){
		make_dialog();
		m_dialog.do_show_ani();
	}
	/**
	 * Only starts the hide animation; the dialog stays attached as a child for reuse.
	 */
	private void hide_dialog(){
		if (m_dialog != null){
			m_dialog.do_hide_ani();
		}
	}
	private void remove_dialog(){
		if (m_dialog!=null){
			remove_child(m_dialog);
			m_dialog = null;
		}
	}
    
	UIDialog.Result_listener m_result_listener = new UIDialog.Result_listener() {
		@Override public void On_ok() {
			Entity.ms_gameApp.PlaySound(R.raw.ui_button);
			Entity.ms_gameApp.request(GameApp.REQUEST.FADE_MODE_MAIN_MENU);
		}
		
		@Override public void On_cancel() {
			Entity.ms_gameApp.PlaySound(R.raw.ui_button);
			Entity.ms_gameApp.request(GameApp.REQUEST.MODE_RESUME_GAME);
		};
	};
    
    
    
	@Override
	public boolean  update(float time){
		update_child(time);
		// Returns false whatever the children report.
		return false;
	}
	
	@Override
	public void draw(GameRenderer renderer){
		draw_background(renderer);
		draw_child(renderer);
	}
	
	
	
	
	
	
	void draw_background(GameRenderer renderer){
	}
	
	
	
	
	StringDrawer_w  m_title_text = new StringDrawer_w();
	
	
	void add_child(){
	}
	
	
	UIDialog        m_dialog = null;
}
