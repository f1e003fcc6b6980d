/*
 * Drives the frog that the player steers: swipes queue up fixed 67.2-unit hops, and each frame
 * moves the frog toward the current hop at a speed set by the frog type. The frog also rides logs,
 * checks collisions that kill it or carry it, and pushes the camera forward. update() runs the
 * fixed order time, move, collide, score, camera, off-screen death. Size and collision constants
 * are static, so they are shared by every Player and rewritten whenever a frog type is chosen.
 * Death starts a 1.2-second countdown before the game mode is told, and a rewarded continue brings
 * the frog back with 2 seconds of invincibility.
 */
package bit.melon.road_frog.object;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.make.LeftLogMaker;
import bit.melon.road_frog.object.make.RightLogMaker;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import lib.melon.util.util;

public class Player extends GameObject {
	
	public static final byte DIR_LEFT = 0;
	public static final byte DIR_RIGHT = 1;
	public static final byte DIR_FORWARD = 2;
	public static final byte DIR_BACK = 3;
	
	
	/**
	 * Extra speed per frog-type step; type 3 (or 17) leaps at 255 + 2.5 * 3 = 262.5 units per
	 * second.
	 */
	static public final float ms_speed_up_gab = 2.5f;
	float m_add_leaping_speed = 0;
	public static final float ms_zoom_adj_to_small = 0.85f;
	public static final float ms_leaping_speed = 255f;
	public static final float ms_leaping_dist = 67.2f;
	public static final float ms_half_leaping_dist = ms_leaping_dist * 0.5f;
	boolean m_player_dead = false;
	float m_invincible_second;
	int m_frog_type;
	Entity.Rect m_coll_rect = new Entity.Rect();
	float m_rotate;
	public static final float ms_player_initial_pos = 9;
	/**
	 * 67.2 * 9.5 = 638.4: the frog's start y and its fixed distance below the camera top, used by
	 * Reset and update_camera.
	 */
	public static final float ms_player_y_pos = ms_leaping_dist * 9.5f;
	int m_cur_ani;
	BitmapMgrCore.ClipTexture m_clip_bitmap;
	BitmapMgrCore.ClipTexture m_clip_bitmap1, m_clip_bitmap2;
	/**
	 * Smallest y reached so far; forward hops lower y, so this marks the farthest row and limits
	 * backward hops.
	 */
	float m_min_y;
	/**
	 * Probe placed one hop ahead or behind to see what the target row holds before a hop inside
	 * the brook area.
	 */
	PlayerBoundProxy m_next_step_inspector = new PlayerBoundProxy();
	boolean m_fall_in_water;
	boolean m_player_is_on_brook;
	/**
	 * Log the frog rides; while set, update_pos takes x from the log and ignores hop motion on x.
	 */
	GameObject m_landing_log;
	float m_landing_offset_x;
	float m_log_slide_speed;
	/**
	 * True from the end of a hop until the next collision pass, so only a landing attaches to a
	 * log or drowns the frog.
	 */
	boolean m_landing;
	OBJ_TYPE m_next_step_inspector_collide_obj_type = OBJ_TYPE.OBJ_TYPE_NONE;
	/**
	 * Pending x correction, applied during vertical hops at leaping speed until used up.
	 */
	float m_adjust_dx = 0;
	boolean m_player_is_in_brook_area;
	float m_zoom_x;
	float m_zoom_y;
	
	float get_leaping_speed() {
		return ms_leaping_speed + m_add_leaping_speed;
	}	
	
