/*
 * Draws a stretchable framed box from one texture by cutting the texture into a three-by-three
 * grid. The four corner cells keep a fixed on-screen size, which is the curve size times
 * corner_zoom. The edge cells stretch along one axis, and the center cell stretches both ways to
 * fill m_size. Constructors and set_attr store the texture, placement and grid sizes in fields.
 * draw then reads those fields and issues nine textured quads through draw_left, draw_center and
 * draw_right, each handling one column from bottom to top. m_pos is the box's lower-left corner
 * with y growing upward, and texture y 0 maps to the bottom row.
 */
package bit.melon.road_frog.ui.core.gltex;

import app.melon.gl2drenderer.GL2DRenderer.GLTexture;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.UIView;

import lib.melon.util.Point2;

public class TileBoxDrawerGLT extends UIView {
	
	protected GLTexture	m_slot_bitmap;
	
	/**
	 * Width and height, in texture pixels, of one corner cell of the grid; the same size is cut
	 * from every corner.
	 */
	protected float		m_curve_width;
	protected float		m_curve_height;
	
	/**
	 * Texture size in pixels, used to turn the curve sizes into 0-to-1 texture coordinates;
	 * callers may pass it apart from the bitmap's own size. A value of zero makes the float
	 * divisions in the draw methods infinite or NaN.
	 */
	protected float	m_image_width;
	protected float m_image_height;
	
	protected float  	m_corner_zoom;			//	corner vertex zoom
	protected int	 	m_color;
	
	
	/**
	 * Leaves every field at its default so a subclass constructor can fill them with set_attr.
	 */
	protected TileBoxDrawerGLT() {
		
	}
	
	public TileBoxDrawerGLT(GLTexture bitmap, Point2 pos, Point2 size,
							 float curve_width, float curve_height,
							 float image_width, float image_height,
							 float corner_zoom, int color) {
		set_attr(bitmap, pos, size, curve_width, curve_height,
				image_width, image_height, corner_zoom, color);
	}
	
	public TileBoxDrawerGLT(GLTexture bitmap, Point2 pos, Point2 size,
							 float curve_width, float curve_height,
							 float corner_zoom, int color) {
		set_attr(bitmap, pos, size, curve_width, curve_height,
				bitmap.getWidth(), bitmap.getHeight(), corner_zoom, color);
	}
	
