/*
 * Draws a resizable framed box as a nine-slice: one texture region is cut into a 3×3 grid, the
 * four corners keep a fixed size, the edge strips stretch along one axis and the center stretches
 * along both. The constructors or set_attr fill in the slice geometry, and the setters move,
 * resize or tint the box. Each draw call issues nine textured quads, column by column from left to
 * right. A corner's screen size is its curve size times m_corner_zoom, and the texture fraction it
 * samples is its curve size divided by the image size.
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;

import lib.melon.util.Point2;

public class TileBoxDrawer extends UIView
{
    /**
     * Source region whose texture, origin (m_tex_x, m_tex_y) and extent (m_tex_scale_x/y) bound
     * every slice's texture coordinates. draw dereferences it, so set_attr must have run first.
     */
    protected BitmapMgrCore.ClipTexture m_slot_bitmap ;
    /**
     * Corner slice size in image units; divided by m_image_width or m_image_height it gives the
     * fraction of the region each corner samples.
     */
    protected float      				m_curve_width	;
    protected float      				m_curve_height	;
    /**
     * Reference size that the curve values are measured against, used only in ratios with them, so
     * it must be nonzero.
     */
    protected float      				m_image_width 	;
    protected float      				m_image_height	;
    protected float      				m_corner_zoom	;	// 모서리 곡률 비(기본 1.0f=curve_width)
    /**
     * ARGB tint shared by all nine slices; constructors without a color default it to 0xffffffff.
     */
    protected int      					m_color		;

    /**
     * Leaves every field at its default and the slot bitmap null, so set_attr must be called
     * before draw.
     */
    protected TileBoxDrawer()
    {
        //For pre-set
    }



    /**
     * Splits the bitmap evenly: the curve size is a third of its width and height and the image
     * size is the whole bitmap, so a 90×60 bitmap gives 30×20 corners that each sample a third of
     * the region per axis.
     */
    public TileBoxDrawer(BitmapMgrCore.ClipTexture slot_bitmap, Point2 pos, Point2 size, float corner_zoom, int color)
    {
        float full_width	= slot_bitmap.getWidth();
        float full_height	= slot_bitmap.getHeight();

        set_attr( slot_bitmap,pos,size,full_width / 3.0f, full_height / 3.0f,full_width,full_height,corner_zoom,color);
    }

    /**
     * Same even-thirds split with corner_zoom 1 and the given color.
     */
    public TileBoxDrawer(BitmapMgrCore.ClipTexture slot_bitmap, Point2 pos, Point2 size, int color)
    {
        float full_width	= slot_bitmap.getWidth();
        float full_height	= slot_bitmap.getHeight();

        set_attr(slot_bitmap, pos, size, full_width / 3.0f, full_height / 3.0f, full_width, full_height, 1.0f, color);
    }

    /**
     * Same even-thirds split with corner_zoom 1 and opaque white.
     */
    public TileBoxDrawer(BitmapMgrCore.ClipTexture slot_bitmap, Point2 pos, Point2 size)
    {
        float full_width	= slot_bitmap.getWidth();
        float full_height	= slot_bitmap.getHeight();

        set_attr(slot_bitmap, pos, size, full_width / 3.0f, full_height / 3.0f, full_width, full_height, 1.0f, 0xffffffff);
    }


    public TileBoxDrawer(BitmapMgrCore.ClipTexture slot_bitmap, Point2 pos, Point2 size, float curve_width, float curve_height, float image_width, float image_height)
    {
        set_attr(slot_bitmap, pos, size, curve_width, curve_height, image_width, image_height, 1.0f, 0xffffffff);
    }

    public TileBoxDrawer(BitmapMgrCore.ClipTexture slot_bitmap, Point2 pos, Point2 size, float curve_width, float curve_height, float image_width, float image_height, float corner_zoom, int color)
    {
        set_attr( slot_bitmap,pos,size,curve_width,curve_height,image_width,image_height,corner_zoom,color);
    }

    /**
     * Explicit curve size, measured against the bitmap's own size: curve_width 20 on a 100-wide
     * bitmap samples a fifth of the region horizontally.
     */
    public TileBoxDrawer(BitmapMgrCore.ClipTexture slot_bitmap, Point2 pos, Point2 size, float curve_width, float curve_height, float corner_zoom, int color)
    {
        float full_width	= slot_bitmap.getWidth();
        float full_height	= slot_bitmap.getHeight();

        set_attr( slot_bitmap,pos,size,curve_width,curve_height,full_width,full_height,corner_zoom,color);
    }

    public void set_pos_y(float y)
    {
        m_pos.y = y;
    }

    /**
     * Changes only placement and size; draw recomputes every slice from these, so the corners keep
     * their size while the strips and center stretch.
     */
    public void set_pos_size(float pos_x, float pos_y, float width, float height)
    {
        m_pos.x = pos_x; m_pos.y = pos_y;
        m_size.x = width; m_size.y = height;
    }

    public void set_color (int color)
    {
        m_color = color;
    }

    public void set_attr(BitmapMgrCore.ClipTexture slot_bitmap,Point2 pos,Point2 size,float curve_width,float curve_height, float image_width, float image_height, float corner_zoom, int color)
    {
        m_slot_bitmap	= slot_bitmap;

        m_pos.Set(pos);
        m_size.Set(size);

        m_curve_width		= curve_width;
        m_curve_height		= curve_height;

        m_image_width		= image_width;
        m_image_height		= image_height;

        m_corner_zoom		= corner_zoom;
        m_color				= color;
    }

    /**
     * Width and height must each be at least twice the scaled corner size, otherwise strip sizes
     * come out negative. With 30-unit corners at zoom 1, a 200×100 box leaves a 140×40 center.
     */
    @Override
    public void draw(GameRenderer renderer)
    {
        //! Left
        draw_left(renderer);

        //! Center
        draw_center(renderer);

        //! Right
        draw_right(renderer);
    }

  /**
   * Left column: both corners at their scaled size and the left edge stretched vertically between
   * them. Draw positions are slice centers, hence the half-size offsets from m_pos.
   */
  private void draw_left(GameRenderer renderer)
    {
        //! Left-top
        float corner_width = m_curve_width * m_corner_zoom;
        float corner_height = m_curve_height * m_corner_zoom;

        drawBitmapColor_texture_coord
        (renderer
                ,m_slot_bitmap.m_texture,corner_width,corner_height
                ,m_pos.x + 0.5f*corner_width,m_pos.y + 0.5f*corner_height
                ,1.0f,1.0f
                ,0.0f

                ,m_color

                ,m_slot_bitmap.m_tex_x
                ,m_slot_bitmap.m_tex_y
                ,m_slot_bitmap.m_tex_scale_x*m_curve_width/m_image_width
                ,m_slot_bitmap.m_tex_scale_y*m_curve_height/m_image_height
        );

        //! Left-bottom
        corner_width = m_curve_width*m_corner_zoom;
        corner_height = m_curve_height * m_corner_zoom;

        // The bottom corner samples the last curve_height/image_height of the region, so its
        // texture y starts that fraction short of the end: for 30/90 it starts two thirds of the
        // way down.
        drawBitmapColor_texture_coord(renderer

                ,m_slot_bitmap.m_texture,corner_width,corner_height
                ,m_pos.x + 0.5f*corner_width,m_pos.y + m_size.y - 0.5f*corner_height
                ,1.0f,1.0f
                ,0.0f

                ,m_color

                ,m_slot_bitmap.m_tex_x
                ,m_slot_bitmap.m_tex_y+m_slot_bitmap.m_tex_scale_y*(1.0f-m_curve_height/m_image_height)
                ,m_slot_bitmap.m_tex_scale_x*m_curve_width/m_image_width
                ,m_slot_bitmap.m_tex_scale_y*m_curve_height/m_image_height
        );

        //! Left-fill
        corner_width = m_curve_width * m_corner_zoom;
        // The edge height is what remains after both scaled corners, and its texture spans only
        // the middle image_height − 2·curve_height. This lets the strip stretch without distorting
        // the corners.
        corner_height = (m_size.y - 2.0f*m_curve_height*m_corner_zoom);

        drawBitmapColor_texture_coord(renderer

                ,m_slot_bitmap.m_texture, corner_width,corner_height
                ,m_pos.x + 0.5f*corner_width,m_pos.y + m_curve_height*m_corner_zoom + 0.5f*corner_height
                ,1.0f,1.0f
                ,0.0f

                ,m_color

                ,m_slot_bitmap.m_tex_x
                ,m_slot_bitmap.m_tex_y+m_slot_bitmap.m_tex_scale_y*m_curve_height/m_image_height
                ,m_slot_bitmap.m_tex_scale_x*m_curve_width/m_image_width
                ,m_slot_bitmap.m_tex_scale_y*(m_image_height-m_curve_height*2.0f)/m_image_height
        );
    }

  /**
   * Middle column: the top and bottom strips stretch horizontally and the fill stretches both
   * ways. All three start one scaled corner width right of m_pos.x and sample the region between
   * the left and right curve fractions.
   */
  private void draw_center(GameRenderer renderer)
    {
        //! Center-top
        float center_width = (m_size.x - 2.0f * m_curve_width*m_corner_zoom);
        float center_height = m_curve_height * m_corner_zoom;

        drawBitmapColor_texture_coord(renderer

                ,m_slot_bitmap.m_texture,center_width,center_height
                ,m_pos.x + m_curve_width*m_corner_zoom + 0.5f*center_width,m_pos.y + 0.5f*center_height
                ,1.0f,1.0f
                ,0.0f

                ,m_color

                ,m_slot_bitmap.m_tex_x+m_slot_bitmap.m_tex_scale_x*m_curve_width/m_image_width
                ,m_slot_bitmap.m_tex_y
                ,m_slot_bitmap.m_tex_scale_x*(1.0f-2.0f*m_curve_width/m_image_width)
                ,m_slot_bitmap.m_tex_scale_y*m_curve_height/m_image_height
        );

        //! Center-bottom
        center_width = (m_size.x - 2.0f * m_curve_width*m_corner_zoom);
        center_height = m_curve_height * m_corner_zoom;

        drawBitmapColor_texture_coord(renderer

                ,m_slot_bitmap.m_texture,center_width,center_height
                ,m_pos.x + m_curve_width*m_corner_zoom + 0.5f*center_width,m_pos.y + m_size.y - 0.5f*center_height
                ,1.0f,1.0f
                ,0.0f

                ,m_color

                ,m_slot_bitmap.m_tex_x+m_slot_bitmap.m_tex_scale_x*m_curve_width/m_image_width
                ,m_slot_bitmap.m_tex_y+m_slot_bitmap.m_tex_scale_y*(1.0f-m_curve_height/m_image_height)
                ,m_slot_bitmap.m_tex_scale_x*(1.0f-2.0f*m_curve_width/m_image_width)
                ,m_slot_bitmap.m_tex_scale_y*m_curve_height/m_image_height
        );

        //! Center-fill
        center_width = (m_size.x - 2.0f * m_curve_width*m_corner_zoom);
        // The center fill spans the box minus both corners on each axis. With 30-unit corners in a
        // 200×100 box it is 140×40, centered at m_pos plus (100, 50).
        center_height = (m_size.y - 2.0f * m_curve_height*m_corner_zoom);

        drawBitmapColor_texture_coord(renderer

                ,m_slot_bitmap.m_texture,center_width,center_height
                ,m_pos.x + m_curve_width*m_corner_zoom + 0.5f*center_width
                ,m_pos.y + m_curve_height*m_corner_zoom + 0.5f*center_height
                ,1.0f,1.0f
                ,0.0f

                ,m_color

                ,m_slot_bitmap.m_tex_x+m_slot_bitmap.m_tex_scale_x*m_curve_width/m_image_width
                ,m_slot_bitmap.m_tex_y+m_slot_bitmap.m_tex_scale_y*m_curve_height/m_image_height
                ,m_slot_bitmap.m_tex_scale_x*(1.0f-2.0f*m_curve_width/m_image_width)
                ,m_slot_bitmap.m_tex_scale_y*(m_image_height-m_curve_height*2.0f)/m_image_height
        );
    }

 /**
  * Mirror of draw_left: the corners are placed from the box's right edge and sample the last
  * curve_width/image_width of the region horizontally.
  */
 private void draw_right(GameRenderer renderer)
    {
        //! Right-top
        float corner_width = m_curve_width*m_corner_zoom;
        float corner_height = m_curve_height*m_corner_zoom;

        drawBitmapColor_texture_coord(renderer

                ,m_slot_bitmap.m_texture,corner_width,corner_height
                ,m_pos.x + m_size.x - 0.5f*corner_width,m_pos.y + 0.5f*corner_height
                ,1.0f,1.0f
                ,0.0f

                ,m_color

                ,m_slot_bitmap.m_tex_x+m_slot_bitmap.m_tex_scale_x*(1.0f-m_curve_width/m_image_width)
                ,m_slot_bitmap.m_tex_y
                ,m_slot_bitmap.m_tex_scale_x*m_curve_width/m_image_width
                ,m_slot_bitmap.m_tex_scale_y*m_curve_height/m_image_height
        );

        //! Right-bottom
        corner_width = m_curve_width*m_corner_zoom;
        corner_height = m_curve_height*m_corner_zoom;

        drawBitmapColor_texture_coord(renderer

                ,m_slot_bitmap.m_texture,corner_width,corner_height
                ,m_pos.x + m_size.x - 0.5f*corner_width,m_pos.y + m_size.y - 0.5f*corner_height
                ,1.0f,1.0f
                ,0.0f

                ,m_color

                ,m_slot_bitmap.m_tex_x+m_slot_bitmap.m_tex_scale_x*(1.0f-m_curve_width/m_image_width)
                ,m_slot_bitmap.m_tex_y+m_slot_bitmap.m_tex_scale_y*(1.0f-m_curve_height/m_image_height)
                ,m_slot_bitmap.m_tex_scale_x*m_curve_width/m_image_width
                ,m_slot_bitmap.m_tex_scale_y*m_curve_height/m_image_height
        );

        //! Right-fill
        corner_width = m_curve_width*m_corner_zoom;
        // Right edge strip, stretched vertically between the two right corners just like the left
        // edge.
        corner_height = (m_size.y - 2.0f*m_curve_height*m_corner_zoom);

        drawBitmapColor_texture_coord(renderer

                ,m_slot_bitmap.m_texture,corner_width,corner_height
                ,m_pos.x + m_size.x - 0.5f*corner_width,m_pos.y + m_curve_height*m_corner_zoom + 0.5f*corner_height
                ,1.0f,1.0f
                ,0.0f

                ,m_color

                ,m_slot_bitmap.m_tex_x+m_slot_bitmap.m_tex_scale_x*(1.0f-m_curve_width/m_image_width)
                ,m_slot_bitmap.m_tex_y+m_slot_bitmap.m_tex_scale_y*m_curve_height/m_image_height
                ,m_slot_bitmap.m_tex_scale_x*m_curve_width/m_image_width
                ,m_slot_bitmap.m_tex_scale_y*(m_image_height-m_curve_height*2.0f)/m_image_height
        );
    }
}
