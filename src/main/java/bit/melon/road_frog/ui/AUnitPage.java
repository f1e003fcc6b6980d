/*
 * Keeps the vertical scroll state of a list of nine slots, each closed at 90 or open at 180 units
 * tall, with at most one slot open. Touch input flows point_down, then point_move, then point_up:
 * it drags the offset directly and records two timed samples that give a fling speed on release.
 * update, called each frame, does one of three things. It plays out a pending offset animation
 * queued by opening a slot, or springs the offset back inside its bounds, or coasts with friction.
 * One shared instance is reached through get().
 */
package bit.melon.road_frog.ui;

import bit.melon.road_frog.object.Entity;

public class AUnitPage{

	public AUnitPage(){}

	public static AUnitPage get(){ return ms_instance; }
	
	
	private final int   m_num_slot = 9;
	private float m_offset_y = 0;
	private float m_offset_y_add = 0;
	private float m_point_down_y = 0;
	private float m_start_offset_y = 0;
	
	private boolean	    m_point_down = false;
	private long	    m_last_tick = 0;
	private float       m_last_scroll_point_y = 0;
	private int         m_last_record_index = 0;
	private long[]      m_last_ticks = {0,0};
	private float[]     m_last_scroll_point_ys = {0,0};
	private float	    m_scroll_speed = 0;
	
	private float[] m_slot_heights = {90,90,90,90,90,90,90,90,90};
	private boolean[] m_slot_open_state = {false,false,false,false,false,false,false,false,false};
	
	
	/**
	 * Puts the offset and drag state back to the top and closes every slot, setting each height to
	 * the closed height.
	 */
	public void reset(){
		m_offset_y = 0;
		m_offset_y_add = 0;
    	m_point_down_y = 0; 
        m_start_offset_y = 0;
        m_point_down = false;
        
		final int num_slot = get_num_slot();
		for (int i=0; i<num_slot; ++i){
			m_slot_heights[i] = get_close_slot_height();
			m_slot_open_state[i] = false;
		}
	}
	
	/**
	 * Opening a slot closes all the others first, so only one stays open; closing touches only the
	 * given slot. Heights are not changed here, callers set them through set_slot_height. The
	 * offset animation is queued only when no slot above the index was open. For example, a queued
	 * value of -(180 - 90) = -90 is played out by update at the open speed.
	 */
	public void set_slot_open_state(int index, boolean b_open, boolean b_ani){
		
		if (b_open){
			boolean hasPrevOpen = false;
			final int num_slot = get_num_slot();
			for (int i=0; i<num_slot; ++i){
				if ((i < index) && m_slot_open_state[i]) hasPrevOpen = true;
				m_slot_open_state[i] = false;
			}
			
			if (!hasPrevOpen && b_ani){
				m_offset_y_add = - get_open_slot_height() + get_close_slot_height(); // - open height + close height.
			}
		}
		
		m_slot_open_state[index] = b_open;
	}
	
	public boolean get_slot_open_state(int index){ return m_slot_open_state[index]; }
	public float   get_slot_height(int index){ return m_slot_heights[index]; }
	public void    set_slot_height(int index, float h){ m_slot_heights[index] = h; }
	
	/**
	 * Gives the top of slot slot_count as the scroll offset plus the heights of the slots above
	 * it. For example, offset -100 with two closed slots above gives -100 + 90 + 90 = 80.
	 */
	public float get_offset_y(int slot_count){
		float y = m_offset_y;
		for (int i=0; i<slot_count; ++i){
			y += m_slot_heights[i];
		}
		
		return y;
	}
	
	public float get_total_height(){
		float h = 0.f;
		final int num_slot = get_num_slot();
		for (int i=0; i<num_slot; ++i){
			h += m_slot_heights[i];
		}
		return h;
	}
	