	/**
	 * Cuts the texture into equal thirds: a 96 by 96 texture gives 32 by 32 corner cells.
	 */
	public TileBoxDrawerGLT(GLTexture bitmap, Point2 pos, Point2 size, float corner_zoom, int color) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		
		set_attr(bitmap, pos, size, width / 3, height / 3,
				width, height, corner_zoom, color);
	}
	
	public TileBoxDrawerGLT(GLTexture bitmap, Point2 pos, Point2 size, int color) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		
		set_attr(bitmap, pos, size, width / 3, height / 3,
				width, height, 1, color);
	}
	
	/**
	 * Uses corner_zoom 1 and color -1, with the texture's own size and thirds for the grid.
	 */
	public TileBoxDrawerGLT(GLTexture bitmap, Point2 pos, Point2 size) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		
		set_attr(bitmap, pos, size, width / 3, height / 3,
				width, height, 1, -1);
	}
	
	/**
	 * Unlike the other shorthand constructors, this one never reads the bitmap's size, so
	 * image_width and image_height come only from the arguments.
	 */
	public TileBoxDrawerGLT(GLTexture bitmap, Point2 pos, Point2 size,
							 float curve_width, float curve_height,
							 float image_width, float image_height) {
		set_attr(bitmap, pos, size, curve_width, curve_height,
				image_width, image_height, 1, -1);
	}
	
	public void set_pos_y(float pos_y) {
		m_pos.y = pos_y;
	}
	
	/**
	 * Changes only placement and size; the grid cut and texture stay, and the next draw uses the
	 * new values.
	 */
	public void set_pos_size(float pos_x, float pos_y, float size_x, float size_y) {
		m_pos.x = pos_x;
		m_pos.y = pos_y;
		m_size.x = size_x;
		m_size.y = size_y;
	}
	
	public void set_color(int color) {
		m_color = color;
	}
	
	/**
	 * Every constructor funnels through here; m_pos and m_size are filled through their Set
	 * methods rather than reassigned.
	 */
	public void set_attr(GLTexture bitmap, Point2 pos, Point2 size,
						  float curve_width, float curve_height,
						  float image_width, float image_height,
						  float corner_zoom, int color) {
		m_slot_bitmap = bitmap;
		m_pos.Set(pos);
		m_size.Set(size);
		
		m_curve_width = curve_width;
		m_curve_height = curve_height;
		
		m_image_width = image_width;
		m_image_height = image_height;
		m_corner_zoom = corner_zoom;
		m_color = color;
	}
	
	@Override
	public void draw(GameRenderer renderer) {
		
		draw_left(renderer);
		draw_center(renderer);
		draw_right(renderer);
	}
	
	/**
	 * Positions are passed as quad centers, so half the width and height is added to the
	 * lower-left corner: a box at (10, 20) with a 32 by 32 corner gives the bottom-left center
	 * (26, 36).
	 */
	private void draw_left(GameRenderer renderer) {
		// Corner cells are drawn at the curve size scaled by corner_zoom; with zoom 2, a 32 by 32
		// cell covers 64 by 64.
		float left_bottom_width = m_curve_width * m_corner_zoom;
		float left_bottom_height = m_curve_height * m_corner_zoom;
		
		//	bottom left
		drawBitmapColor_texture_coord(renderer,
				m_slot_bitmap,
				left_bottom_width, left_bottom_height,	//	width, height
				m_pos.x + left_bottom_width * 0.5f,	//	coord x
				m_pos.y + left_bottom_height  * 0.5f,	//	coord y
				1, 1, 0,		//	xS, yS, angle
				m_color,		//	blend color
				0, 0,	//	texCoord_x, texCoord_y
				m_curve_width / m_image_width,			//	texCoord_width
				m_curve_height / m_image_height);
		
		//	top left
		float left_top_width = m_curve_width * m_corner_zoom;
		float left_top_height = m_curve_height * m_corner_zoom;
		
		// The top-left cell takes the top strip of the texture, starting at texture y 1 -
		// curve_height / image_height, and is placed so its top edge meets m_pos.y + m_size.y.
		drawBitmapColor_texture_coord(renderer,
				m_slot_bitmap,
				left_top_width, left_top_height,	//	width, height
				m_pos.x + left_top_width * 0.5f,	//	coord x
				m_pos.y + m_size.y - left_top_height * 0.5f,	//	coord y
				1, 1, 0,		//	xS, yS, angle
				m_color,		//	blend color
				0, 1 - m_curve_height / m_image_height,	//	texCoord_x, texCoord_y
				m_curve_width / m_image_width,			//	texCoord_width
				m_curve_height / m_image_height);
		
		//	left_mid
		float left_mid_width = m_curve_width * m_corner_zoom;
		// The left edge fills whatever height the two scaled corners leave: a 100-high box with
		// 32-high corners gives 36, centered at y 20 + 32 + 18 = 70. A box shorter than twice the
		// scaled corner height makes this negative, and it is passed on unchanged.
		float left_mid_height = m_size.y - m_curve_height * m_corner_zoom * 2;
		// Its texture strip spans the texture height minus both corner cells, so that slice is
		// stretched to the computed height.
		drawBitmapColor_texture_coord(renderer,
				m_slot_bitmap,
				left_mid_width, left_mid_height,	//	width, height
				m_pos.x + left_mid_width * 0.5f,	//	coord x
				m_pos.y + left_bottom_height + left_mid_height * 0.5f,	//	coord y
				1, 1, 0,		//	xS, yS, angle
				m_color,		//	blend color
				0, m_curve_height / m_image_height,	//	texCoord_x, texCoord_y
				m_curve_width / m_image_width,			//	texCoord_width
				(m_image_height - m_curve_height * 2) / m_image_height);	//	texCoord_height
	}
	
	/**
	 * The middle column spans the width between the scaled left and right corners. With width 200
	 * and 32-wide corners that is 136, centered at x 10 + 32 + 68 = 110; for a 96-wide texture it
	 * samples from texture x 1/3 over a width of 1/3.
	 */
	private void draw_center(GameRenderer renderer) {
		//	center bottom
		float center_bottom_width = m_size.x - m_curve_width * m_corner_zoom * 2;
		float center_bottom_height = m_curve_height * m_corner_zoom;
		
		drawBitmapColor_texture_coord(renderer,
				m_slot_bitmap,
				center_bottom_width, center_bottom_height,				//	width, height
				m_pos.x + m_curve_width * m_corner_zoom + center_bottom_width * 0.5f,	//	coord x
				m_pos.y + center_bottom_height * 0.5f,	//	coord y
				1, 1, 0,		//	xS, yS, angle
				m_color,		//	blend color
				m_curve_width / m_image_width, 0,		//	texCoord_x, texCoord_y
				1 - m_curve_width * 2 / m_image_width,	//	texCoord_width
				m_curve_height / m_image_height);
		
		//	center top
		float center_top_width = m_size.x - m_curve_width * m_corner_zoom * 2;
		float center_top_height = m_curve_height * m_corner_zoom;
		
		drawBitmapColor_texture_coord(renderer,
				m_slot_bitmap,
				center_top_width, center_top_height,				//	width, height
				m_pos.x + m_curve_width * m_corner_zoom + center_top_width * 0.5f,	//	coord x
				m_pos.y + m_size.y - center_top_height * 0.5f,	//	coord y
				1, 1, 0,		//	xS, yS, angle
				m_color,		//	blend color
				m_curve_width / m_image_width, 1 - m_curve_height / m_image_height,		//	texCoord_x, texCoord_y
				1 - m_curve_width * 2 / m_image_width,	//	texCoord_width
				m_curve_height / m_image_height);
		
		//	center mid
		float center_mid_width = m_size.x - m_curve_width * m_corner_zoom * 2;
		// The center cell stretches both ways and reuses center_bottom_height so it sits directly
		// above the bottom strip.
		float center_mid_height = m_size.y - m_curve_height * m_corner_zoom * 2;
		
		drawBitmapColor_texture_coord(renderer,
				m_slot_bitmap,
				center_mid_width, center_mid_height,				//	width, height
				m_pos.x + m_curve_width * m_corner_zoom + center_mid_width * 0.5f,	//	coord x
				m_pos.y + center_bottom_height + center_mid_height * 0.5f,	//	coord y
				1, 1, 0,		//	xS, yS, angle
				m_color,		//	blend color
				m_curve_width / m_image_width, m_curve_height / m_image_height,		//	texCoord_x, texCoord_y
				1 - m_curve_width * 2 / m_image_width,	//	texCoord_width
				(m_image_height - m_curve_height * 2) / m_image_height);
	}
	
	/**
	 * Mirrors draw_left: quads are anchored at m_pos.x + m_size.x minus half their width, and
	 * texture x starts at 1 - curve_width / image_width to pick the right-hand column of the grid.
	 */
	private void draw_right(GameRenderer renderer) {
		//	right_bottom
		float right_bottom_width = m_curve_width * m_corner_zoom;
		float right_bottom_height = m_curve_height * m_corner_zoom;
		drawBitmapColor_texture_coord(renderer,
				m_slot_bitmap,
				right_bottom_width, right_bottom_height,	//	width, height
				m_pos.x + m_size.x - right_bottom_width * 0.5f,	//	coord x
				m_pos.y + right_bottom_height * 0.5f,	//	coord y
				1, 1, 0,		//	xS, yS, angle
				m_color,		//	blend color
				1 - m_curve_width / m_image_width, 0,		//	texCoord_x, texCoord_y
				m_curve_width / m_image_width,			//	texCoord_width
				m_curve_height / m_image_height);
		
		//	right top
		float right_top_width = m_curve_width * m_corner_zoom;
		float right_top_height = m_curve_height * m_corner_zoom;
		drawBitmapColor_texture_coord(renderer,
				m_slot_bitmap,
				right_top_width, right_top_height,	//	width, height
				m_pos.x + m_size.x - right_top_width * 0.5f,	//	coord x
				m_pos.y + m_size.y - right_top_height * 0.5f,	//	coord y
				1, 1, 0,		//	xS, yS, angle
				m_color,		//	blend color
				1 - m_curve_width / m_image_width, 1 - m_curve_height / m_image_height,		//	texCoord_x, texCoord_y
				m_curve_width / m_image_width,			//	texCoord_width
				m_curve_height / m_image_height);
		
		//	right mid
		float right_mid_width = m_curve_width * m_corner_zoom;
		// The right edge uses the same leftover-height rule as the left edge, so both sides stay
		// the same height.
		float right_mid_height = m_size.y - m_curve_height * m_corner_zoom * 2;
		drawBitmapColor_texture_coord(renderer,
				m_slot_bitmap,
				right_mid_width, right_mid_height,	//	width, height
				m_pos.x + m_size.x - right_mid_width * 0.5f,	//	coord x
				m_pos.y + right_bottom_height + right_mid_height * 0.5f,	//	coord y
				1, 1, 0,		//	xS, yS, angle
				m_color,		//	blend color
				1 - m_curve_width / m_image_width, m_curve_height / m_image_height,		//	texCoord_x, texCoord_y
				m_curve_width / m_image_width,			//	texCoord_width
				(m_image_height - m_curve_height * 2) / m_image_height);
	}
}
