/*
 * Number drawer that sends every glyph through a vertically clipped draw bounded by a top and a
 * bottom y limit. Because the inherited draw calls draw_bitmap for each slot, digits, padding,
 * prefix and unit are all clipped the same way.
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore.ClipTexture;

public class NumberDrawer_vert_clip extends NumberDrawer {
    float m_top_limit = 0.0f;
    /**
     * With these defaults, glyphs are clipped to y between 0 and 800 until set_vert_limit is
     * called.
     */
    float m_bottom_limit = 800.0f;

    public void set_vert_limit(float top_y, float bottom_y)
    {
        m_top_limit = top_y;
        m_bottom_limit = bottom_y;
    }

    @Override
    public void draw_bitmap(GameRenderer gl_renderer, ClipTexture clip_bitmap,
                            float x, float y, float scale_x, float scale_y)
    {
        // Same tint choice as NumberDrawer: alpha in the top byte in NORMAL mode, m_color
        // unchanged in COLOR mode; only the draw call differs.
        switch (m_draw_type)
        {
            case DRAW_TYPE_NORMAL:
                if (m_alpha < 255) {
                    drawBitmapColor_vert_clipping(gl_renderer, clip_bitmap, x, y, scale_x, scale_y,
                            (0x00ffffff + (m_alpha << 24)), m_top_limit, m_bottom_limit);
                }
                else
                {
                    drawBitmapColor_vert_clipping(gl_renderer, clip_bitmap, x, y, scale_x, scale_y, -1, m_top_limit, m_bottom_limit);
                }
                break;

            case DRAW_TYPE_COLOR:
                drawBitmapColor_vert_clipping(gl_renderer, clip_bitmap, x, y, scale_x, scale_y, m_color, m_top_limit, m_bottom_limit);
                break;
        }
    }
}
