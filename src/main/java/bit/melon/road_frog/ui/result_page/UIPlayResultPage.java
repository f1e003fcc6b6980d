/*
 * Root of the result screen, reached through the static get(). It starts with the game-over text,
 * then adds the score box, the action button groups, an unlock notice and a name-entry keyboard.
 * update runs its deferred work in a fixed order: a pending keyboard removal, then the countdown
 * that creates the score box, then one-shot creation of the button groups, and finally the
 * children.
 */
package bit.melon.road_frog.ui.result_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.notify_player_unlock_page.UINotifyPlayerUnlockPage;

public class UIPlayResultPage extends UINode {
	/**
	 * Set by the most recently constructed page; get() returns null before any page exists.
	 */
	private static UIPlayResultPage ms_instance;
	public static UIPlayResultPage get(){return ms_instance;}
	
	UIAniGroupScoresBox m_ani_group_scores_box = null;
	UINotifyPlayerUnlockPage m_notify_player_unlock_page = null;
	UIKeyboard m_keyboard = null;
	
	boolean m_remove_keyboard = false;
	String m_new_player_name = new String();
	
	float m_delay_make_second = Delay_second;
	static final float Delay_second = 0.05f;
	boolean m_make_ani_groups = false;
	
	/**
	 * Copied from the game mode at construction and cleared once the notice has been shown.
	 */
	boolean m_new_frog_unlocked = false;
	
	public UIPlayResultPage(){
		ms_instance = this;
		
		m_pos.Set(0, 0);
		m_size.Set(580, 960);
		
		m_delay_make_second = Delay_second;
		m_make_ani_groups = false;
		
		m_new_frog_unlocked = ms_gameMode.get_new_frog_unlocked();
		
		add_child();
	}
	
	void add_child(){
		add_child(new UIGameOverText());
	}
	void make_ani_group_scores_box(){
		add_child(m_ani_group_scores_box = new UIAniGroupScoresBox());
	}
	
	void make_ani_groups(){
		add_child(new UIAniGroupChangeNameButton());
		add_child(new UIAniGroupPlayAgainButton());
		add_child(new UIAniGroupGotoMainButton());
		add_child(new UIAniGroupShowLeaderBoardButton());
		
	}
	
	void make_notify_page(){
		// The null check keeps show_notify_page, which calls this again, from adding a second
		// notice.
		if( m_notify_player_unlock_page == null ){
			add_child(m_notify_player_unlock_page = new UINotifyPlayerUnlockPage(this));
			m_notify_player_unlock_page.set_text("New player unlocked!!");
		}
	}
	private void show_notify_page(){
		make_notify_page();
		m_notify_player_unlock_page.do_show_ani();
	}
	private void hide_notify_page(){
		if( m_notify_player_unlock_page != null )
			m_notify_player_unlock_page.do_hide_ani();
	}
	
	public void on_make_ani_groups(){
		m_make_ani_groups = true;
	}
	
	@Override
	public void refresh(){
		
	}
	
	@Override
	public boolean update(float sec){
		// A removal the keyboard requested from inside its own update is done here, before the
		// children run, rather than in the middle of that child's update.
		if( m_remove_keyboard ){
			m_remove_keyboard = false;
			remove_keyboard();
		}
		// At 60 frames per second the 0.05 second delay creates the score box after about three
		// frames. After that the counter stays at or below zero, so the box is made only once.
		if( m_delay_make_second>0 ){
			m_delay_make_second -= sec;
			if( m_delay_make_second <= 0 )
				make_ani_group_scores_box();
		}
		// One request from on_make_ani_groups adds one set of four button groups. The unlock
		// notice appears with the first set only.
		if( m_make_ani_groups ){
			m_make_ani_groups = false;
			make_ani_groups();
			
			if(m_new_frog_unlocked){
				m_new_frog_unlocked = false;
				make_notify_page();
				show_notify_page();
			}
		}
		
		update_child(sec);
		return false;
	}
	
	@Override
	public void draw(GameRenderer gfx){
		draw_child(gfx);
	}
	
	private void make_keyboard(){
		if( m_keyboard == null )
			add_child(m_keyboard = new UIKeyboard());
	}
	
	private void remove_keyboard(){
		if( m_keyboard != null ){
			remove_child(m_keyboard);
			m_keyboard = null;
		}
	}

	public void on_remove_keyboard(){
		m_remove_keyboard = true;
	}
	
	/**
	 * Requires the score box to exist already, since its name text is reset. The name being typed
	 * starts empty on each show.
	 */
	public void on_show_keyboard(){
		make_keyboard();
		m_keyboard.do_show_ani();
		m_new_player_name = "";
		m_ani_group_scores_box.m_player_name_text.SetText(new String(m_new_player_name));
	}
	
	public void on_hide_keyboard(){
		done_new_player_name();
		
		if( m_keyboard != null )
			m_keyboard.do_hide_ani();
	}
	
	public void add_to_new_player_name(String key){
		// Keys pressed once the name reaches 14 characters are ignored.
		if( m_new_player_name.length() < 14 ){
			m_new_player_name += key;
			m_ani_group_scores_box.m_player_name_text.SetText(new String(m_new_player_name));
		}
	}
	
	public void apply_back_space_to_new_player_name(){
		String new_string = new String();
		// Copies every character except the last. On an empty name the loop does not run and the
		// name stays empty.
		int N = m_new_player_name.length();
		for(int i=0;i<N-1;i++)
			new_string += m_new_player_name.charAt(i);
		m_new_player_name = new_string;
		m_ani_group_scores_box.m_player_name_text.SetText(new String(m_new_player_name));
	}
	
	private void done_new_player_name(){
		// An empty name restores the displayed text to the stored player name and leaves the game
		// mode unchanged. Otherwise the name is stored and the current score is replaced.
		if( m_new_player_name.length() == 0 )
			m_ani_group_scores_box.m_player_name_text.SetText(new String(ms_gameMode.get_player_name()));
		else{
			ms_gameMode.set_player_name(new String(m_new_player_name));
			ms_gameMode.replace_current_score();
		}
	}

	public boolean is_no_keyboard() {
		// True when there is no keyboard or when it is hidden.
		if( m_keyboard != null )
			return !m_keyboard.is_visible();
		else
			return true;
	}
}
