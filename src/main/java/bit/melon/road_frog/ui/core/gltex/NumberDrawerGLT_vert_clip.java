/*
 * Number drawer whose glyphs are clipped to a vertical band. It keeps all of NumberDrawerGLT's
 * slot layout and replaces only the per-glyph draw, which passes the top and bottom limits along
 * with the same color choice as the base.
 */
package bit.melon.road_frog.ui.core.gltex;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;

public class NumberDrawerGLT_vert_clip extends NumberDrawerGLT {

	float m_top_limit = 0;
	/**
	 * These defaults bound the band at y 0 and 800 until set_vert_limit changes them.
	 */
	float m_bottom_limit = 800;

	public void set_vert_limit(float top_limit, float bottom_limit){
		// 위 아래로 클리핑될 범위를 설정한다
		// 기준은 렌더링 화면상의 좌표 (0부터y아래증가)
		
		m_top_limit = top_limit;
		m_bottom_limit = bottom_limit;
	}
	
	// draw 호출시 사용하는 드로 처리임 
	@Override
	public void draw_bitmap(GameRenderer renderer, GL2DRenderer.GLTexture bitmap, float x, float y, float scale_w, float scale_h)
	{
		switch(m_draw_type)
		{
		case DRAW_TYPE_NORMAL:
			if(m_alpha < 255)
			{
				// Same alpha and color rules as the base draw_bitmap. Only the call differs: it
				// adds the limits and has no rotation argument.
				drawBitmapColor_vert_clipping(renderer, bitmap, x, y, scale_w, scale_h, (0x00ffffff + (m_alpha << 24)), m_top_limit, m_bottom_limit);
			}
			else
			{
				drawBitmapColor_vert_clipping(renderer, bitmap, x, y, scale_w, scale_h, -1, m_top_limit, m_bottom_limit);
			}
			break;
			
		case DRAW_TYPE_COLOR:
			drawBitmapColor_vert_clipping(renderer, bitmap, x, y, scale_w, scale_h, m_color, m_top_limit, m_bottom_limit);
			break;
		}
	}
	
}
