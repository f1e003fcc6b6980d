/*
 * Right-moving fast car: it picks a fast texture at random, draws it mirrored, and moves right at
 * 170 plus an optional extra speed until CarToRightVisibleCheck reports true.
 */
package bit.melon.road_frog.object.obstacle;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.GameObject;

public class FastCarToRight extends GameObject {
	public static final float ms_speed = 170f;
	public static final float ms_size_x = 80.64f;
	public static final float ms_size_y = 50.399998f;
	public static final float ms_coll_reduce = 2f;

	BitmapMgrCore.ClipTexture	m_bitmap;
	float m_zoom_x, m_zoom_y;
	float m_delta_speed = 0f;
	int m_car_type = 0;
	public FastCarToRight() {
		// The 0..2 roll is stored in m_car_type and selects the texture; 0 falls to the default.
		m_car_type = ms_gameApp.get_rand8().nextInt(3);
		switch(m_car_type)
		{
			case 1:
			{
				m_bitmap = ms_bitmap_mgr.get_clip_bitmap("fast_car_to_left_2");
			}
			break;
			case 2:
			{
				m_bitmap = ms_bitmap_mgr.get_clip_bitmap("truck_2");
			}
			break;
			default:
			{
				m_bitmap = ms_bitmap_mgr.get_clip_bitmap("fast_car_to_left_1");
			}
			break;
		}
		
		m_zoom_x = ms_size_x/(float)m_bitmap.getWidth();
		m_zoom_y = ms_size_y/(float)m_bitmap.getHeight();
	}

	@Override
	public boolean update(float last_time) {
		if (CarToRightVisibleCheck() )
		{
			return true;
		}
		
		// For example, with no extra speed and a last_time of 0.05, the car moves 8.5 to the
		// right.
		m_pos.x += (ms_speed+m_delta_speed)*last_time;
		
		return false;
	}

	@Override
	public void draw(GameRenderer renderer) {
		// The negative x zoom mirrors the art; the collision getters ignore the sign.
		drawBitmapCR(renderer, m_bitmap, m_pos.x, m_pos.y, m_zoom_x*-1f, m_zoom_y*1f,0f);
	}
	public OBJ_TYPE GetObjType() {
		return OBJ_TYPE.OBJ_TYPE_FAST_CAR_TO_RIGHT;
	}
	/**
	 * Width is int(80.64)-2 = 78 and height is 50-2 = 48; the halves, 39.32 and 24.2, keep the
	 * fraction.
	 */
	public float getCollisionWidth(){ return (int)(m_bitmap.getWidth()*m_zoom_x)-ms_coll_reduce; };
	public float getCollisionHeight(){ return (int)(m_bitmap.getHeight()*m_zoom_y)-ms_coll_reduce; };
	public float getCollHalfWidth(){ return ((float)m_bitmap.getWidth()*m_zoom_x)*0.5f-(ms_coll_reduce*0.5f); };
	public float getCollHalfHeight(){ return ((float)m_bitmap.getHeight()*m_zoom_y)*0.5f-(ms_coll_reduce*0.5f); };
	public boolean IsCollidee(){return true;}
	/**
	 * This value is added to ms_speed on each update and is 0 by default.
	 */
	public void set_delta_speed(float delta_speed) {
		this.m_delta_speed = delta_speed;
	}
	
}
