/*
 * Draws a nine-slice box from one clipped texture and passes the stored top and bottom limits to
 * the inherited vertical-clipping draw call for every piece. The texture is split into four
 * corners of curve_width by curve_height pixels, four edges and a center. Corners are scaled by
 * corner_zoom, and edges and center stretch to fill pos and size. Each constructor stores the
 * limits through set_vert_limit and then hands everything else to the inherited set_attr. draw
 * paints the left column, then the middle column, then the right column, three pieces each.
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;

import lib.melon.util.Point2;

public class TileBoxDrawer_vert_clip extends TileBoxDrawer {
    /**
     * Both limits are read again on every draw and passed unchanged to all nine pieces, so
     * changing them takes effect on the next frame without rebuilding the drawer.
     */
    protected float m_bottom_limit;
    protected float m_top_limit;

    /// 设置绘图属性
    public TileBoxDrawer_vert_clip(BitmapMgrCore.ClipTexture slot_bitmap, float top_limit, float bottom_limit, Point2 pos, Point2 size, float curve_width, float curve_height, float image_width, float image_height, float corner_zoom, int color) {
        set_vert_limit(top_limit, bottom_limit);
        set_attr(slot_bitmap, pos, size, curve_width, curve_height, image_width, image_height, corner_zoom, color);
    }

    /// 设置绘图属性
    public TileBoxDrawer_vert_clip(BitmapMgrCore.ClipTexture slot_bitmap, float top_limit, float bottom_limit, Point2 pos, Point2 size, float curve_width, float curve_height, float corner_zoom, int color) {
        // Constructors without an explicit image size take it from the texture's own width and
        // height, so curve sizes are counted in that texture's pixels.
        float image_width = slot_bitmap.getWidth();
        float image_height = slot_bitmap.getHeight();

        set_vert_limit(top_limit, bottom_limit);
        set_attr(slot_bitmap, pos, size, curve_width, curve_height, image_width, image_height, corner_zoom, color);
    }

    /// 设置绘图属性
    public TileBoxDrawer_vert_clip(BitmapMgrCore.ClipTexture slot_bitmap, float top_limit, float bottom_limit, Point2 pos, Point2 size, float corner_zoom, int color) {
        float image_width = slot_bitmap.getWidth();
        float image_height = slot_bitmap.getHeight();

        set_vert_limit(top_limit, bottom_limit);
        // The default corner is a third of the image on each axis; a 54x48 image gives 18x16
        // corners and leaves an 18x16 center tile.
        set_attr(slot_bitmap, pos, size, image_width / 3, image_height / 3, image_width, image_height, corner_zoom, color);
    }

    /// 设置绘图属性
    public TileBoxDrawer_vert_clip(BitmapMgrCore.ClipTexture slot_bitmap, float top_limit, float bottom_limit, Point2 pos, Point2 size) {
        float image_width = slot_bitmap.getWidth();
        float image_height = slot_bitmap.getHeight();

        set_vert_limit(top_limit, bottom_limit);
        // Defaults are corner zoom 1 and color 0xffffffff.
        set_attr(slot_bitmap, pos, size, image_width / 3, image_height / 3, image_width, image_height, 1F, 0xffffffff);
    }

    /// 设置绘图属性
    public TileBoxDrawer_vert_clip(BitmapMgrCore.ClipTexture slot_bitmap, float top_limit, float bottom_limit, Point2 pos, Point2 size, int color) {
        float image_width = slot_bitmap.getWidth();
        float image_height = slot_bitmap.getHeight();

        set_vert_limit(top_limit, bottom_limit);
        set_attr(slot_bitmap, pos, size, image_width / 3, image_height / 3, image_width, image_height, 1F, color);

    }

    /// 设置绘图属性
    public TileBoxDrawer_vert_clip(BitmapMgrCore.ClipTexture slot_bitmap, float top_limit, float bottom_limit, Point2 pos, Point2 size, float curve_width, float curve_height, float width, float height) {
        // Here width and height act as the image size used to turn curve sizes into texture
        // fractions; the texture's real size is not read.
        set_vert_limit(top_limit, bottom_limit);
        set_attr(slot_bitmap, pos, size, curve_width, curve_height, width, height, 1f, 0xffffffff);
    }

    /**
     * Only stores the bounds; nothing is redrawn until draw runs again.
     */
    public void set_vert_limit(float _top	/// 垂直剪裁上边界
            , float _bottom	/// 垂直剪裁下边界
    ) {
        m_top_limit = _top;
        m_bottom_limit = _bottom;
    }

    @Override
    public void draw(GameRenderer renderer) {
        // The three columns draw the same nine pieces in any order, since none of them overlap.
        draw_left_clip(renderer);
        draw_center_clip(renderer);
        draw_right_clip(renderer);
    }

    /**
     * Left column: top-left corner, bottom-left corner, then the left edge stretched between them;
     * each piece is positioned by its center, hence pos plus half the draw size.
     */
    private void draw_left_clip(GameRenderer renderer) {
        float top_clip = m_top_limit;
        float bottom_clip = m_bottom_limit;

        float draw_width = m_curve_width * m_corner_zoom;
        float draw_height = m_curve_height * m_corner_zoom;

        // The texture rectangle starts at the clip origin and spans curve_width/image_width of the
        // clip's width; with tex_scale_x 0.25, curve 18 and image 54 this is 0.25*18/54 ≈ 0.083.
        drawBitmapColor_texture_coord_vert_clipping(renderer, m_slot_bitmap.m_texture, draw_width, draw_height,

                m_pos.x + draw_width * 0.5f, m_pos.y + draw_height * 0.5f, 1.0f, 1.0f, m_color, m_slot_bitmap.m_tex_x,
                m_slot_bitmap.m_tex_y, m_slot_bitmap.m_tex_scale_x * m_curve_width / m_image_width, m_slot_bitmap.m_tex_scale_y
                        * m_curve_height / m_image_height, top_clip, bottom_clip);

        draw_width = m_curve_width * m_corner_zoom;
        draw_height = m_curve_height * m_corner_zoom;

        // The bottom corner samples the last curve_height rows, so its v starts at tex_y +
        // tex_scale_y*(1 - curve_height/image_height).
        drawBitmapColor_texture_coord_vert_clipping(renderer, m_slot_bitmap.m_texture, draw_width, draw_height,

                m_pos.x + draw_width * 0.5f, m_pos.y + m_size.y - draw_height * 0.5f, 1.0f, 1.0f, m_color, m_slot_bitmap.m_tex_x,
                m_slot_bitmap.m_tex_y + m_slot_bitmap.m_tex_scale_y * (1.0f - m_curve_height / m_image_height),

                m_slot_bitmap.m_tex_scale_x * m_curve_width / m_image_width, m_slot_bitmap.m_tex_scale_y * m_curve_height / m_image_height,

                top_clip, bottom_clip);

        draw_width = m_curve_width * m_corner_zoom;
        // The edge height is what remains after two zoomed corners; with size.y 80, curve height
        // 17 and zoom 1, it is 80 - 34 = 46.
        draw_height = m_size.y - (m_curve_height * m_corner_zoom) * 2.0f;

        // The texture span skips both corner strips: it starts after curve_height rows and covers
        // (image_height - 2*curve_height)/image_height of the height.
        drawBitmapColor_texture_coord_vert_clipping(renderer, m_slot_bitmap.m_texture, draw_width, draw_height,

                m_pos.x + draw_width * 0.5f, m_pos.y + (m_curve_height * m_corner_zoom) + draw_height * 0.5f, 1.0f, 1.0f, m_color, m_slot_bitmap.m_tex_x,
                m_slot_bitmap.m_tex_y + m_slot_bitmap.m_tex_scale_y * m_curve_height / m_image_height,

                m_slot_bitmap.m_tex_scale_x * m_curve_width / m_image_width, m_slot_bitmap.m_tex_scale_y
                        * (m_image_height - m_curve_height * 2.0f) / m_image_height,

                top_clip, bottom_clip);
    }

    /**
     * Middle column: top edge, bottom edge and center fill, all sharing the width left between the
     * two zoomed corners and the texture u range between the corner columns.
     */
    private void draw_center_clip(GameRenderer renderer) {
        float top_clip = m_top_limit;
        float bottom_clip = m_bottom_limit;

        // For example, size.x 200, curve width 18 and zoom 1 give 200 - 36 = 164.
        float draw_width = m_size.x - (m_curve_width * m_corner_zoom) * 2.0f;
        float draw_height = m_curve_height * m_corner_zoom;

        drawBitmapColor_texture_coord_vert_clipping(renderer, m_slot_bitmap.m_texture, draw_width, draw_height,

                m_pos.x + (m_curve_width * m_corner_zoom) + draw_width * 0.5f, m_pos.y + draw_height * 0.5f, 1.0f, 1.0f, m_color,
                m_slot_bitmap.m_tex_x + m_slot_bitmap.m_tex_scale_x * m_curve_width / m_image_width, m_slot_bitmap.m_tex_y,
                m_slot_bitmap.m_tex_scale_x * ( 1.0f - (m_curve_width * 2.0f / m_image_width)), m_slot_bitmap.m_tex_scale_y
                        * m_curve_height / m_image_height,

                top_clip, bottom_clip);

        draw_width = m_size.x - (m_curve_width * m_corner_zoom) * 2.0f;
        draw_height = m_curve_height * m_corner_zoom;

        drawBitmapColor_texture_coord_vert_clipping(renderer, m_slot_bitmap.m_texture, draw_width, draw_height,

                m_pos.x + (m_curve_width * m_corner_zoom) + draw_width * 0.5f, m_pos.y + m_size.y - draw_height * 0.5f, 1.0f, 1.0f, m_color,

                m_slot_bitmap.m_tex_x + m_slot_bitmap.m_tex_scale_x * m_curve_width / m_image_width, m_slot_bitmap.m_tex_y
                        + m_slot_bitmap.m_tex_scale_y * (1.0f - m_curve_height / m_image_height), m_slot_bitmap.m_tex_scale_x
                        * (1.0f - (m_curve_width * 2.0f / m_image_width)), m_slot_bitmap.m_tex_scale_y * m_curve_height / m_image_height,

                top_clip, bottom_clip);

        draw_width = m_size.x - (m_curve_width * m_corner_zoom) * 2.0f;
        draw_height = m_size.y - (m_curve_height * m_corner_zoom) * 2.0f;

        // The center fill stretches in both directions, using the inner texture rectangle in both
        // u and v.
        drawBitmapColor_texture_coord_vert_clipping(renderer, m_slot_bitmap.m_texture, draw_width, draw_height,

                m_pos.x + (m_curve_width * m_corner_zoom) + draw_width * 0.5f, m_pos.y + (m_curve_height * m_corner_zoom) +
                        draw_height * 0.5f, 1.0f, 1.0f,
                m_color, m_slot_bitmap.m_tex_x + m_slot_bitmap.m_tex_scale_x * m_curve_width / m_image_width, m_slot_bitmap.m_tex_y
                        + m_slot_bitmap.m_tex_scale_y * m_curve_height / m_image_height, m_slot_bitmap.m_tex_scale_x *
                        (1.0f - (m_curve_width * 2.0f / m_image_width)), m_slot_bitmap.m_tex_scale_y * (m_image_height -
                        m_curve_height * 2.0f) / m_image_height,

                top_clip, bottom_clip);
    }

    /**
     * Right column mirrors the left: x is anchored at pos.x + size.x minus half the width, and u
     * starts at 1 - curve_width/image_width of the clip's width.
     */
    private void draw_right_clip(GameRenderer renderer) {
        float top_clip = m_top_limit;
        float bottom_clip = m_bottom_limit;

        float draw_width = m_curve_width * m_corner_zoom;
        float draw_height = m_curve_height * m_corner_zoom;

        drawBitmapColor_texture_coord_vert_clipping(renderer, m_slot_bitmap.m_texture, draw_width, draw_height,

                m_pos.x + m_size.x - draw_width * 0.5f, m_pos.y + draw_height * 0.5f, 1.0f, 1.0f,
                m_color, m_slot_bitmap.m_tex_x + m_slot_bitmap.m_tex_scale_x * ( 1.0f - m_curve_width / m_image_width),
                m_slot_bitmap.m_tex_y, m_slot_bitmap.m_tex_scale_x * m_curve_width / m_image_width, m_slot_bitmap.m_tex_scale_y
                        * m_curve_height / m_image_height,
                top_clip, bottom_clip);

        draw_width = m_curve_width * m_corner_zoom;
        draw_height = m_curve_height * m_corner_zoom;

        drawBitmapColor_texture_coord_vert_clipping(renderer, m_slot_bitmap.m_texture, draw_width, draw_height,

                m_pos.x + m_size.x - draw_width * 0.5f, m_pos.y + m_size.y - draw_height * 0.5f, 1.0f, 1.0f,
                m_color,
                m_slot_bitmap.m_tex_x + m_slot_bitmap.m_tex_scale_x * ( 1.0f - m_curve_width / m_image_width), m_slot_bitmap.m_tex_y
                        + m_slot_bitmap.m_tex_scale_y * ( 1.0f - m_curve_height / m_image_height),
                m_slot_bitmap.m_tex_scale_x * m_curve_width / m_image_width, m_slot_bitmap.m_tex_scale_y * m_curve_height / m_image_height,
                top_clip, bottom_clip);

        draw_width = m_curve_width * m_corner_zoom;
        draw_height = m_size.y - (m_curve_height * m_corner_zoom) * 2.0f;

        drawBitmapColor_texture_coord_vert_clipping(renderer, m_slot_bitmap.m_texture, draw_width, draw_height,

                m_pos.x + m_size.x - draw_width * 0.5f, m_pos.y + (m_curve_height * m_corner_zoom) + draw_height * 0.5f, 1.0f, 1.0f,
                m_color,
                m_slot_bitmap.m_tex_x + m_slot_bitmap.m_tex_scale_x * ( 1.0f - m_curve_width / m_image_width), m_slot_bitmap.m_tex_y
                        + m_slot_bitmap.m_tex_scale_y * m_curve_height / m_image_height,
                m_slot_bitmap.m_tex_scale_x * m_curve_width / m_image_width, m_slot_bitmap.m_tex_scale_y
                        * (m_image_height - m_curve_height * 2.0f) / m_image_height,
                top_clip, bottom_clip);
    }
}
