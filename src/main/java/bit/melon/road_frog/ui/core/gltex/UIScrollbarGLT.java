/*
 * Draws a vertical scrollbar inside a UIContainerBox as a tinted track with a thumb over it. Each
 * part is a top cap, a stretched middle and a bottom cap, all cut from one texture. The
 * constructor sizes and places the bar once from the parent's position and size. Each draw reads
 * the parent's visible page count, total page count and offset to size and place the thumb, and
 * pointer events go straight back to the parent.
 */
package bit.melon.road_frog.ui.core.gltex;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.UIContainerBox;
import bit.melon.road_frog.ui.core.UIView;

public class UIScrollbarGLT extends UIView {
    
    /**
     * Bar width and track cap height in pixels; the caps' texture coordinates use the same 6 rows
     * as a fraction of the texture.
     */
    protected final float           m_scroll_width              = 8.0f, m_scroll_head_height = 6.0f;
    /**
     * Row count that texture coordinates are divided by to get 0..1 fractions, e.g. 6/32 for a
     * track cap.
     */
    protected final float           m_scroll_image_height       = 32.0f;
    protected final float           m_thumb_head_height         = 5.0f;
    protected              int             m_bg_color                  = 0xff888888;
    protected              int             m_thumb_color               = 0xff18b96c;
    protected              UIContainerBox  m_parent;
    protected GL2DRenderer.GLTexture m_bitmap1;
    protected              float           m_zoom_x,m_zoom_y;
    
    public UIScrollbarGLT(UIContainerBox parent) {
        
        m_parent = parent;
        
        m_bitmap1 = ms_bitmap_mgr.get_bitmap("tex/ui_images.png");
        
        // Leaves a 10 px margin above and below, so a 200 px tall parent gives a 180 px bar.
        float scroll_hgt = m_parent.m_size.y - 20;
        
        // These stretch the whole bitmap to 8 px by scroll_hgt, and m_size multiplies them back,
        // so the size is (8, scroll_hgt) up to float rounding.
        m_zoom_x = m_scroll_width     / m_bitmap1.getWidth();
        m_zoom_y = scroll_hgt   / m_bitmap1.getHeight();
        
        // Right-aligned with a 2 px gap to the parent's right edge, and 10 px below its top to
        // match the margin taken off the height.
        m_pos.Set(
                m_parent.m_pos.x + m_parent.m_size.x - m_scroll_width - 2.0f,
                m_parent.m_pos.y + 10.0f);
        
        m_size.Set(m_bitmap1.getWidth()  * m_zoom_x,
                m_bitmap1.getHeight() * m_zoom_y);
    }
    
    @Override
    public void draw(GameRenderer renderer) {
        // The thumb is drawn after the track so it is painted over it.
        draw_background(renderer);
        draw_thumb(renderer);
    }
    
    /**
     * Texture rows 0-6 give the top cap, 26-32 the bottom cap and 6-26 the stretched middle. The
     * x,y given are quad centres, hence +4 (half the 8 px width) and +3 (half the cap). Because
     * the width is 8, the bottom cap's m_pos.x + m_size.x - 4 is the same column.
     */
    private void draw_background(GameRenderer renderer) {
        // 上边缘
        drawBitmapColor_texture_coord(
                renderer, m_bitmap1,
                m_scroll_width, m_scroll_head_height,
                this.m_pos.x + 4.0f * 1.0f, // 1.0f x 轴缩放
                this.m_pos.y + 3.0f * 1.0f, // 1.0f y 轴缩放
                1.0f, 1.0f, // 缩放比例
                0.0f, // 旋转角度
                m_bg_color,
                0.0f, 0.0f, 1.0f, m_scroll_head_height / m_scroll_image_height);
        // 下边缘
        drawBitmapColor_texture_coord(
                renderer, m_bitmap1,
                m_scroll_width, m_scroll_head_height,
                this.m_pos.x + this.m_size.x - 4.0f * 1.0f, // 1.0f x 轴缩放
                this.m_pos.y + this.m_size.y - 3.0f * 1.0f, // 1.0f y 轴缩放
                1.0f, 1.0f, // 缩放比例
                0.0f, // 旋转角度
                m_bg_color,
                0.0f, 26.0f / m_scroll_image_height, 1.0f, m_scroll_head_height / m_scroll_image_height);
        // 中间填充
        float middle_height = this.m_size.y - (m_scroll_head_height * 2);
        // A 180 px bar gives a 168 px middle centred at m_pos.y + 6 + 84 = m_pos.y + 90, the bar's
        // midpoint.
        drawBitmapColor_texture_coord(
                renderer, m_bitmap1,
                m_scroll_width, middle_height,
                this.m_pos.x + 4.0f,
                this.m_pos.y + m_scroll_head_height
                + middle_height * 0.5f, // 补偿上边界位置
                1.0f, 1.0f, // 缩放比例
                0.0f, // 旋转角度
                m_bg_color,
                0.0f, m_scroll_head_height / m_scroll_image_height, 1.0f, 20 / m_scroll_image_height);
    }
    