	/**
	 * The branches are checked in order of priority: a pending open animation, then a held drag,
	 * then springing back past a bound, then coasting. Each step of the animation moves by open
	 * speed times time and is clamped so it never overshoots the remaining amount.
	 */
	public void update(float time){
		if (m_offset_y_add > 0.f){
			float dt = (m_open_speed * time);
			if (dt < m_offset_y_add){
				m_offset_y += dt;
				m_offset_y_add -= dt;
			} else {
				m_offset_y += m_offset_y_add;
				m_offset_y_add = 0;
			}
		} else if (m_offset_y_add < 0.f){
			float dt = (- m_open_speed * time);
			if (dt > m_offset_y_add){
				m_offset_y += dt;
				m_offset_y_add -= dt;
			} else {
				m_offset_y += m_offset_y_add;
				m_offset_y_add = 0;
			}
		} else {
			
			if (m_point_down){
				// Do nothing.. wait for point up.
				
			} else {
				
				float max_offset_y = 0.f;
				// The offset may range from 0 down to 360 above minus the total height. With all
				// nine slots closed that is -810 + 360 = -450.
				float min_offset_y = -get_total_height() + 360.f;
				
				if (m_offset_y > max_offset_y){
					float dt = m_scroll_back_speed * time;
					// Comparing with dt works here only because max_offset_y is 0, so stepping
					// down by dt cannot pass below it.
					if (m_offset_y > dt){
						m_offset_y -= dt;
					} else {
						m_offset_y = max_offset_y;
					}
				} else if (m_offset_y < min_offset_y){
					float dt = m_scroll_back_speed * time;
					if (m_offset_y < min_offset_y - dt){
						m_offset_y += dt;
					} else {
						m_offset_y = min_offset_y;
					}
				} else {
					
					if (m_scroll_speed > 0.f){
						float dt = m_scroll_speed * time;
						// Friction takes 200 per second off the speed each second; reaching a
						// bound stops the coast at once.
						m_scroll_speed -= m_scroll_friction_accel * time;
						if (m_scroll_speed <= 0.f){
							m_scroll_speed = 0.f;
						}
						
						m_offset_y += dt;
						if (m_offset_y > max_offset_y){
							m_offset_y = max_offset_y;
							m_scroll_speed = 0.f;
						}
					} else if (m_scroll_speed < 0.f){
						float dt = m_scroll_speed * time;
						m_scroll_speed += m_scroll_friction_accel * time;
						if (m_scroll_speed >= 0.f){
							m_scroll_speed = 0.f;
						}
						
						m_offset_y += dt;
						if (m_offset_y < min_offset_y){
							m_offset_y = min_offset_y;
							m_scroll_speed = 0.f;
						}
					}
				}
			}
		}
	}
	
	public void point_down(float x, float y){
		// Only the left third of the screen, below the header, starts a scroll.
		if ((x < 193.33333f) && (y > 100.f)){
			m_point_down_y = y;
			m_start_offset_y = m_offset_y;
			m_point_down = true;
			Start_scroll_speed(y);
		}
	}
	
	public void point_move(float x, float y){
		if (m_point_down){
    		m_offset_y = m_start_offset_y + (y - m_point_down_y);
    		Update_scroll_speed(y);
    	}
	}
	
	public void point_up(float x, float y){
		if (m_point_down){
			m_point_down = false;
			Calc_scroll_speed(y);
		}
	}
	
	/**
	 * Fills both sample slots with the press tick and position, so a release with no move sampled
	 * in between measures from the press.
	 */
	void Start_scroll_speed(float cur_point_y){
		long cur_tick = Entity.ms_gameApp.GetCurTick();
		
		m_last_tick = cur_tick;
		m_last_scroll_point_y = cur_point_y;
		m_last_record_index = 0;
		m_last_ticks[0] = cur_tick;
		m_last_scroll_point_ys[0] = cur_point_y;
		m_last_ticks[1] = cur_tick;
		m_last_scroll_point_ys[1] = cur_point_y;
	}
	
	/**
	 * Records a new sample at most once every 0.05 seconds, where the tick difference is divided
	 * by 1000, and alternates between the two slots. The pair therefore always holds the latest
	 * two samples.
	 */
	void Update_scroll_speed(float cur_point_y){
		float time = (Entity.ms_gameApp.GetCurTick() - m_last_tick) / 1000.f;
		if (time >= 0.05f){
			m_last_tick = Entity.ms_gameApp.GetCurTick();
			m_last_scroll_point_y = cur_point_y;
			m_last_record_index = 1 - m_last_record_index;
			m_last_ticks[m_last_record_index] = m_last_tick;
			m_last_scroll_point_ys[m_last_record_index] = cur_point_y;
		}
	}
	
	void Calc_scroll_speed(float cur_point_y){
		// Measure from the older of the two recorded samples.
		int recordIndex = (m_last_ticks[0] < m_last_ticks[1]) ? 0 : 1;
		
		// For example, a sample taken 0.08 seconds before release at 40 units above the release
		// point gives a speed of 40 / 0.08 = 500. Anything under 75 in size is dropped to 0.
		float time = (Entity.ms_gameApp.GetCurTick() - m_last_ticks[recordIndex]) / 1000.f;
		
		m_scroll_speed = (cur_point_y - m_last_scroll_point_ys[recordIndex]) / time;
		
		if (Math.abs(m_scroll_speed) < m_min_scroll_speed){
			m_scroll_speed  = 0.f;
		}
	}
	
	public int get_num_slot(){ return m_num_slot; }
	public float get_close_slot_height(){ return m_close_slot_height; }
	public float get_open_slot_height(){ return m_open_slot_height; }
	public float get_open_speed(){ return m_open_speed; }
	
	
	/**
	 * Created eagerly, so get() never returns null; the public constructor can still make separate
	 * instances.
	 */
	private static AUnitPage ms_instance = new AUnitPage();
	

	private final float m_open_speed  = 1300.f;
	private final float m_scroll_back_speed = 1300.f;
	private final float m_min_scroll_speed = 75.f;
	private final float m_scroll_friction_accel = 200.f;
	
	private final float m_slot_bitmap_height = 80.f;
	private final float m_close_slot_height = 90f;
	private final float m_open_slot_height  = 180;
	/**
	 * Derived from the two constants above it, giving 180 - 90 = 90.
	 */
	private final float m_diff_slot_height = m_open_slot_height - m_close_slot_height;
}
