/*
 * Static wall tile whose texture follows the game mode's wall type, scaled to a 67.2 square; it
 * never moves and reports itself as a collidee.
 */
package bit.melon.road_frog.object.obstacle;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.GameObject;

public class CabinetWall extends GameObject {
	public static final float ms_size_x = 67.2f;
	public static final float ms_size_y = 67.2f;
	BitmapMgrCore.ClipTexture	m_clip_bitmap;
	float m_zoom_x, m_zoom_y;
	
	public CabinetWall() {
		// set_wall_type must run before the zoom lines, since they divide by the chosen bitmap's
		// size.
		set_wall_type(ms_gameMode.get_wall_type());
		m_zoom_x = ms_size_x/(float)m_clip_bitmap.getWidth();
		m_zoom_y = ms_size_y/(float)m_clip_bitmap.getHeight();
	}

	@Override
	public boolean update(float last_time) {
		// The wall has no motion of its own; update returns true only once is_under_screen_bottom
		// does.
		if ( is_under_screen_bottom() )
		{
			return true;
		}
		
		return false;
	}

	@Override
	public void draw(GameRenderer renderer) {
		
		drawBitmapCR(renderer, m_clip_bitmap, m_pos.x, m_pos.y, m_zoom_x, m_zoom_y,0f);
	}
	void set_wall_type(int wall_type)
	{
		// Types 1 to 5 pick a matching texture; any other value, including 0 or a negative one,
		// falls to the default.
		switch(wall_type)
		{
			case 1:
			{
				m_clip_bitmap = ms_bitmap_mgr.get_clip_bitmap("_nfrog_1");
			}
			break;
			case 2:
			{
				m_clip_bitmap = ms_bitmap_mgr.get_clip_bitmap("_ndblue_frog_1");
			}
			break;
			case 3:
			{
				m_clip_bitmap = ms_bitmap_mgr.get_clip_bitmap("_norange_frog_1");
			}
			break;
			case 4:
			{
				m_clip_bitmap = ms_bitmap_mgr.get_clip_bitmap("_nmagenta_frog_1");
			}
			break;
			case 5:
			{
				m_clip_bitmap = ms_bitmap_mgr.get_clip_bitmap("_nyellow_frog_1");
			}
			break;
			default:
			{
				m_clip_bitmap = ms_bitmap_mgr.get_clip_bitmap("_nblue_frog_1");
			}
			break;
		}
	}
	public OBJ_TYPE GetObjType() {
		return OBJ_TYPE.OBJ_TYPE_CABINET_WALL;
	}
	/**
	 * The full sizes are truncated to int (67.2 becomes 67), while the half sizes keep the
	 * fraction (33.6).
	 */
	public float getCollisionWidth(){ return (int)(m_clip_bitmap.getWidth()*m_zoom_x); };
	public float getCollisionHeight(){ return (int)(m_clip_bitmap.getHeight()*m_zoom_y); };
	public float getCollHalfWidth(){ return ((float)m_clip_bitmap.getWidth()*m_zoom_x)*0.5f; };
	public float getCollHalfHeight(){ return ((float)m_clip_bitmap.getHeight()*m_zoom_y)*0.5f; };
	public boolean IsCollidee(){return true;}
}
