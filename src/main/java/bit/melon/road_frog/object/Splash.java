/*
 * Two-frame splash effect. The constructor loads two clip textures and sizes them to ms_size_x by
 * ms_size_y. update counts down a 0.15-second timer and switches once to the second frame. draw
 * renders the current frame at the object position. update returns true once the object is below
 * the screen bottom.
 */
package bit.melon.road_frog.object;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;

public class Splash extends GameObject {
    BitmapMgrCore.ClipTexture   	m_bitmap1;
    BitmapMgrCore.ClipTexture   	m_bitmap2;
    BitmapMgrCore.ClipTexture   	m_bitmap;
    float                   		m_zoom_x;
    float                   		m_zoom_y;

	float						m_splash_ani_second = 1.0F * 0.15F;
	float						m_log_slide_speed = 0;

    public static final float	ms_size_x = 43.680000F;
	public static final float	ms_size_y = 43.680000F;


    public Splash() {
    	m_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("water_wave_1");
    	m_bitmap2 = ms_bitmap_mgr.get_clip_bitmap("water_wave_2");
    	m_bitmap = m_bitmap1;
    	// The zoom maps the first clip to the fixed size; a 42-pixel-wide clip gives 43.68 / 42 =
    	// 1.04, and the second clip reuses these factors.
    	m_zoom_x = ms_size_x / m_bitmap1.getWidth();
    	m_zoom_y = ms_size_y / m_bitmap1.getHeight();

        set_ani(0);
    }
    @Override
    public boolean update(float delta_second) {
    	if(is_under_screen_bottom()) {
    		return true;
    	}

        update_ani(delta_second);

        return false;
    }

    void update_ani(float delta_second) {
    	// The timer only runs while it is positive, so the switch to frame 1 happens a single
    	// time.
    	if(m_splash_ani_second > 0) {
    		m_splash_ani_second -= delta_second;
    		if(m_splash_ani_second <= 0) {
    			set_ani(1);
    		}
    	}
    }

    void set_ani(int new_ani) {
        m_cur_ani = new_ani;
        set_bitmap_by_ani();
    }

    void set_bitmap_by_ani() {
        // Values other than 0 and 1 leave the current bitmap unchanged.
        switch(m_cur_ani) {
        case 0:
            m_bitmap = m_bitmap1;
            break;
        case 1:
            m_bitmap = m_bitmap2;
            break;
        }
    }

    @Override
    public void draw(GameRenderer renderer) {
    	drawBitmapCR(renderer, m_bitmap, m_pos.x, m_pos.y, m_zoom_x*1.0F, m_zoom_y*1.0F, 0);
    }

    @Override
	public OBJ_TYPE GetObjType() {
		return OBJ_TYPE.OBJ_TYPE_SPLASH;
	}

    int 						m_cur_ani;
    public void set_log_slide_speed(float speed) {

    }
}
