/*
 * Shows a drag hint image at (290, 435). It stays fully opaque while the game is in ready mode and
 * fades out over a quarter second once ready mode ends.
 */
package bit.melon.road_frog.ui.game;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.ui.core.UIView;

public class UIReadyImage extends UIView
{

	float m_display_second = 1;
	BitmapMgrCore.ClipTexture m_drag_bitmap = ms_bitmap_mgr.get_clip_bitmap("tab_drag");
	public UIReadyImage(){
		
	}

	@Override
	public boolean update(float p_delta_second)
	{
		if(ms_gameMode.get_ready_mode())
			m_display_second = 1;
		else if(m_display_second > 0)
			m_display_second -= p_delta_second * 4;
	
		
		
		return (false);
	}
	
	@Override
	public void draw(GameRenderer p_renderer)
	{
		if(m_display_second > 0){
			// The value is scaled into the alpha byte over white; for example 0.5 gives alpha 127,
			// which is 0x7fffffff.
			int color = ((int)(m_display_second * 255)) << 24;
			color += 0xffffff;
			
			drawBitmapColor(p_renderer, m_drag_bitmap, 290f, 435f, 0.84f, 0.84f, 0.0f, color);
		}
			
	
	}
	
	@Override
	public UIView HitTest(float p_x, float p_y){
		return null;
	}

}
