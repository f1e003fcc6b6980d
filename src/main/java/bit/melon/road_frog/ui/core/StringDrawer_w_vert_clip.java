/*
 * Draws a string's glyph bitmaps clipped to a vertical band between a top and a bottom limit.
 * While clip mode is on, which is the default, each glyph is sent to drawBitmapColor_vert_clipping
 * along with the stored limits. When clip mode is off, each glyph goes to the parent's draw_bitmap
 * unchanged.
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;

public class StringDrawer_w_vert_clip extends StringDrawer_w
{
	/**
	 * The band starts as 0 to 800 until set_vert_limit changes it. Both limits are read on every
	 * draw_bitmap call.
	 */
	float					m_top_limit		=0.0f;
	float					m_bottom_limit	=800.0f;
	boolean					m_clip_mode		=true;


	//! sets clip mode.
	public void set_clip_mode(boolean clip_mode)
	{
		m_clip_mode = clip_mode;
	}

	//! set clipping limit for top and bottom.
	public void set_vert_limit(float top, float bottom)
	{
		m_top_limit		= top;
		m_bottom_limit	= bottom;
	}

	@Override
	public void draw_bitmap
	(
			GameRenderer		renderer
			,BitmapMgrCore.ClipTexture clip_texture
			,float				x
			,float				y
			,float				scale_x
			,float				scale_y
	)
	{
		if(m_clip_mode == true)
		{
            // Only the normal and color draw types are handled here, so any other m_draw_type
            // draws nothing while clipping is on.
            switch (m_draw_type)
            {
                case DRAW_TYPE_NORMAL:
                    // Below full opacity the tint is white with m_alpha in the top byte: m_alpha
                    // 128 gives 0x80ffffff. This relies on m_alpha staying within 0 to 255.
                    if (m_alpha < 255)
                    {
                        drawBitmapColor_vert_clipping(renderer
                                                      ,clip_texture
                                                      ,x,y
                        ,scale_x
                        ,scale_y
                                                      ,0x00ffffff + (m_alpha << 24)
                                                      ,m_top_limit,m_bottom_limit
                        );
                    }
                    else {
                        drawBitmapColor_vert_clipping(renderer
                                                      ,clip_texture
                                                      ,x,y
                                ,scale_x
                                ,scale_y
                                ,0xffffffff
                                                      ,m_top_limit,m_bottom_limit
                        );
                    }

                    break;
                case DRAW_TYPE_COLOR:
                {
                    drawBitmapColor_vert_clipping(renderer
                                                  ,clip_texture
                                                  ,x,y
                                          ,scale_x
                                          ,scale_y
                                                  ,m_color
                                                  ,m_top_limit,m_bottom_limit
                    );

                    break;
                }


            }
        }
        else
        {
            super.draw_bitmap(renderer,clip_texture,x,y,scale_x,scale_y);
        }

		}
};
