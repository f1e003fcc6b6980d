/*
 * Draws the same nine-cell stretchable box as its parent, but routes every cell through a
 * vertical-clipping draw call that also receives a top and a bottom limit. Constructors store the
 * limits with set_vert_limit, then the grid, placement and color with the inherited set_attr.
 * These touch separate fields, so their order does not matter. draw calls the three column
 * methods, which compute the same sizes, centers and texture rectangles as the parent's column
 * methods and differ only in the call used and the missing angle argument.
 */
package bit.melon.road_frog.ui.core.gltex;

import app.melon.gl2drenderer.GL2DRenderer.GLTexture;

import bit.melon.road_frog.GameRenderer;

import lib.melon.util.Point2;

public class TileBoxDrawerGLT_vert_clip extends TileBoxDrawerGLT {
	
	/**
	 * Vertical limits handed unchanged to every cell's clipping draw call; nothing here checks
	 * that one is above the other or converts them.
	 */
	protected float		m_top_limit;
	protected float		m_bottom_limit;
	
	/**
	 * Full form: every grid value is given explicitly, and the bitmap is only stored, not
	 * measured.
	 */
	public TileBoxDrawerGLT_vert_clip(GLTexture bitmap, float top_limit, float bottom_limit, Point2 pos, Point2 size,
									   float curve_width, float curve_height,
									   float image_width, float image_height,
									   float corner_zoom, int color) {
		set_vert_limit(top_limit, bottom_limit);
		set_attr(bitmap, pos, size, curve_width, curve_height,
				image_width, image_height, corner_zoom, color);
	}
	
