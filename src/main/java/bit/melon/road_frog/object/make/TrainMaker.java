/*
 * Spawns trains along one rail row on a fixed interval, and draws the rail with a flashing warning
 * before each spawn. SetPos places the maker and runs init, which picks a random extra speed,
 * derives the spawn interval from it and seeds a random starting phase. Update then adds frame
 * time to a timer and calls MakeTrain whenever the interval is reached. Each spawned Train gets
 * the maker's extra speed, and draw reads the same timer to decide when the warning rectangles
 * pulse.
 */
package bit.melon.road_frog.object.make;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.Camera;
import bit.melon.road_frog.object.Entity;
import bit.melon.road_frog.object.GameObject;
import bit.melon.road_frog.object.obstacle.Train;

public class TrainMaker extends GameObject {
	static final float ms_random_add_max_speed = 100f;
	public static final float ms_size_x = 268.8f;
	public static final float ms_size_y = 67.2f;
	BitmapMgrCore.ClipTexture	m_bitmap;
	float m_zoom_x, m_zoom_y;
	static float ms_road_width = 67.2f;
	
	float m_gab_to_car = 9000f;
	
	float m_make_gab_second = 5f;
	float m_make_second = 0f;
	float m_offset_x = 0f;
	float m_delta_speed = 0f;
	void init(){
		// r is uniform in 0..100 inclusive, and the *100f/100f leaves m_delta_speed equal to r.
		int r = ms_gameApp.get_rand0().nextInt((int)ms_random_add_max_speed+1);
		m_delta_speed = (float)r*100f/100f;
		// The interval is the 9000 gap divided by the train's total speed, so faster trains spawn
		// more often; for a combined speed of 300 the interval is 30 seconds.
		m_make_gab_second = m_gab_to_car/(m_delta_speed+Train.ms_speed);
		// start at a random point of the interval so rails don't fire in sync
		m_make_second = (float)ms_gameApp.get_rand0().nextInt(((int)(m_make_gab_second*100f)+1))/100f;
		
		m_offset_x = 1020.6f;

		m_bitmap = ms_bitmap_mgr.get_clip_bitmap("rail_road");
		
		m_zoom_x = ms_size_x/(float)m_bitmap.getWidth();
		m_zoom_y = ms_size_y/(float)m_bitmap.getHeight();
	}
	public float getCollisionWidth(){ return ms_size_x*3f;};
	public float getCollisionHeight(){ return ms_road_width; };
	public float getCollHalfWidth(){ return getCollisionWidth()*0.5f; };
	public float getCollHalfHeight(){ return ms_road_width*0.5f; };
	public boolean IsBrook(){return true;}
	public boolean IsCollidee(){return false;}
	@Override
	public boolean update(float last_time) {
		
		if ( is_under_screen_bottom() )
		{
			return true;
		}

		
		m_make_second += last_time; 
		
		if ( m_make_second >= m_make_gab_second )
		{
			// Subtracting instead of zeroing carries leftover time into the next interval, so a
			// frame longer than two intervals still spawns only one train.
			m_make_second -= m_make_gab_second;
			MakeTrain(m_pos.x+m_offset_x, m_pos.y);
			
			float _visual_check_y = m_pos.y - Camera.pos_y();
			// The sound plays only when the rail's y relative to the camera lies in 0..960 and
			// isLobyMode is false.
			if ( _visual_check_y >= 0f && _visual_check_y <= 960f )
			{
				if ( false == ms_gameApp.isLobyMode() )
				{
					ms_gameApp.PlaySound(R.raw.train_3);
				}
			}
		}
		
		return false;
	}
	
	Entity.Rect m_warning_rect_1 = new Entity.Rect();
	Entity.Rect m_warning_rect_2 = new Entity.Rect();
	@Override
	public void draw(GameRenderer renderer){
		// draw train rail
		drawBitmapCR(renderer, m_bitmap, 290f-ms_size_x, m_pos.y, m_zoom_x, m_zoom_y,0f);
		drawBitmapCR(renderer, m_bitmap, 290f, m_pos.y, m_zoom_x, m_zoom_y,0f);
		drawBitmapCR(renderer, m_bitmap, 290f+ms_size_x, m_pos.y, m_zoom_x, m_zoom_y,0f);
		
		// The warning shows during the last 1.2 seconds before the next spawn. Alpha is the
		// absolute sine of the elapsed time, which repeats every 0.375 s, mapped to the range
		// 63..190.
		if ( m_make_second >= m_make_gab_second - 1.2f )
		{
			int _alpha = (int)(Math.abs(Math.sin((m_make_second - (m_make_gab_second-2f))*3.141592f*2.666666f))*127f) + 63;
			int _c = get_argb(_alpha, 255, 0, 0);
			
			drawRectCR(renderer, m_warning_rect_1, _c);
			drawRectCR(renderer, m_warning_rect_2, _c);
		}
	}
	/**
	 * Because init runs here, the bitmap, the timing and the warning rects exist only after SetPos
	 * has been called.
	 */
	public void SetPos(float pos_x, float pos_y){
		super.SetPos(pos_x, pos_y);
		init();
		
		set_warning_rect_pos();
	}
	
	void set_warning_rect_pos(){
		// 화면 왼쪽
		m_warning_rect_1.left = 0f; 
		m_warning_rect_1.top = m_pos.y-getCollHalfHeight(); 
		m_warning_rect_1.right = getCollisionHeight()*0.5f; 
		m_warning_rect_1.bottom = m_pos.y+getCollHalfHeight();
		// 화면 오른쪽 
		m_warning_rect_2.left = 580f-getCollisionHeight()*0.5f; 
		m_warning_rect_2.top = m_pos.y-getCollHalfHeight(); 
		m_warning_rect_2.right = 580f; 
		m_warning_rect_2.bottom = m_pos.y+getCollHalfHeight();
	}
	void MakeTrain(float pos_x, float pos_y){
		
		Train _obj = (Train) ms_gameApp.AddObject(OBJ_TYPE.OBJ_TYPE_TRAIN);
		if ( _obj != null )
		{
			_obj.SetPos(pos_x, pos_y);
			_obj.set_delta_speed(m_delta_speed);
		}
	}
	@Override
	public OBJ_TYPE GetObjType() {
		return OBJ_TYPE.OBJ_TYPE_TRAIN_MAKER;
	}


	

}