	/**
	 * Types 0-13 use full size and 14-27 reuse the same colour order at 0.85 scale, with the speed
	 * bonus restarting at 14: type 16 gets 2.5 * 2 = 5 extra speed and 43.68 * 0.85 = 37.128 size.
	 * The static sizes change for all players, and the bitmap chosen feeds the constructor's zoom.
	 */
	void select_player_bitmap_and_speed() {
		
		m_frog_type = ms_gameMode.get_frog_type();
		int cur_ani_frog_type = m_frog_type;
		m_add_leaping_speed = cur_ani_frog_type <= 13 ? (ms_speed_up_gab * cur_ani_frog_type) : (ms_speed_up_gab * ( cur_ani_frog_type - 14) ); 
	
		if ( m_frog_type <= 13 ) {
			ms_size_x = ms_size_x_org;
			ms_size_y = ms_size_y_org;
			ms_collision_reduce_width = ms_collision_reduce_width_org;
			ms_render_zoom = ms_render_zoom_org;
		} else {
			ms_size_x = ms_size_x_org * ms_zoom_adj_to_small;
			ms_size_y = ms_size_y_org * ms_zoom_adj_to_small;
			ms_collision_reduce_width = ms_collision_reduce_width_org * ms_zoom_adj_to_small;
			ms_render_zoom = ms_render_zoom_org * ms_zoom_adj_to_small;
		}
		
    	switch (m_frog_type) {
		case 0:
		case 14:
			m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("_nfrog_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("_nfrog_2");
			break;
		case 1:
		case 15:
			m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("_nblue_frog_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("_nblue_frog_2");			
			break;			
		case 2:
		case 16:
			m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("_ndblue_frog_1");			
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("_ndblue_frog_2");			
			break;
		case 3:
		case 17:
			m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("_norange_frog_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("_norange_frog_2");
			break;
		case 4:
		case 18:
			m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("_nmagenta_frog_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("_nmagenta_frog_2");
			break;
		case 5:
		case 19:
			m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("_nyellow_frog_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("_nyellow_frog_2");
			break;
		case 6:
		case 20:
			m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("nfrog_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("nfrog_2");
			break;
		case 7:
		case 21:
			m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("nblue_frog_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("nblue_frog_2");
			break;
		case 8:
		case 22:
			m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("ndblue_frog_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("ndblue_frog_2");
			break;
		case 9:
		case 23:
			m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("norange_frog_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("norange_frog_2");
			break;
		case 10:
		case 24:
			m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("nmagenta_frog_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("nmagenta_frog_2");
			break;
		case 11:
		case 25:
			m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("nyellow_frog_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("nyellow_frog_2");
			break;
		case 12:
    		m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("player_1_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("player_1_2");
			break;
		case 13:
    		m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("player_2_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("player_2_2");
			break;
		case 26:
    		m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("player_1_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("player_1_2");
			break;
		case 27:
    		m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("player_2_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("player_2_2");
			break;
			
		default:
    		m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("_nfrog_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("_nfrog_2");
			break;
		}
    	
    	m_clip_bitmap = m_clip_bitmap1;
    	set_bitmap_by_ani();
	}
	
	/**
	 * Picks red bitmaps for types 0-5 and 6-11; other types keep their current bitmaps.
	 */
	void select_dead_player_bitmap_old() {
		
    	switch (m_frog_type) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:	
			m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("_nred_frog_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("_nred_frog_2");
			break;
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			m_clip_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("nred_frog_1");
			m_clip_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("nred_frog_2");
			break;
		default:
			break;
		}
    	
    	m_clip_bitmap = m_clip_bitmap1;
    	set_bitmap_by_ani();
	}
	
	void select_dead_player_bitmap() {
	}
	
	
    /**
     * Reset must run first, since it loads m_clip_bitmap whose size the zoom divides by.
     */
    public Player() {
    	Reset();
    	
    	m_zoom_x = ms_size_x /  m_clip_bitmap.getWidth();
    	m_zoom_y = ms_size_y / m_clip_bitmap.getHeight(); 
   	}
    
    
	void update_ani( float second ) {		
	}
	
	
    /**
     * Puts the frog at x 290, halfway across the 0 to 580 field, and the camera at y 0, because
     * m_pos.y equals ms_player_y_pos. m_landing starts true so the first collision pass treats the
     * frog as standing on the ground.
     */
    public void Reset() {
    	select_player_bitmap_and_speed();
    	m_adjust_dx = 0;
    	m_move_queue.clear();
    	
    	m_cur_move_info.reset();
    	m_pos.x = 290f;
    	m_pos.y = ms_player_y_pos;
    	m_min_y = m_pos.y;
    	Camera.set_pos_y( m_pos.y - ms_player_y_pos );
    	m_player_dead = false;
    	m_rotate = 0;
    	m_cur_ani = 0;    	
    	m_clip_bitmap = m_clip_bitmap1;
    	m_game_over_count_down = 0;
    	m_invincible_second = 0;
    	m_landing_log = null;
    	m_landing = true;
    	m_player_is_on_brook = false;
    	m_landing_offset_x = 0;
    	m_log_slide_speed = 0;
    	m_fall_in_water = false;
    	m_player_is_in_brook_area = false;
    }
    
    
	public boolean is_player_dead() {
		return m_player_dead;
	}
	
	class MoveInfo {
		float m_dx, m_dy; 
		
		void copy_from(MoveInfo src) {
			m_dx = src.m_dx;
			m_dy = src.m_dy;
		}
		
		boolean zero() {
			return m_dx == 0 && m_dy == 0; 
		}
		
		void reset() {
			m_dx = m_dy = 0; 
		}
	}
	
	/**
	 * on_move accepts input while fewer than MAX_MOVE_QUEUE + 1 = 2 moves are queued.
	 */
	static public final int MAX_MOVE_QUEUE = 1;
	LinkedList<MoveInfo> m_move_queue = new LinkedList<MoveInfo>();	
	/**
	 * Distance left in the hop now running; zero on both axes means the frog is free to start the
	 * next one.
	 */
	MoveInfo m_cur_move_info = new MoveInfo();
	
	private static final float ms_collision_reduce_width_org = 8f;
	private static final float ms_render_zoom_org = 0.84f;
	private static final float ms_size_x_org = 43.68f;
	private static final float ms_size_y_org = 43.68f;
	
	static protected float ms_render_zoom = 0.714f;
	/**
	 * Start values equal the 0.85-scaled frog (0.84 * 0.85 = 0.714) until
	 * select_player_bitmap_and_speed rewrites them.
	 */
	static protected float ms_collision_reduce_width = ms_collision_reduce_width_org * ms_zoom_adj_to_small;
	static protected float ms_size_x = ms_size_x_org * ms_zoom_adj_to_small;
	static protected float ms_size_y = ms_size_y_org * ms_zoom_adj_to_small;
	
	@Override
	public boolean update(float second) {		
		
		if ( ms_gameMode.get_waiting_for_resume() ) {
			return false;
		} else if (ms_gameMode.get_ready_mode()) {
	 		update_ani( second );
			return false;
		} else {
			UpdateSecond( second );
		}
			
		if ( m_player_dead == false )
		{					
			process_move_queue();
			update_pos(second);
			if ( m_min_y > m_pos.y ) {
				m_min_y = m_pos.y;
			}
		}
		
		if ( m_player_dead == false) {
			CheckCollisionAgainstCollidee();
		}
		
		check_jump_button();
		check_score();
		update_ani(second);
		update_camera(second);
		check_dead_by_camera();
		
		return false;
	}
	
	/**
	 * Starts a queued hop only once the current one has finished. It polls moves until one passes
	 * the back limit and the 0 to 580 x bounds; rejected moves are dropped for good, not kept for
	 * later.
	 */
	void process_move_queue() {
		if ( !m_cur_move_info.zero() || (m_move_queue.size() == 0) ) {
			return;
		}
		
		boolean enable_move;
		do {
			MoveInfo move_info = m_move_queue.poll();
			enable_move = true;
			// no stepping back more than 4.5 hops behind the farthest row reached
			if ( (move_info.m_dy > 0) &&  (m_pos.y > m_min_y + ms_leaping_dist * 4.5f) ) {
				enable_move = false;
			}
			
			float cur_x = m_pos.x;
			float test_x = cur_x + move_info.m_dx;
			if ((test_x < 0) || (test_x > 580f) ) {
				enable_move = false;
			}			

			if ( enable_move == true ) {
				m_cur_move_info.copy_from(move_info);
				// Runs before on_hopping, while m_player_is_in_brook_area still holds the previous
				// frame's collision result.
				step_x_adjust_on_jump();
				play_jump_sound();
				
				set_ani(1);
				on_hopping( m_cur_move_info.m_dx );				
				ms_gameMode.add_total_jump_count(1);				
				
				decide_rotate_on_jump();
				return;
			}
		} while( m_move_queue.size() != 0 );
	} 

	/**
	 * Angle in degrees: 270 left, 90 right, 0 forward, 180 back. dx is tested first, so a move
	 * with both parts faces sideways.
	 */
	void decide_rotate_on_jump() {
		if ( m_cur_move_info.m_dx < 0 ) {
			m_rotate = 270;
		} else if ( m_cur_move_info.m_dx > 0 ) {
			m_rotate = 90;
		} else if ( m_cur_move_info.m_dy < 0 ) {
			m_rotate = 0;
		} else if ( m_cur_move_info.m_dy > 0 ) {
			m_rotate = 180;
		}		
	}

	
	/**
	 * Only inside the brook area, probes the target row one hop forward or back so x can be
	 * realigned when the hop leaves the brook.
	 */
	void step_x_adjust_on_jump() {
		if ( m_player_is_in_brook_area == true ) {
			if ( m_cur_move_info.m_dy < 0 ) {
				m_next_step_inspector.SetPos(m_pos.x, m_pos.y - ms_leaping_dist);
				check_collision_for_next_step_inspector_and_adjust_dx(m_cur_move_info.m_dy);
			}  else if ( m_cur_move_info.m_dy > 0 ) {
				m_next_step_inspector.SetPos(m_pos.x, m_pos.y + ms_leaping_dist);
				check_collision_for_next_step_inspector_and_adjust_dx(m_cur_move_info.m_dy);
			}
		}
	}
	
	
	/**
	 * On a log, x follows the log at a fixed offset and the frog dies past either edge unless
	 * invincible. Otherwise each axis moves by speed * second toward the remaining distance, and
	 * the last step is clamped. At 255 units/s and 0.1 s frames a 67.2 hop goes 25.5, 25.5, then
	 * 16.2 and lands, calling on_land.
	 */
	void update_pos( float second ) {
		
		if ( m_landing_log != null ) {
			m_pos.x = m_landing_offset_x + m_landing_log.GetPos().x;
			if ( ( (m_pos.x < 0) || (m_pos.x >= 580f) ) &&  (m_invincible_second <= 0 ) ) {
				SetDead(false);
			}
			return;
		}
		
		float delta_x = 0;
		if ( m_cur_move_info.m_dx != 0 ) {
			if ( m_cur_move_info.m_dx < 0 ) {
				delta_x = -get_leaping_speed() * second;
				if ( delta_x <= m_cur_move_info.m_dx ) {
					delta_x = m_cur_move_info.m_dx; 
					m_cur_move_info.m_dx = 0;	
					set_ani(0);
					on_land();
				} else {
					m_cur_move_info.m_dx -= delta_x; 					
				}
			} else {
				delta_x = get_leaping_speed() * second;
				if ( delta_x >= m_cur_move_info.m_dx ) {
					delta_x = m_cur_move_info.m_dx; 
					m_cur_move_info.m_dx = 0;	
					set_ani(0);
					on_land();
				} else {
					m_cur_move_info.m_dx -= delta_x; 
				}
			}
			// Sideways hops also drift at the log speed kept from the brook, so the frog keeps
			// moving with the current.
			float log_delta_x = m_log_slide_speed * second;
			m_pos.x += delta_x + log_delta_x;
		}
		
		if ( m_cur_move_info.m_dy != 0 ) {
			float delta_y=0;
			
			if ( m_cur_move_info.m_dy < 0 ) {
				delta_y = -get_leaping_speed() * second;
				if ( delta_y <= m_cur_move_info.m_dy ) {
					delta_y = m_cur_move_info.m_dy; 
					m_cur_move_info.m_dy = 0;	
					set_ani(0);
					on_land();

				} else {
					m_cur_move_info.m_dy -= delta_y; 
				}
			} else {
				delta_y = get_leaping_speed() * second;
				if ( delta_y >= m_cur_move_info.m_dy ) {
					delta_y = m_cur_move_info.m_dy; 
					m_cur_move_info.m_dy = 0;	
					set_ani(0);
					on_land();

				} else {
					m_cur_move_info.m_dy -= delta_y; 
				}
			}
			
			m_pos.y += delta_y;
			
			
			// The x correction from adjust_dx runs only while a vertical hop is in progress, at
			// the same speed and with the same clamping.
			if ( m_adjust_dx != 0 ) {				
				if ( m_adjust_dx < 0 ) {
					delta_x = -get_leaping_speed() * second;
					if ( delta_x <= m_adjust_dx ) {
						delta_x = m_adjust_dx;
						m_adjust_dx = 0;	
					} else {
						m_adjust_dx -= delta_x; 					
					} 
				} else {
					delta_x = get_leaping_speed() * second;
					if ( delta_x >= m_adjust_dx ) {
						delta_x = m_adjust_dx; 
						m_adjust_dx = 0;	
					} else {
						m_adjust_dx -= delta_x; 
					}
				}
				m_pos.x += delta_x;			
			}			
			
		}
	}

	float m_game_over_count_down;
	static final float ms_game_over_delay = 1.2f;
	
	/**
	 * The guard keeps the sound, count, countdown and ad to one run per death, even when several
	 * colliders hit in one frame.
	 */
	public void SetDead( boolean in_water ) {
		if ( m_player_dead == false ) {			
			
			if ( in_water ) {
				m_fall_in_water = true;
				play_water_dead_sound();
				make_splash();		
				ms_gameMode.add_dead_by_water_count(1);
			} else {
				play_dead_sound();
			}
			
			select_dead_player_bitmap();
			m_player_dead = true;		
			m_game_over_count_down = ms_game_over_delay;
			ms_gameMode.show_game_over_text();
			ms_gameApp.ShowAdView();
		}
	}
	
	/**
	 * Clears death and the queue and restarts the frog with 2 seconds of invincibility; position
	 * and current hop are left as they were.
	 */
	public void on_continue_game_by_reward() {
		m_player_dead = false;
		m_fall_in_water = false;
		select_player_bitmap_and_speed(); // restore the living frog's bitmaps
		m_invincible_second = 2f;
		m_game_over_count_down = 0;
		m_move_queue.clear();
	}
	
	
	void make_splash() {
		
		// AddObject may return null; the splash gets the current drift speed.
		Splash splash = (Splash) ms_gameMode.AddObject(OBJ_TYPE.OBJ_TYPE_SPLASH);
		if ( splash != null ) {
			splash.SetPos(m_pos.x, m_pos.y);	
			splash.set_log_slide_speed(m_log_slide_speed);
		}
	}
	
	void set_ani(int cur_ani) {
		m_cur_ani = cur_ani;
		set_bitmap_by_ani();
	}
	
	/**
	 * Ani 0 is the sitting bitmap and 1 the hopping one; other values leave the bitmap unchanged.
	 */
	void set_bitmap_by_ani() {
		switch( m_cur_ani ) {
		case 0 : 
			m_clip_bitmap = m_clip_bitmap1;
			break;
		case 1 : 
			m_clip_bitmap = m_clip_bitmap2;
			break;
		}
		
	}
	
	
	/**
	 * The countdown calls OnPlayerDead once: after it drops to zero or below, the > 0 test stops
	 * further calls.
	 */
	public void UpdateSecond( float second ) {
		if ( m_game_over_count_down > 0 ) {
			m_game_over_count_down -= second;
			if ( m_game_over_count_down <= 0 ) {
				ms_gameMode.OnPlayerDead();
			}
		}
		
		if ( m_invincible_second > 0 ) {
			m_invincible_second -= second;
		}
	}

	/**
	 * Keeps the type of the last collider returned by the map's iterator. A forward hop into an
	 * empty, road, train or cabinet row realigns x; a backward hop realigns only for cabinet rows.
	 */
	void check_collision_for_next_step_inspector_and_adjust_dx(float dy) {
		m_next_step_inspector_collide_obj_type = OBJ_TYPE.OBJ_TYPE_NONE;
		Iterator<GameObject> target = ms_gameMode.CheckMultiCollisionAgainstCollidee(m_next_step_inspector).values().iterator();
		
		while (target.hasNext() ) {
			GameObject obj = target.next();
			m_next_step_inspector_collide_obj_type = obj.GetObjType();
		}
		
		if ( dy < 0 ) {
			switch(m_next_step_inspector_collide_obj_type) {
			case OBJ_TYPE_NONE:
			case OBJ_TYPE_LEFT_CAR_MAKER:
			case OBJ_TYPE_RIGHT_CAR_MAKER:
			case OBJ_TYPE_LEFT_FAST_CAR_MAKER:
			case OBJ_TYPE_RIGHT_FAST_CAR_MAKER:
			case OBJ_TYPE_CAR_TO_RIGHT:
			case OBJ_TYPE_CAR_TO_LEFT:
			case OBJ_TYPE_FAST_CAR_TO_RIGHT:
			case OBJ_TYPE_FAST_CAR_TO_LEFT:
			case OBJ_TYPE_CABINET_MAKER:
			case OBJ_TYPE_CABINET_WALL:
			case OBJ_TYPE_TRAIN:
			case OBJ_TYPE_TRAIN_MAKER:
				adjust_dx();
				return;
			default:
				break;
			}	
		} else {
			switch(m_next_step_inspector_collide_obj_type) {			
			case OBJ_TYPE_CABINET_MAKER:
			case OBJ_TYPE_CABINET_WALL:
				adjust_dx();
				return;
			default:
				break;
			}			
		}
		
		return;
	}

	// snap x back onto the hop grid when leaving the brook
	private void adjust_dx() {
		// A diff of 20 sets the correction to -20; a diff of 50, at or above the half hop of 33.6,
		// sets it to 67.2 - 50 = 17.2.
		float diff = util.NormalizeRange( m_pos.x - 290f, ms_leaping_dist);
		if ( (diff >= 0) && (diff < ms_leaping_dist * 0.5f) ) {
			m_adjust_dx = -diff; 
		} else {
			
			m_adjust_dx = ms_leaping_dist-diff;
		}
	}
	
	public void check_jump_button() {}

	/**
	 * The camera target only moves forward (to smaller y), so backing up never pulls the view
	 * back.
	 */
	void update_camera( float second ) {
		float off_screen_y = m_pos.y - ms_player_y_pos;
		
		if ( off_screen_y < Camera.get_dest_y() ) {
			Camera.set_dest_pos_y(off_screen_y);
		}
		
		Camera.update(second);
	}

	/**
	 * The frog dies once it falls 960 units or more below the camera top, unless invincible.
	 */
	void check_dead_by_camera() {
		if (m_pos.y >= Camera.pos_y() + 960f ) {
			if ( m_invincible_second <= 0 ) {
				SetDead(false);
			}
		}
	}

	void draw_coll_rect(GameRenderer renderer) {
	}
	
    @Override
	public void draw(GameRenderer renderer ) {
		
		if ( m_fall_in_water == true )
			return;
		
		if ( m_invincible_second > 0 ) {
			float invincible_swap_gab = 0.12f;
			float mod_value = util.NormalizeRange( m_invincible_second, invincible_swap_gab );
			if ( mod_value < invincible_swap_gab * 0.5f ) {
				return;
			}
		}
    	
		drawBitmapCR(renderer, m_clip_bitmap, m_pos.x, m_pos.y, ms_render_zoom, ms_render_zoom, m_rotate);
		draw_coll_rect(renderer);
    }

	/**
	 * Each swipe becomes one full hop of 67.2; forward is negative y. Input beyond two queued
	 * moves is ignored.
	 */
	public void on_move(GestureCalc.MOVE_TYPE player_move_dir) {
		
		if ( m_move_queue.size() >= MAX_MOVE_QUEUE + 1 ) {
			return;
		}
		
		switch (player_move_dir) {
		case MOVE_TYPE_LEFT: {
			MoveInfo move_info = new MoveInfo(); 
			move_info.m_dx = -ms_leaping_dist;
			move_info.m_dy = 0;
			m_move_queue.add(move_info);
			break;
		}
		case MOVE_TYPE_RIGHT: {
			MoveInfo move_info = new MoveInfo(); 
			move_info.m_dx = ms_leaping_dist;
			move_info.m_dy = 0;
			m_move_queue.add(move_info);
			break;
			}
		case MOVE_TYPE_FORWARD: {
			MoveInfo move_info = new MoveInfo(); 
			move_info.m_dx = 0;
			move_info.m_dy = -ms_leaping_dist;
			m_move_queue.add(move_info);
			break;
			}
		case MOVE_TYPE_BACK: {
			MoveInfo move_info = new MoveInfo(); 
			move_info.m_dx = 0;
			move_info.m_dy = ms_leaping_dist;
			m_move_queue.add(move_info);
			break;
			}
		default:
			break;
		}
		
	}
	
	void update_coll_rect() {
		
    	m_coll_rect.left = m_pos.x - getCollisionWidth() * 0.5f;	
		m_coll_rect.right = m_pos.x + getCollisionWidth() * 0.5f;

		m_coll_rect.top = m_pos.y - getCollisionHeight() * 0.5f;	
		m_coll_rect.bottom = m_pos.y + getCollisionHeight() * 0.5f;
	}
	
    @Override
    public boolean checkCollision(GameObject obj) {
        Entity.Rect ra = new Entity.Rect();
        Entity.Rect rb = new Entity.Rect();
        
    	ra.left = m_pos.x - getCollisionWidth() * 0.5f;	
    	ra.right = m_pos.x + getCollisionWidth() * 0.5f;

    	ra.top = m_pos.y - getCollisionHeight() * 0.5f;	
    	ra.bottom = m_pos.y + getCollisionHeight() * 0.5f;
        
    	rb.left = obj.m_pos.x - obj.getCollisionWidth() * 0.5f;	
    	rb.right = obj.m_pos.x + obj.getCollisionWidth() * 0.5f;
    	
    	rb.top = obj.m_pos.y - obj.getCollisionHeight() * 0.5f;	
    	rb.bottom = obj.m_pos.y + obj.getCollisionHeight() * 0.5f;
        
        if(ra.bottom <= rb.top)
        	return false;
        if(rb.bottom <= ra.top)
        	return false;

        if(ra.right <= rb.left)
        	return false;
        if(rb.right <= ra.left)
        	return false;
        return true;
    }
    
    
    @Override
	public float getCollisionWidth() {
    	// The box is smaller than the sprite: 43.68 - 8 = 35.68 at full size, 37.128 - 6.8 =
    	// 30.328 when scaled.
    	return ms_size_x - ms_collision_reduce_width;  
    }
    
    @Override
	public float getCollisionHeight() {
    	return ms_size_y - ms_collision_reduce_width;  
    }
    
	@Override
	public float getCollHalfWidth() {
		return (ms_size_x - ms_collision_reduce_width) * 0.5f;
	}

	@Override
	public float getCollHalfHeight() {
		return (ms_size_y - ms_collision_reduce_width) * 0.5f;
	}

	
    
    
	Random m_log_land_random = new Random();
	
	void on_land() {
		m_landing = true;
	}
	
	void on_hopping(float dx) {
		m_landing = false;
		m_landing_log = null;
		if ( dx == 0 ) { // a sideways hop keeps the current drift speed
			m_log_slide_speed = 0;
		}
	}
	
	/**
	 * Flags are cleared and then rebuilt from this frame's colliders. The drowning check waits
	 * until after the loop so a log in the same result saves the frog whatever order the map
	 * returns. Clearing m_landing at the end limits log attaching and drowning to the landing
	 * frame.
	 */
	void CheckCollisionAgainstCollidee() {
		
		m_player_is_on_brook = false;
		m_player_is_in_brook_area = false;
		
		Iterator<GameObject> target = ms_gameMode.CheckMultiCollisionAgainstCollidee(this).values().iterator();
		while (target.hasNext() ) {
			GameObject obj = target.next();
			OnCollideObject(obj);
		}
		
		if ( m_player_is_on_brook == true ) {
			if ( m_landing == true && m_landing_log == null ) {
				if ( m_invincible_second <= 0 ) {
					SetDead(true);
				}
			}
		}
		if ( m_landing == true ) {
			m_landing = false;
		}
	}
    
    /**
     * Log makers mark water and set the drift speed; logs attach the frog on landing; cabinet and
     * train makers do nothing. Cars, walls, trains and any other type kill unless invincible.
     */
    void OnCollideObject(GameObject obj) {
    	
    	switch(obj.GetObjType()) {
    	case OBJ_TYPE_RIGHT_LOG_MAKER:
    		if ( m_landing == true ) {
    			m_player_is_on_brook = true;
    			m_log_slide_speed = ((RightLogMaker)obj).get_slide_speed(); 
    		}
    		m_player_is_in_brook_area = true;
    		break;
    		
    	case OBJ_TYPE_LEFT_LOG_MAKER:
    		if ( m_landing == true ) {
    			m_player_is_on_brook = true;
    			m_log_slide_speed = ((LeftLogMaker)obj).get_slide_speed(); 
    		}
    		m_player_is_in_brook_area = true;
    		break;
    		
    	case OBJ_TYPE_LOG_TO_RIGHT:
    	case OBJ_TYPE_LOG_TO_LEFT:
    		if ( m_landing == true ) {
    			m_landing_log = obj;
    			// The offset keeps the frog's x relative to the log, so update_pos can carry it.
    			m_landing_offset_x = m_pos.x - m_landing_log.GetPos().x;
    			play_log_land_sound();
    		}
    		m_player_is_in_brook_area = true;
    		break;
    		
    	case OBJ_TYPE_CABINET_MAKER:
    	case OBJ_TYPE_TRAIN_MAKER:
    		break;
    		
    	case OBJ_TYPE_CAR_TO_RIGHT:
    	case OBJ_TYPE_CAR_TO_LEFT:
    		if ( m_invincible_second <= 0 ) {
    			SetDead(false);
	    		ms_gameMode.add_dead_by_slowcar_count(1);	    		
    		}
    		break;
    	case OBJ_TYPE_FAST_CAR_TO_RIGHT:
    	case OBJ_TYPE_FAST_CAR_TO_LEFT:
    		if ( m_invincible_second <= 0 ) {
    			SetDead(false);
	    		ms_gameMode.add_dead_by_fastcar_count(1);
    		}
    		break;
    	case OBJ_TYPE_CABINET_WALL:
    		if ( m_invincible_second <= 0 ) {
	    		SetDead(false);
	    		ms_gameMode.add_dead_by_wall_count(1);
    		}
    		break;
			
    	case OBJ_TYPE_TRAIN:
    		if ( m_invincible_second <= 0 ) {
	    		SetDead(false);
	    		ms_gameMode.add_dead_by_train_count(1);
    		}
    		break;
			
    	default:
    		if ( m_invincible_second <= 0 ) {
    			SetDead(false);
    		}
    		break;
    	}
    }
    
    public void play_dead_sound() {
    	// Types 12, 13, 26 and 27, the player_1 and player_2 bitmaps, play an explosion; all other
    	// types croak.
    	switch (m_frog_type) {
		case 12:
		case 13:
		case 26:
		case 27:
			ms_gameApp.PlaySound(R.raw.explosion);
			break;
		default:
			ms_gameApp.PlaySound(R.raw.frog);
			break;
		}	
    }
    
    public void play_water_dead_sound() {
    	ms_gameApp.PlaySound(R.raw.water_splash); 
    }
    
    public void play_jump_sound() {
    	ms_gameApp.PlaySound(R.raw.jump_a_25);
    }
    
    public void play_log_land_sound() {
    	// The second wood sound plays only when the remainder is exactly 1.
    	int rnd_value = m_log_land_random.nextInt() % 5;
    	if ( rnd_value != 1 ) {
    		ms_gameApp.PlaySound(R.raw.wood_step_1); 
    	} else {
    		ms_gameApp.PlaySound(R.raw.wood_step_1_2);
    	}
    }
    
	void check_score() {
		// Reaching the goal row moves the goal on and adds one point.
		if ( m_pos.y <= ms_gameMode.get_goal_y() ) {
			ms_gameMode.set_next_goal();
			ms_gameMode.add_score(1);
		}		
	}
	
}