    private void draw_thumb(GameRenderer renderer) {
        float visible_page = m_parent.get_visible_page();
        float total_page = m_parent.get_total_page();
        float page_offset = m_parent.get_visible_page_offset();
        float thumb_height = this.m_size.y * visible_page / total_page;
        // Example: a 180 px bar with 3 of 9 pages visible at offset 2 gives a 60 px thumb starting
        // 40 px down. Its top cap centres at m_pos.y + 42.5, its 50 px middle at m_pos.y + 70 and
        // its bottom cap at m_pos.y + 97.5.
        float page_offset_pix = page_offset * this.m_size.y / total_page;
        
        // 上边缘
        drawBitmapColor_texture_coord(
                renderer, m_bitmap1,
                m_scroll_width, m_thumb_head_height,
                this.m_pos.x + 4.0f * 1.0f,
                this.m_pos.y + m_thumb_head_height * 0.5f
                + page_offset_pix, // 1.0f y 轴缩放
                1.0f, 1.0f, // 缩放比例
                0.0f, // 旋转角度
                m_thumb_color,
                0.0f, 0.0f, 1.0f, m_thumb_head_height / m_scroll_image_height);
        // 下边缘
        drawBitmapColor_texture_coord(
                renderer, m_bitmap1,
                m_scroll_width, m_thumb_head_height,
                this.m_pos.x + this.m_size.x - 4.0f,
                this.m_pos.y + thumb_height - m_thumb_head_height * 0.5f
                + page_offset_pix, // y 轴补偿
                1.0f, 1.0f, // 缩放比例
                0.0f, // 旋转角度
                m_thumb_color,
                0.0f, 27.0f / m_scroll_image_height, 1.0f, m_thumb_head_height / m_scroll_image_height);
        // 中间填充
        float middle_height = thumb_height - (m_thumb_head_height * 2);
        // The middle is thumb_height minus the two 5 px caps, so a thumb shorter than 10 px gives
        // it a negative height. The thumb uses rows 0-5 and 27-32 for its caps and 5-27 for the
        // middle.
        drawBitmapColor_texture_coord(
                renderer, m_bitmap1,
                m_scroll_width, middle_height,
                this.m_pos.x + 4.0f,
                this.m_pos.y + m_thumb_head_height
                + middle_height * 0.5f
                + page_offset_pix, // y 轴补偿
                1.0f, 1.0f, // 缩放比例
                0.0f, // 旋转角度
                m_thumb_color,
                0.0f, m_thumb_head_height / m_scroll_image_height, 1.0f, 22.0f / m_scroll_image_height);
    }
    
    @Override
    public void on_point_down(float pos_x, float pos_y) {
        // All three pointer handlers pass the raw coordinates to the parent, which does the
        // scrolling; the bar keeps no drag state.
        m_parent.on_point_down(pos_x, pos_y);
    }
    
    @Override
    public void on_point_move(float pos_x, float pos_y) {
        m_parent.on_point_move(pos_x, pos_y);
    }
    
    @Override
    public void on_point_up(float pos_x, float pos_y) {
        m_parent.on_point_up(pos_x, pos_y);
    }
    
    @Override
    public boolean update(float delta_time) {
        // The bar has no time-based state, so there is nothing to advance.
        return false;
    }
}
