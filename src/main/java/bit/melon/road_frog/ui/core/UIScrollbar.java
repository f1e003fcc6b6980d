/*
 * Vertical scrollbar drawn along the right edge of a UIContainerBox. The constructor derives its
 * position and size once from the parent's bounds. Each draw builds the track and the thumb from
 * three slices of one texture, with the thumb's length and position taken from the parent's
 * get_visible_page, get_total_page and get_visible_page_offset. Pointer events go straight to the
 * parent, so dragging on the bar scrolls the list the same way as dragging its content.
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;

public class UIScrollbar extends UIView {

    /**
     * Bar width, track cap height, source image height and thumb cap height, all in pixels; each
     * cap's share of the texture is its height / 32.
     */
    final protected float m_scroll_width = 8;
    final protected float m_scroll_head_height = 6;
    final protected float m_scroll_image_height = 32;
    final protected float m_thumb_head_height = 5;



    protected int m_bg_color = 0xff888888;
    protected int m_thumb_color = 0xff18B96C;
    protected UIContainerBox m_parent;
    protected BitmapMgrCore.ClipTexture m_bitmap1;
    protected float m_zoom_x, m_zoom_y;



    public UIScrollbar(UIContainerBox parent){
        m_parent = parent;
        m_bitmap1 = ms_bitmap_mgr.get_clip_bitmap("scroll_part");
        // The track is 20 px shorter than the parent, 10 px below its top and 2 px inside its
        // right edge; for a list at 95,110 sized 485x610 that gives x 570, y 120 and height 590.
        float scroll_height = m_parent.m_size.y - 20;
        // The zoom factors stretch the texture to exactly 8 by scroll_height, so m_size ends up as
        // that width and height.
        m_zoom_x = m_scroll_width/m_bitmap1.getWidth();
        m_zoom_y = scroll_height/m_bitmap1.getHeight();

        m_pos.Set(m_parent.m_pos.x+m_parent.m_size.x-m_scroll_width-2,m_parent.m_pos.y+10);
        m_size.Set(m_bitmap1.getWidth()*m_zoom_x,m_bitmap1.getHeight()*m_zoom_y);


    }

    public void draw(GameRenderer renderer) {
        draw_background(renderer);
        draw_thumb(renderer);
    }

    private void draw_background(GameRenderer renderer) {
        // scroll head top
        BitmapMgrCore.ClipTexture img = m_bitmap1;
        // The track is a top cap from the first 6/32 of the texture, a bottom cap from the last
        // 6/32, and the middle 20/32 stretched over the remaining height, so the ends keep their
        // shape at any length.
        float scroll_head_scale = m_scroll_head_height/ m_scroll_image_height;
        drawBitmapColor_texture_coord(renderer,img.m_texture,m_scroll_width, m_scroll_head_height,m_pos.x+m_scroll_width/2.0f, m_pos.y+m_scroll_head_height/2.0f,1,1,0,m_bg_color,
                img.m_tex_x,img.m_tex_y,
                img.m_tex_scale_x,img.m_tex_scale_y*scroll_head_scale);

        //scroll head bottom
        drawBitmapColor_texture_coord(renderer,img.m_texture,m_scroll_width, m_scroll_head_height,m_pos.x+m_size.x-m_scroll_width/2.0f, m_pos.y+m_size.y-m_scroll_head_height/2.0f,1,1,0,m_bg_color,
                img.m_tex_x,img.m_tex_y+img.m_tex_scale_y*(1.0f-scroll_head_scale),
                img.m_tex_scale_x,img.m_tex_scale_y*scroll_head_scale);

        //scroll adjust part
        float scroll_adjust_zoom = (m_scroll_image_height-2*m_scroll_head_height)/m_scroll_image_height;
        drawBitmapColor_texture_coord(renderer,img.m_texture,m_scroll_width, m_size.y-2*m_scroll_head_height,m_pos.x+m_scroll_width/2.0f, m_pos.y+m_scroll_head_height+(m_size.y-2*m_scroll_head_height)*0.5f,1,1,0,m_bg_color,
                img.m_tex_x,img.m_tex_y+img.m_tex_scale_y*scroll_head_scale,
                img.m_tex_scale_x,img.m_tex_scale_y*scroll_adjust_zoom);

    }

    private void draw_thumb(GameRenderer renderer) {

        float visible_page = m_parent.get_visible_page();
        float total_page = m_parent.get_total_page();
        float visible_page_offset = m_parent.get_visible_page_offset();

        // Thumb length and start are the visible share and the offset share of the track: with 600
        // of 750 visible and offset 75, the thumb is 590*600/750 = 472 px long and starts 59 px
        // down.
        float thumb_scroll_height = m_size.y*visible_page/total_page;
        float thumb_scroll_offset = (visible_page_offset)*m_size.y/total_page;

        // thumb head top
        BitmapMgrCore.ClipTexture img = m_bitmap1;
        float scroll_head_scale = m_thumb_head_height/ m_scroll_image_height;
        drawBitmapColor_texture_coord(renderer,img.m_texture,m_scroll_width, m_thumb_head_height,m_pos.x+m_scroll_width/2.0f, thumb_scroll_offset+m_pos.y+m_thumb_head_height/2.0f,1,1,0,m_thumb_color,
                img.m_tex_x,img.m_tex_y,
                img.m_tex_scale_x,img.m_tex_scale_y*scroll_head_scale);

        //thumb head bottom
        float thumd_head_offset = thumb_scroll_height-m_thumb_head_height;
        // The bottom cap sits thumb_scroll_height - 5 below the thumb top, and the middle piece
        // fills the gap, using the same 5/32 slicing as the caps.
        drawBitmapColor_texture_coord(renderer,img.m_texture,m_scroll_width, m_thumb_head_height,m_pos.x+m_size.x-m_scroll_width/2.0f, thumb_scroll_offset+m_pos.y+thumd_head_offset+m_thumb_head_height/2.0f,1,1,0,m_thumb_color,
                img.m_tex_x,img.m_tex_y+img.m_tex_scale_y*(1.0f-scroll_head_scale),
                img.m_tex_scale_x,img.m_tex_scale_y*scroll_head_scale);

        //thumb adjust part
        float scroll_adjust_zoom = (m_scroll_image_height-2*m_thumb_head_height)/m_scroll_image_height;
        drawBitmapColor_texture_coord(renderer,img.m_texture,m_scroll_width, thumb_scroll_height-2*m_thumb_head_height,m_pos.x+m_scroll_width/2.0f, thumb_scroll_offset+m_pos.y+m_thumb_head_height+(thumb_scroll_height-2*m_thumb_head_height)*0.5f,1,1,0,m_thumb_color,
                img.m_tex_x,img.m_tex_y+img.m_tex_scale_y*scroll_head_scale,
                img.m_tex_scale_x,img.m_tex_scale_y*scroll_adjust_zoom);
    }

    @Override
    public void on_point_down(float x, float y) {
        m_parent.on_point_down(x,y);
    }

    @Override
    public void on_point_move(float x, float y) {
        m_parent.on_point_move(x,y);
    }

    @Override
    public void on_point_up(float x, float y) {
        m_parent.on_point_up(x,y);
    }

    /**
     * There is no per-frame state to advance; the thumb is recomputed from the parent during draw.
     */
    @Override
    public boolean update(float delta) {
        return false;
    }

    public void set_thum_color(int color){
        m_thumb_color= color;
    }
}
