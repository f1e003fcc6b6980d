/*
 * Left-moving car obstacle with one of three random textures scaled to 80.64 by about 50.4. It
 * moves at 45 plus an optional extra speed until CarToLeftVisibleCheck reports true.
 */
package bit.melon.road_frog.object.obstacle;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.GameObject;

public class CarToLeft extends GameObject {
	public static final float ms_speed = 45f;
	public static final float ms_size_x = 80.64f;
	public static final float ms_size_y = 50.399998f;
	public static final float ms_coll_reduce = 2f;
	BitmapMgrCore.ClipTexture	m_bitmap;
	float m_zoom_x, m_zoom_y;
	float m_delta_speed = 0f;
	public CarToLeft() {
		// nextInt(3) yields 0, 1 or 2, and 0 falls into the default case.
		switch( ms_gameApp.get_rand8().nextInt(3))
		{
			case 1:
			{
				m_bitmap = ms_bitmap_mgr.get_clip_bitmap("car_to_left_2");
			}
			break;
			case 2:
			{
				m_bitmap = ms_bitmap_mgr.get_clip_bitmap("truck_1");
			}
			break;
			default:
			{
				m_bitmap = ms_bitmap_mgr.get_clip_bitmap("car_to_left_1");
			}
			break;
		}
				
		
		m_zoom_x = ms_size_x/(float)m_bitmap.getWidth();
		m_zoom_y = ms_size_y/(float)m_bitmap.getHeight();
	}

	@Override
	public boolean update(float last_time) {
		if ( CarToLeftVisibleCheck())
		{
			return true;
		}
		
		// Each step scales with elapsed time: with an extra speed of 10 and a last_time of 0.5, x
		// drops by 27.5.
		m_pos.x -= (ms_speed+m_delta_speed)*last_time;
		
		return false;
	}

	@Override
	public void draw(GameRenderer renderer) {
		drawBitmapCR(renderer, m_bitmap, m_pos.x, m_pos.y, m_zoom_x, m_zoom_y,0f);
	}
	public OBJ_TYPE GetObjType() {
		return OBJ_TYPE.OBJ_TYPE_CAR_TO_LEFT;
	}
	/**
	 * The collision box shrinks by ms_coll_reduce. Width is int(80.64)-2 = 78, with half 40.32-1 =
	 * 39.32; height is 50-2 = 48, with half 25.2-1 = 24.2.
	 */
	public float getCollisionWidth(){ return (int)(m_bitmap.getWidth()*m_zoom_x)-ms_coll_reduce; };
	public float getCollisionHeight(){ return (int)(m_bitmap.getHeight()*m_zoom_y)-ms_coll_reduce; };
	public float getCollHalfWidth(){ return ((float)m_bitmap.getWidth()*m_zoom_x)*0.5f-(ms_coll_reduce*0.5f); };
	public float getCollHalfHeight(){ return ((float)m_bitmap.getHeight()*m_zoom_y)*0.5f-(ms_coll_reduce*0.5f); };
	public boolean IsCollidee(){return true;}
	/**
	 * The extra speed stays 0 until this is called, so the car moves at the base 45.
	 */
	public void set_delta_speed(float delta_speed) {
		this.m_delta_speed = delta_speed;
	}
}
