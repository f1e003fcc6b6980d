/*
 * Left-moving log with a full or a small length and one of six textures per size. decide_log_size
 * picks the texture and the scale, and it must be called before draw or any collision getter,
 * since nothing else sets m_bitmap. The log moves left at 30 plus an optional extra speed until
 * LogToLeftVisibleCheck reports true, and it returns true from both IsBrook and IsCollidee.
 */
package bit.melon.road_frog.object.obstacle;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.GameObject;

public class LogToLeft extends GameObject {
	public static final float ms_speed = 30f;
	public static final float ms_size_x = 151.2f;
	public static final float ms_size_y = 43.68f;
	public static final float ms_small_size_x = 63.839996f;
	public static final float ms_collision_inc_width = 6f;
	BitmapMgrCore.ClipTexture	m_bitmap;
	float m_zoom_x, m_zoom_y;
	float m_delta_speed = 0f;
	
	/**
	 * The texture is set first, then the zoom, because the zoom divides by the chosen bitmap's
	 * size. Small logs are 63.84 wide and full ones 151.2; both are 43.68 tall.
	 */
	public void decide_log_size(int log_type, boolean is_small_size) {
		
		set_log_type(log_type, is_small_size);
		
		if ( is_small_size )
		{
			m_zoom_x = ms_small_size_x/(float) m_bitmap.getWidth();
			m_zoom_y = ms_size_y/(float) m_bitmap.getHeight();
		}
		else
		{
			m_zoom_x = ms_size_x/(float) m_bitmap.getWidth();
			m_zoom_y = ms_size_y/(float) m_bitmap.getHeight();
		}
	}
	@Override
	public boolean update(float last_time) {
		
		if ( LogToLeftVisibleCheck())
		{
			return true;
		}
		
		// With an extra speed of 20 and a last_time of 0.5, x drops by 25.
		m_pos.x -= (ms_speed+m_delta_speed)*last_time;
		
		return false;
	}
	void set_log_type(int log_type, boolean is_small_size) {
		
		if ( is_small_size )
		{
			// Log types 1 to 5 map to fixed textures; any other value picks the default texture
			// for that size.
			switch(log_type)
			{
				case 1:
				{
					m_bitmap = ms_bitmap_mgr.get_clip_bitmap("slog2");
				}
				break;
				case 2:
				{
					m_bitmap = ms_bitmap_mgr.get_clip_bitmap("slog3");
				}
				break;
				case 3:
				{
					m_bitmap = ms_bitmap_mgr.get_clip_bitmap("slog4");
				}
				break;					
				case 4:
				{
					m_bitmap = ms_bitmap_mgr.get_clip_bitmap("slog5");
				}
				break;
				case 5:
				{
					m_bitmap = ms_bitmap_mgr.get_clip_bitmap("slog6");
				}
				break;
				default:
				{
					m_bitmap = ms_bitmap_mgr.get_clip_bitmap("slog1");
				}
				break;
			}
		}
		else
		{
			switch(log_type)
			{
				case 1:
				{
					m_bitmap = ms_bitmap_mgr.get_clip_bitmap("log6");
				}
				break;
				case 2:
				{
					m_bitmap = ms_bitmap_mgr.get_clip_bitmap("log7");
				}
				break;
				case 3:
				{
					m_bitmap = ms_bitmap_mgr.get_clip_bitmap("log10");
				}
				break;					
				case 4:
				{
					m_bitmap = ms_bitmap_mgr.get_clip_bitmap("log11");
				}
				break;
				case 5:
				{
					m_bitmap = ms_bitmap_mgr.get_clip_bitmap("log12");
				}
				break;
				default:
				{
					m_bitmap = ms_bitmap_mgr.get_clip_bitmap("log5");
				}
				break;
			}
		}
	}
	@Override
	public void draw(GameRenderer renderer) {
		drawBitmapCR(renderer, m_bitmap, m_pos.x, m_pos.y, m_zoom_x, m_zoom_y,0f);
	}
	public OBJ_TYPE GetObjType() {
		return OBJ_TYPE.OBJ_TYPE_LOG_TO_LEFT;
	}
	/**
	 * The full sizes grow by 6, so a full log's box is 157.2 by 49.68 and a small one's is 69.84
	 * by 49.68. The halves stay at the drawn size: 75.6 or 31.92 wide, and 21.84 tall.
	 */
	public float getCollisionWidth(){ return ((float)m_bitmap.getWidth()*m_zoom_x)+ms_collision_inc_width; };
	public float getCollisionHeight(){ return ((float)m_bitmap.getHeight()*m_zoom_y)+ms_collision_inc_width; };
	public float getCollHalfWidth(){ return ((float)m_bitmap.getWidth()*m_zoom_x)*0.5f; };
	public float getCollHalfHeight(){ return ((float)m_bitmap.getHeight()*m_zoom_y)*0.5f; };
	public boolean IsBrook(){return true;}
	public boolean IsCollidee(){return true;}
	public void set_delta_speed(float delta_speed) {
		this.m_delta_speed = delta_speed;
	}
}