	/**
	 * Takes the texture rectangle size from the bitmap but lets the caller choose the corner cell
	 * size.
	 */
	public TileBoxDrawerGLT_vert_clip(GLTexture bitmap, float top_limit, float bottom_limit, Point2 pos, Point2 size,
									   float curve_width, float curve_height,
									   float corner_zoom, int color) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		
		set_vert_limit(top_limit, bottom_limit);
		set_attr(bitmap, pos, size, curve_width, curve_height,
				width, height, corner_zoom, color);
	}
	
	/**
	 * Corner cells are a third of the texture each way, for example 30 by 30 for a 90 by 90
	 * texture.
	 */
	public TileBoxDrawerGLT_vert_clip(GLTexture bitmap, float top_limit, float bottom_limit, Point2 pos, Point2 size,
									   float corner_zoom, int color) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		
		set_vert_limit(top_limit, bottom_limit);
		set_attr(bitmap, pos, size, width / 3, height / 3,
				width, height, corner_zoom, color);
	}
	
	/**
	 * Defaults are thirds for the corners, corner_zoom 1 and color -1.
	 */
	public TileBoxDrawerGLT_vert_clip(GLTexture bitmap, float top_limit, float bottom_limit, Point2 pos, Point2 size) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		
		set_vert_limit(top_limit, bottom_limit);
		set_attr(bitmap, pos, size, width / 3, height / 3,
				width, height, 1, -1);
	}
	
	/**
	 * Same as the shortest form but with a caller-chosen blend color.
	 */
	public TileBoxDrawerGLT_vert_clip(GLTexture bitmap, float top_limit, float bottom_limit, Point2 pos, Point2 size, int color) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		
		set_vert_limit(top_limit, bottom_limit);
		set_attr(bitmap, pos, size, width / 3, height / 3,
				width, height, 1, color);
	}
	
	/**
	 * Keeps corner_zoom at 1 and color -1, with every texture size taken from the arguments.
	 */
	public TileBoxDrawerGLT_vert_clip(GLTexture bitmap, float top_limit, float bottom_limit, Point2 pos, Point2 size,
									   float curve_width, float curve_height,
									   float image_width, float image_height) {
		set_vert_limit(top_limit, bottom_limit);
		set_attr(bitmap, pos, size, curve_width, curve_height,
				image_width, image_height, 1, -1);
	}
	
	/**
	 * Can be called at any time; the new limits take effect on the next draw, since each column
	 * method reads them then.
	 */
	public void set_vert_limit(float top_limit, float bottom_limit) {
		m_top_limit = top_limit;
		m_bottom_limit = bottom_limit;
	}
	
	/**
	 * Overrides rather than extends the parent draw, so no cell of this box is ever drawn without
	 * the limits.
	 */
	@Override
	public void draw(GameRenderer renderer) {
		
		draw_left_clip(renderer);
		draw_center_clip(renderer);
		draw_right_clip(renderer);
	}
	
	/**
	 * Copies both limits into locals once, so all three cells of the left column use the same
	 * pair.
	 */
	private void draw_left_clip(GameRenderer renderer) {
		float top_limit = m_top_limit;
		float bottom_limit = m_bottom_limit;
		
		// The bottom-left cell has the scaled corner size, sits half its size in from m_pos, and
		// takes the texture rectangle at the origin. Unlike the parent call, no angle is passed,
		// only the two scale factors of 1.
		float left_bottom_width = m_curve_width * m_corner_zoom;
		float left_bottom_height = m_curve_height * m_corner_zoom;
		
		//	bottom left
		drawBitmapColor_texture_coord_vert_clipping(renderer,
				m_slot_bitmap,
				left_bottom_width, left_bottom_height,	//	width, height
				m_pos.x + left_bottom_width * 0.5f,	//	coord x
				m_pos.y + left_bottom_height  * 0.5f,	//	coord y
				1, 1,			//	xS, yS
				m_color,		//	blend color
				0, 0,	//	texCoord_x, texCoord_y
				m_curve_width / m_image_width,			//	texCoord_width
				m_curve_height / m_image_height,
				top_limit, bottom_limit);
		
		//	top left
		float left_top_width = m_curve_width * m_corner_zoom;
		float left_top_height = m_curve_height * m_corner_zoom;
		
		// The top-left cell aligns its top edge with m_pos.y + m_size.y. It receives the full
		// geometry plus the limits, and any clipping is left to the call.
		drawBitmapColor_texture_coord_vert_clipping(renderer,
				m_slot_bitmap,
				left_top_width, left_top_height,	//	width, height
				m_pos.x + left_top_width * 0.5f,	//	coord x
				m_pos.y + m_size.y - left_top_height * 0.5f,	//	coord y
				1, 1,			//	xS, yS
				m_color,		//	blend color
				0, 1 - m_curve_height / m_image_height,	//	texCoord_x, texCoord_y
				m_curve_width / m_image_width,			//	texCoord_width
				m_curve_height / m_image_height,
				top_limit, bottom_limit);
		
		//	left_mid
		float left_mid_width = m_curve_width * m_corner_zoom;
		// The left edge height is what the two scaled corners leave: with size.y 80 and 20-high
		// corners at zoom 1.5, it is 80 - 60 = 20.
		float left_mid_height = m_size.y - m_curve_height * m_corner_zoom * 2;
		drawBitmapColor_texture_coord_vert_clipping(renderer,
				m_slot_bitmap,
				left_mid_width, left_mid_height,	//	width, height
				m_pos.x + left_mid_width * 0.5f,	//	coord x
				m_pos.y + left_bottom_height + left_mid_height * 0.5f,	//	coord y
				1, 1,			//	xS, yS
				m_color,		//	blend color
				0, m_curve_height / m_image_height,	//	texCoord_x, texCoord_y
				m_curve_width / m_image_width,			//	texCoord_width
				(m_image_height - m_curve_height * 2) / m_image_height,	//	texCoord_height
				top_limit, bottom_limit);
	}
	
	/**
	 * The middle column is as wide as m_size.x minus both scaled corner widths. Its texture slice
	 * spans 1 - 2 * curve_width / image_width, so the center art stretches to fill it.
	 */
	private void draw_center_clip(GameRenderer renderer) {
		float top_limit = m_top_limit;
		float bottom_limit = m_bottom_limit;
		
		//	center bottom
		float center_bottom_width = m_size.x - m_curve_width * m_corner_zoom * 2;
		float center_bottom_height = m_curve_height * m_corner_zoom;
		
		drawBitmapColor_texture_coord_vert_clipping(renderer,
				m_slot_bitmap,
				center_bottom_width, center_bottom_height,				//	width, height
				m_pos.x + m_curve_width * m_corner_zoom + center_bottom_width * 0.5f,	//	coord x
				m_pos.y + center_bottom_height * 0.5f,	//	coord y
				1, 1,			//	xS, yS
				m_color,		//	blend color
				m_curve_width / m_image_width, 0,		//	texCoord_x, texCoord_y
				1 - m_curve_width * 2 / m_image_width,	//	texCoord_width
				m_curve_height / m_image_height,
				top_limit, bottom_limit);
		
		//	center top
		float center_top_width = m_size.x - m_curve_width * m_corner_zoom * 2;
		float center_top_height = m_curve_height * m_corner_zoom;
		
		drawBitmapColor_texture_coord_vert_clipping(renderer,
				m_slot_bitmap,
				center_top_width, center_top_height,				//	width, height
				m_pos.x + m_curve_width * m_corner_zoom + center_top_width * 0.5f,	//	coord x
				m_pos.y + m_size.y - center_top_height * 0.5f,	//	coord y
				1, 1,			//	xS, yS
				m_color,		//	blend color
				m_curve_width / m_image_width, 1 - m_curve_height / m_image_height,		//	texCoord_x, texCoord_y
				1 - m_curve_width * 2 / m_image_width,	//	texCoord_width
				m_curve_height / m_image_height,
				top_limit, bottom_limit);
		
		//	center mid
		float center_mid_width = m_size.x - m_curve_width * m_corner_zoom * 2;
		// The center cell is offset upward by center_bottom_height so it starts where the bottom
		// strip ends.
		float center_mid_height = m_size.y - m_curve_height * m_corner_zoom * 2;
		
		drawBitmapColor_texture_coord_vert_clipping(renderer,
				m_slot_bitmap,
				center_mid_width, center_mid_height,				//	width, height
				m_pos.x + m_curve_width * m_corner_zoom + center_mid_width * 0.5f,	//	coord x
				m_pos.y + center_bottom_height + center_mid_height * 0.5f,	//	coord y
				1, 1,			//	xS, yS
				m_color,		//	blend color
				m_curve_width / m_image_width, m_curve_height / m_image_height,		//	texCoord_x, texCoord_y
				1 - m_curve_width * 2 / m_image_width,	//	texCoord_width
				(m_image_height - m_curve_height * 2) / m_image_height,
				top_limit, bottom_limit);
	}
	
	/**
	 * The right column is placed back from the right edge m_pos.x + m_size.x by half its width:
	 * with right edge 210 and a 32-wide corner, the center x is 194.
	 */
	private void draw_right_clip(GameRenderer renderer) {
		float top_limit = m_top_limit;
		float bottom_limit = m_bottom_limit;
		
		//	right_bottom
		float right_bottom_width = m_curve_width * m_corner_zoom;
		float right_bottom_height = m_curve_height * m_corner_zoom;
		drawBitmapColor_texture_coord_vert_clipping(renderer,
				m_slot_bitmap,
				right_bottom_width, right_bottom_height,	//	width, height
				m_pos.x + m_size.x - right_bottom_width * 0.5f,	//	coord x
				m_pos.y + right_bottom_height * 0.5f,	//	coord y
				1, 1,			//	xS, yS
				m_color,		//	blend color
				1 - m_curve_width / m_image_width, 0,		//	texCoord_x, texCoord_y
				m_curve_width / m_image_width,			//	texCoord_width
				m_curve_height / m_image_height,
				top_limit, bottom_limit);
		
		//	right top
		float right_top_width = m_curve_width * m_corner_zoom;
		float right_top_height = m_curve_height * m_corner_zoom;
		drawBitmapColor_texture_coord_vert_clipping(renderer,
				m_slot_bitmap,
				right_top_width, right_top_height,	//	width, height
				m_pos.x + m_size.x - right_top_width * 0.5f,	//	coord x
				m_pos.y + m_size.y - right_top_height * 0.5f,	//	coord y
				1, 1,			//	xS, yS
				m_color,		//	blend color
				1 - m_curve_width / m_image_width, 1 - m_curve_height / m_image_height,		//	texCoord_x, texCoord_y
				m_curve_width / m_image_width,			//	texCoord_width
				m_curve_height / m_image_height,
				top_limit, bottom_limit);
		
		//	right mid
		float right_mid_width = m_curve_width * m_corner_zoom;
		// As on the left, a box shorter than two scaled corners gives a negative middle height
		// here, and it is passed on unchanged.
		float right_mid_height = m_size.y - m_curve_height * m_corner_zoom * 2;
		// Texture y starts at curve_height / image_height, skipping the bottom-right corner cell,
		// and spans the height between both corner cells.
		drawBitmapColor_texture_coord_vert_clipping(renderer,
				m_slot_bitmap,
				right_mid_width, right_mid_height,	//	width, height
				m_pos.x + m_size.x - right_mid_width * 0.5f,	//	coord x
				m_pos.y + right_bottom_height + right_mid_height * 0.5f,	//	coord y
				1, 1,			//	xS, yS
				m_color,		//	blend color
				1 - m_curve_width / m_image_width, m_curve_height / m_image_height,		//	texCoord_x, texCoord_y
				m_curve_width / m_image_width,			//	texCoord_width
				(m_image_height - m_curve_height * 2) / m_image_height,
				top_limit, bottom_limit);
	}
	
	
}
