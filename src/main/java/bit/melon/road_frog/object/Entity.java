/*
 * Provides drawing helpers that place textures, rectangles, lines and text on screen by converting
 * game-space coordinates to screen coordinates through the offsets and ratios held by the shared
 * static GameApp. Methods whose names end in CR first subtract Camera.pos_x() and Camera.pos_y(),
 * so they draw relative to the camera; the others use fixed positions. Each textured draw keeps
 * its transforms between save_matrix and restore_matrix, and any texture-matrix change between
 * set_texture_matrix and restore_texture_matrix, so nothing carries over to the next call. The
 * clipping helpers work out what fraction of an image lies inside given limits. They pass that
 * fraction to a private routine that narrows both the quad and its texture window, and the draw
 * finishes through drawBitmapColor_texture_coord. Static helpers pack ARGB colours and test
 * whether two circles overlap.
 */
package bit.melon.road_frog.object;

import app.melon.gl2drenderer.GL2DRenderer.GLTexture;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgr;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore.ClipTexture;
import bit.melon.road_frog.frame.GameApp;
import bit.melon.road_frog.frame.GameMode;
import bit.melon.road_frog.frame.LobyMode;
import bit.melon.road_frog.frame._online.OnlineGameMode;
import bit.melon.util_ani.AniImageTransform;

import lib.melon.util.Point2;

public class Entity {


	/**
	 * Static, so one bitmap manager is shared by every Entity instance.
	 */
	public static BitmapMgr ms_bitmap_mgr;
	static final int ms_revision = 9;


	/*
	 * 게임 변수 
	 */
	
	
	public static GameMode ms_gameMode;
	/**
	 * Like ms_gameMode above, the lobby and online mode references are static and so are shared
	 * across all entities.
	 */
	public static LobyMode ms_lobyMode;
	public static OnlineGameMode ms_onlineGameMode;


	/**
	 * Every coordinate conversion in this class reads offsets and width and height ratios from
	 * this object, so it must be set before the first draw call. If it is null, any draw helper
	 * throws a NullPointerException.
	 */
	public static GameApp ms_gameApp;
	

	
	
	/**
	 * Maps a game-space point to screen space as offset plus coordinate times ratio, then applies
	 * the result as a translation. For example, with m_offsetX 10 and m_widthRatio 2, x = 100
	 * becomes a translation of 210 on the x axis.
	 */
	public void translateRatio(GameRenderer gr, float x, float y) {
		

		gr.translate(ms_gameApp.m_offsetX + x * ms_gameApp.m_widthRatio, ms_gameApp.m_offsetY + y * ms_gameApp.m_heightRatio);
		
	}
	/**
	 * Applies only the ratios, without the offsets, because a scale factor is relative. For
	 * example, scale_x 1.5 with m_widthRatio 2 scales by 3.
	 */
	public void scaleRatio(GameRenderer gr, float x, float y) {
		

		gr.scale( x * ms_gameApp.m_widthRatio, y * ms_gameApp.m_heightRatio);

	}

	
	/**
	 * Uses the same mapping as translateRatio but reads the separate _no_ad offset and ratio
	 * fields, so the caller picks which screen layout a draw follows.
	 */
	public void translateRatio_no_ad(GameRenderer gr, float x, float y) {
		
		gr.translate(ms_gameApp.m_offsetX_no_ad + x * ms_gameApp.m_widthRatio_no_ad, ms_gameApp.m_offsetY_no_ad + y * ms_gameApp.m_heightRatio_no_ad);
		
	}
	
	public void scaleRatio_no_ad(GameRenderer gr, float x, float y) {
		

		gr.scale( x * ms_gameApp.m_widthRatio_no_ad, y * ms_gameApp.m_heightRatio_no_ad);
	}
	

	
	/**
	 * Binds the texture that the drawBinded* helpers draw later, so several draws can reuse one
	 * bind. Those helpers read its size through get_binded_texture_width and
	 * get_binded_texture_height.
	 */
	public void bind_texture( GameRenderer gr, GLTexture texture) {
		gr.bind_texture(texture);

	}
	//camera relatively
	public void drawBitmapAlphaCR(GameRenderer gr, GLTexture texture, float x, float y, float scale_x, float scale_y, float degree, float alpha) {
		

		
		// Saving here and restoring at the end keeps the translate, rotate and scale calls local
		// to this draw. Without the pair, each draw would stack onto the previous one's transform.
		gr.save_matrix();
		// Subtracting the camera position turns a world position into a camera-relative one before
		// the ratio mapping. For example, x = 300 with Camera.pos_x() 200 gives 100, which becomes
		// 10 + 100 * 2 = 210 with offset 10 and ratio 2.
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		// The rotation comes after the move to (x, y) in call order, so the image turns about that
		// point rather than about the screen origin.
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
		// Together with the translate just above, this sizes the drawn quad to the texture's pixel
		// dimensions and puts its centre at the origin of the current transform. As a result, the
		// earlier rotate and scale pivot on the image centre.
		gr.scale(texture.getWidth(), texture.getHeight());
		
		gr.draw_bitmap_alpha(texture, alpha);
		gr.restore_matrix();

	}
	
	
	/**
	 * Same as the overload above but with no rotation step, for upright images.
	 */
	public void drawBitmapAlphaCR(GameRenderer gr, GLTexture texture, float x, float y, float scale_x,
			float scale_y, float alpha) {
		
		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());

		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
		gr.scale(texture.getWidth(), texture.getHeight());
		
		gr.draw_bitmap_alpha(texture, alpha);
		gr.restore_matrix();
		
	}
	
	
	/**
	 * Draws whatever texture was last passed to bind_texture, so bind_texture must run first. The
	 * size used for centring comes from the renderer's bound texture rather than from a parameter.
	 */
	public void drawBindedBitmapAlphaCR(GameRenderer gr, float x, float y, float scale_x, float scale_y, float degree, float alpha) {
		
		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-gr.get_binded_texture_width() * 0.5f, -gr.get_binded_texture_height() * 0.5f);	
		gr.scale(gr.get_binded_texture_width(), gr.get_binded_texture_height());
		
		gr.draw_binded_bitmap_alpha(alpha);
		gr.restore_matrix();
		
	}
	/**
	 * Unrotated form of the bound-texture alpha draw.
	 */
	public void drawBindedBitmapAlphaCR(GameRenderer gr, float x, float y, float scale_x,
			float scale_y, float alpha) {
		
		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());

		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-gr.get_binded_texture_width() * 0.5f, -gr.get_binded_texture_height() * 0.5f);	
		gr.scale(gr.get_binded_texture_width(), gr.get_binded_texture_height());
		
		gr.draw_binded_bitmap_alpha(alpha);
		gr.restore_matrix();
		
	}
	
	
	/**
	 * Opaque, camera-relative draw with no rotation; it centres the texture on (x, y) exactly as
	 * the alpha overloads do.
	 */
	public void drawBitmapCR(GameRenderer gr, GLTexture texture, float x, float y, float scale_x,
			float scale_y) {
		
		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());

		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
		gr.scale(texture.getWidth(), texture.getHeight());
		
		gr.draw_bitmap(texture);
		gr.restore_matrix();
		
	}
	
	/**
	 * ClipTexture form. The image is a sub-rectangle of a larger texture, described by m_tex_x,
	 * m_tex_y, m_tex_scale_x and m_tex_scale_y, and it is drawn at the clip's own m_width by
	 * m_height size.
	 */
	public void drawBitmapCR(GameRenderer gr, ClipTexture texture, float x, float y, float scale_x,
			float scale_y, float degree) {
		
		// Set before the geometry transforms so the quad samples only the clip's region.
		// restore_texture_matrix undoes it after the draw, and the two calls must stay paired.
		gr.set_texture_matrix(texture.m_tex_x, texture.m_tex_y, texture.m_tex_scale_x, texture.m_tex_scale_y);


		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.m_width * 0.5f, -texture.m_height * 0.5f);
		// Uses the clip's size rather than the size of the whole backing texture, so the drawn
		// quad matches the sub-image.
		gr.scale(texture.m_width, texture.m_height);
		
		gr.draw_bitmap(texture.m_texture);
		gr.restore_matrix();
		

		// Undoing the texture matrix last stops the clip region from applying to whatever is drawn
		// next.
		gr.restore_texture_matrix();
	}

	/**
	 * GLTexture form of the rotated camera-relative draw; it does not touch the texture matrix
	 * because the whole texture is drawn.
	 */
	public void drawBitmapCR(GameRenderer gr, GLTexture texture, float x, float y, float scale_x,
			float scale_y, float degree) {
		

		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
		gr.scale(texture.getWidth(), texture.getHeight());
		
		gr.draw_bitmap(texture);
		gr.restore_matrix();
		
	}
	

	/**
	 * Tints the clip through draw_bitmap_color with a packed ARGB value, such as one built by
	 * get_argb.
	 */
	public void drawBitmapColorCR(GameRenderer gr, ClipTexture texture, float x, float y, float scale_x,
			float scale_y, float degree, int a_r_g_b) {
		gr.set_texture_matrix(texture.m_tex_x, texture.m_tex_y, texture.m_tex_scale_x, texture.m_tex_scale_y);
						

		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.m_width * 0.5f, -texture.m_height * 0.5f);
		gr.scale(texture.m_width, texture.m_height);
		
		gr.draw_bitmap_color(texture.m_texture, a_r_g_b);
		gr.restore_matrix();
		gr.restore_texture_matrix();
	}
	

	/**
	 * Whole-texture counterpart of the tinted clip draw above.
	 */
	public void drawBitmapColorCR(GameRenderer gr, GLTexture texture, float x, float y, float scale_x,
			float scale_y, float degree, int a_r_g_b) {
		
		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
		gr.scale(texture.getWidth(), texture.getHeight());
		
		gr.draw_bitmap_color(texture, a_r_g_b);
		gr.restore_matrix();
		
	}
	
	/**
	 * Rotated, fully opaque draw of the currently bound texture; it needs a prior bind_texture
	 * call.
	 */
	public void drawBindedBitmapCR(GameRenderer gr, float x, float y, float scale_x, float scale_y, float degree) {

		
		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-gr.get_binded_texture_width() * 0.5f, -gr.get_binded_texture_height() * 0.5f);	
		gr.scale(gr.get_binded_texture_width(), gr.get_binded_texture_height());
		
		gr.draw_binded_bitmap();
		gr.restore_matrix();
		
	}
	
	public void drawBindedBitmapCR(GameRenderer gr, float x, float y, float scale_x,
			float scale_y) {

		
		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());

		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-gr.get_binded_texture_width() * 0.5f, -gr.get_binded_texture_height() * 0.5f);	
		gr.scale(gr.get_binded_texture_width(), gr.get_binded_texture_height());
		
		gr.draw_binded_bitmap();
		gr.restore_matrix();
		
	}
	
	
	/**
	 * Rotates and scales about a pivot given in texture pixels instead of about the centre. The
	 * move goes to (x + pivot_x, y + pivot_y), the transforms turn there, and then
	 * translate(-pivot_x, -pivot_y) shifts the image back. With degree 0 and all scales and ratios
	 * at 1, the image's origin corner lands on (x, y).
	 */
	public void drawBitmapCR(GameRenderer gr, GLTexture texture, float pivot_x, float pivot_y, float x, float y, float scale_x, float scale_y, float degree) {
	


		gr.save_matrix();
		translateRatio(gr, x + pivot_x - Camera.pos_x(), y + pivot_y - Camera.pos_y());
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-pivot_x, -pivot_y);
		// There is no half-size centring here, because the pivot translate above replaces it.
		gr.scale(texture.getWidth(), texture.getHeight());
		
		gr.draw_bitmap(texture);
		gr.restore_matrix();
		
	}
	
	
	
	
	
	/**
	 * Draws a child image inside a parent transform. (x, y), degree, scale_x and scale_y place the
	 * parent. dx and dy then offset the child, and local_degree, local_scale_x and local_scale_y
	 * turn and scale it about its pivot.
	 */
	public void drawBitmapCR(GameRenderer gr, GLTexture texture, float pivot_x, float pivot_y, float dx, float dy, float local_scale_x, float local_scale_y, float local_degree, float x, float y, float scale_x, float scale_y, float degree) {
		


		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap

		gr.translate(dx + pivot_x, dy + pivot_y);
		gr.rotate(local_degree);
		gr.scale(local_scale_x, local_scale_y);
		// Moving back by the pivot after the local rotate and scale makes those local transforms
		// turn about the pivot rather than about the child's corner.
		gr.translate(-pivot_x, -pivot_y);
		gr.scale(texture.getWidth(), texture.getHeight());
		
		gr.draw_bitmap(texture);
		gr.restore_matrix();
		
	}
	
	
	
	/**
	 * Uses the same parent-and-child layering as above, but the child's offset, pivot, angle and
	 * scale come from an AniImageTransform.
	 */
	public void drawBitmapCR(GameRenderer gr, GLTexture texture, AniImageTransform trans, float x, float y, float scale_x, float scale_y) {
	
		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());

		scaleRatio(gr, scale_x, scale_y);

		gr.translate(trans.pivot.x + trans.pos.x, trans.pivot.y + trans.pos.y);
		gr.rotate(trans.angle_degree);
		
		gr.scale(trans.scale.x, trans.scale.y);
		// trans.pivot is applied before the texture-size scale, so it is measured in texture
		// pixels.
		gr.translate(-trans.pivot.x, -trans.pivot.y);
		gr.scale(texture.getWidth(), texture.getHeight());
		
		gr.draw_bitmap(texture);
		gr.restore_matrix();
		
	}
	
	
	
	
	/**
	 * Adds a parent rotation, applied before the animation transform, so the whole animated image
	 * turns about (x, y).
	 */
	public void drawBitmapCR(GameRenderer gr, GLTexture texture, AniImageTransform trans, float x, float y, float scale_x, float scale_y, float degree) {
	
		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);

		gr.translate(trans.pivot.x + trans.pos.x, trans.pivot.y + trans.pos.y);
		gr.rotate(trans.angle_degree);
		
		gr.scale(trans.scale.x, trans.scale.y);
		gr.translate(-trans.pivot.x, -trans.pivot.y);
		gr.scale(texture.getWidth(), texture.getHeight());
		
		gr.draw_bitmap(texture);
		gr.restore_matrix();
		
	}
	
	
	
	
	/**
	 * Alpha form of the AniImageTransform draw, with no parent rotation.
	 */
	public void drawBitmapAlphaCR(GameRenderer gr, GLTexture texture, AniImageTransform trans, float x, float y, float scale_x, float scale_y, float alpha) {
		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());

		scaleRatio(gr, scale_x, scale_y);

		gr.translate(trans.pivot.x + trans.pos.x, trans.pivot.y + trans.pos.y);
		gr.rotate(trans.angle_degree);
		
		gr.scale(trans.scale.x, trans.scale.y);
		gr.translate(-trans.pivot.x, -trans.pivot.y);
		gr.scale(texture.getWidth(), texture.getHeight());
		
		gr.draw_bitmap_alpha(texture, alpha);
		
		gr.restore_matrix();
		
	}
	
	/**
	 * Alpha form with a parent rotation; the steps match the opaque rotated overload except for
	 * the final draw call.
	 */
	public void drawBitmapAlphaCR(GameRenderer gr, GLTexture texture, AniImageTransform trans, float x, float y, float scale_x, float scale_y, float degree, float alpha) {
		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		gr.rotate(degree);

		scaleRatio(gr, scale_x, scale_y);

		gr.translate(trans.pivot.x + trans.pos.x, trans.pivot.y + trans.pos.y);
		gr.rotate(trans.angle_degree);
		
		gr.scale(trans.scale.x, trans.scale.y);
		gr.translate(-trans.pivot.x, -trans.pivot.y);
		gr.scale(texture.getWidth(), texture.getHeight());
		
		gr.draw_bitmap_alpha(texture, alpha);
		
		gr.restore_matrix();
		
	}
	
	
	
	
	
	/**
	 * Attaches an extra image to a pivoted child. After the child's pivot transform, dx2 and dy2
	 * shift the attachment, and scale_x2 and scale_y2 multiply its texture size.
	 */
	public void drawBitmapAttachCR(GameRenderer gr, GLTexture texture, float pivot_x, float pivot_y,
			float dx, float dy, float local_scale_x, float local_scale_y, float local_degree, float x, float y, float scale_x, float scale_y, float degree, 
			float dx2, float dy2, float scale_x2, float scale_y2) {
		

		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap

		gr.translate(dx + pivot_x, dy + pivot_y);
		gr.rotate(local_degree);
		gr.scale(local_scale_x, local_scale_y);
		// Combines the move back by the pivot with the attachment offset, so dx2 and dy2 are
		// measured from the child's origin in its local, scaled and rotated space.
		gr.translate(-pivot_x + dx2, -pivot_y + dy2);
		// Folding scale_x2 into the texture-size scale resizes the attachment without changing the
		// offset applied just before. For example, a 64-pixel-wide texture with scale_x2 0.5
		// covers 32 local units.
		gr.scale(texture.getWidth() * scale_x2, texture.getHeight() * scale_y2);
		
		gr.draw_bitmap(texture);
		gr.restore_matrix();
		
	}
	
	/**
	 * AniImageTransform form of the attachment draw. dx, dy, scale_x2 and scale_y2 act in the
	 * animated part's local space, after its rotation and scale.
	 */
	public void drawBitmapAttachCR(GameRenderer gr, GLTexture texture,
					AniImageTransform trans, 
					float x, float y, 
					float scale_x, float scale_y,
					float dx, float dy,
					float scale_x2, float scale_y2
				) {
		

		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		gr.translate(trans.pivot.x + trans.pos.x, trans.pivot.y + trans.pos.y);
		
		gr.rotate(trans.angle_degree);
		gr.scale(trans.scale.x, trans.scale.y);
		gr.translate(-trans.pivot.x + dx, -trans.pivot.y + dy);
		gr.scale(texture.getWidth() * scale_x2, texture.getHeight() * scale_y2);
		
		gr.draw_bitmap(texture);
		gr.restore_matrix();
		
	}
	
	
	/**
	 * Same as the attachment draw above, plus a parent rotation about (x, y) applied before the
	 * animation transform.
	 */
	public void drawBitmapAttachCR(GameRenderer gr, GLTexture texture,
					AniImageTransform trans, 
					float x, float y, 
					float scale_x, float scale_y, float degree,
					float dx, float dy,
					float scale_x2, float scale_y2
				) {
		

		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		gr.translate(trans.pivot.x + trans.pos.x, trans.pivot.y + trans.pos.y);
		
		gr.rotate(trans.angle_degree);
		gr.scale(trans.scale.x, trans.scale.y);
		gr.translate(-trans.pivot.x + dx, -trans.pivot.y + dy);
		gr.scale(texture.getWidth() * scale_x2, texture.getHeight() * scale_y2);
		
		gr.draw_bitmap(texture);
		gr.restore_matrix();
		
	}
	
	
	

	/**
	 * Alpha form of the unrotated attachment draw; only the final draw call differs.
	 */
	public void drawBitmapAttachAlphaCR(GameRenderer gr, GLTexture texture,
					AniImageTransform trans, 
					float x, float y, 
					float scale_x, float scale_y, 
					float dx, float dy,
					float scale_x2, float scale_y2,
					float alpha
				) {
		

		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		gr.translate(trans.pivot.x + trans.pos.x, trans.pivot.y + trans.pos.y);
		
		gr.rotate(trans.angle_degree);
		gr.scale(trans.scale.x, trans.scale.y);
		gr.translate(-trans.pivot.x + dx, -trans.pivot.y + dy);
		gr.scale(texture.getWidth() * scale_x2, texture.getHeight() * scale_y2);
		
		gr.draw_bitmap_alpha(texture, alpha);
		gr.restore_matrix();
		
	}
	
	
	/**
	 * Alpha form of the rotated attachment draw.
	 */
	public void drawBitmapAttachAlphaCR(GameRenderer gr, GLTexture texture,
			AniImageTransform trans, 
			float x, float y, 
			float scale_x, float scale_y, float degree,
			float dx, float dy,
			float scale_x2, float scale_y2,
			float alpha
		) {


	gr.save_matrix();
	translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
	gr.rotate(degree);
	
	scaleRatio(gr, scale_x, scale_y);
	
	//draw bitmap
	gr.translate(trans.pivot.x + trans.pos.x, trans.pivot.y + trans.pos.y);
	
	gr.rotate(trans.angle_degree);
	gr.scale(trans.scale.x, trans.scale.y);
	gr.translate(-trans.pivot.x + dx, -trans.pivot.y + dy);
	gr.scale(texture.getWidth() * scale_x2, texture.getHeight() * scale_y2);
	
	gr.draw_bitmap_alpha(texture, alpha);
	gr.restore_matrix();
	
	}
	
	
	
	
	
	/**
	 * Draws through draw_bitmap_white instead of draw_bitmap; the transform steps match
	 * drawBitmapCR.
	 */
	public void drawBitmapWhiteCR(GameRenderer gr, GLTexture texture, float x, float y, float scale_x,
			float scale_y, float degree) {
		

		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
		gr.scale(texture.getWidth(), texture.getHeight());
		
		gr.draw_bitmap_white(texture);
		gr.restore_matrix();
		
	}

	
	/**
	 * Same layout as drawBitmapWhiteCR, drawn through draw_bitmap_white_alpha with the given
	 * alpha.
	 */
	public void drawBitmapWhiteAlphaCR(GameRenderer gr, GLTexture texture, float x, float y, float scale_x,
			float scale_y, float degree, float alpha) {
		

		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
		gr.scale(texture.getWidth(), texture.getHeight());
		
		gr.draw_bitmap_white_alpha(texture, alpha);
		gr.restore_matrix();
		
	}
	
	/**
	 * Draws through draw_bitmap_add_color with a packed ARGB value, using the same centred
	 * camera-relative layout.
	 */
	public void drawBitmapAddColorCR(GameRenderer gr, GLTexture texture, float x, float y, float scale_x,
			float scale_y, float degree, int a_r_g_b) {
		

		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
		gr.scale(texture.getWidth(), texture.getHeight());
		
		gr.draw_bitmap_add_color(texture, a_r_g_b);
		gr.restore_matrix();
		
	}
	
	
	/**
	 * ClipTexture form of the add-colour draw; the texture matrix set before the draw selects the
	 * clip region.
	 */
	public void drawBitmapAddColorCR(GameRenderer gr, ClipTexture texture, float x, float y, float scale_x,
			float scale_y, float degree, int a_r_g_b) {
		gr.set_texture_matrix(texture.m_tex_x, texture.m_tex_y, texture.m_tex_scale_x, texture.m_tex_scale_y);

		gr.save_matrix();
		translateRatio(gr, x - Camera.pos_x(), y - Camera.pos_y());
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
		gr.scale(texture.getWidth(), texture.getHeight());
		
		gr.draw_bitmap_add_color(texture.m_texture, a_r_g_b);
		gr.restore_matrix();
		gr.restore_texture_matrix();
	}
	

	/**
	 * Screen-fixed alpha draw. There is no camera subtraction, so (x, y) maps straight through
	 * translateRatio.
	 */
	public void drawBitmapAlpha(GameRenderer gr, GLTexture texture, float x, float y, float scale_x, float scale_y, float degree, float alpha) {

		
		gr.save_matrix();
		translateRatio(gr, x,y);
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
		gr.scale(texture.getWidth(), texture.getHeight());
		gr.draw_bitmap_alpha(texture, alpha);
		
		gr.restore_matrix();
		
	}
	

	/**
	 * Screen-fixed ClipTexture draw with alpha. The texture matrix narrows sampling to the clip,
	 * and the quad is sized by m_width and m_height.
	 */
	public void drawBitmap(GameRenderer gr, ClipTexture texture, float x, float y, float scale_x, float scale_y, float degree, float alpha) {
		gr.set_texture_matrix(texture.m_tex_x, texture.m_tex_y, texture.m_tex_scale_x, texture.m_tex_scale_y);
					

		gr.save_matrix();
		translateRatio(gr, x,y);
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.m_width * 0.5f, -texture.m_height * 0.5f);
		gr.scale(texture.m_width, texture.m_height);
		gr.draw_bitmap_alpha(texture.m_texture, alpha);
		
		gr.restore_matrix();
		gr.restore_texture_matrix();
	}


	/**
	 * Draws an arbitrary texture window at an explicit size. width and height set the quad, while
	 * tex_x, tex_y, tex_scale_x and tex_scale_y set the region of the texture it samples.
	 */
	public void drawBitmap_texture_coord(GameRenderer gr, GLTexture texture,
			float width, float height,
			float x, float y,
			float scale_x, float scale_y,
			float degree, float alpha,
			float tex_x, float tex_y, float tex_scale_x, float tex_scale_y
			) {

		gr.set_texture_matrix(tex_x, tex_y, tex_scale_x, tex_scale_y);
		
		gr.save_matrix();
		translateRatio(gr, x,y);
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-width * 0.5f, -height * 0.5f);
		// Centres on (x, y) using the given width and height rather than the texture's own size,
		// which lets the clipping helpers shrink the quad.
		gr.scale(width, height);
		gr.draw_bitmap_alpha(texture, alpha);
		
		gr.restore_matrix();
		gr.restore_texture_matrix();
	}

	public void drawBitmap(GameRenderer gr, ClipTexture texture, float x, float y, float scale_x, float scale_y, float degree) {
		// Delegates with opaque white, 0xffffffff, as the colour argument.
		drawBitmapColor(gr, texture, x,y, scale_x, scale_y, degree, 0xffffffff);
	}

	
	/**
	 * Tinted ClipTexture draw; the untinted drawBitmap overload above reaches it with a white
	 * colour.
	 */
	public void drawBitmapColor(GameRenderer gr, ClipTexture texture, float x, float y, float scale_x, float scale_y, float degree, int a_r_g_b) {
		gr.set_texture_matrix(texture.m_tex_x, texture.m_tex_y, texture.m_tex_scale_x, texture.m_tex_scale_y);
		
		gr.save_matrix();
		translateRatio(gr, x,y);
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.m_width * 0.5f, -texture.m_height * 0.5f);
		gr.scale(texture.m_width, texture.m_height);
		
		gr.draw_bitmap_color(texture.m_texture, a_r_g_b);
		
		gr.restore_matrix();
		
		gr.restore_texture_matrix();
	}

	/**
	 * Endpoint of every clipping path. Both _cliped routines call it with a narrowed size, a
	 * shifted centre and a trimmed texture window.
	 */
	public void drawBitmapColor_texture_coord(GameRenderer gr, GLTexture texture, float width, float height, float x, float y, float scale_x, float scale_y, float degree, int a_r_g_b,
	   		float tex_x, float tex_y, float tex_scale_x, float tex_scale_y) {


		gr.set_texture_matrix(tex_x, tex_y, tex_scale_x, tex_scale_y);
		
		gr.save_matrix();
		translateRatio(gr, x,y);
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-width * 0.5f, -height * 0.5f);
		gr.scale(width, height);
		gr.draw_bitmap_color(texture, a_r_g_b);
		
		gr.restore_matrix();
		
		gr.restore_texture_matrix();
	}
	
	
	
	/**
	 * Clips horizontally against limits l_l and l_r for an explicit texture window. It measures
	 * the on-screen width and finds how far an edge passes a limit. It then passes the kept
	 * fraction, and which side to keep, to drawBitmapColor_texture_coord_cliped.
	 */
	public void drawBitmapColor_texture_coord_side_clipping(GameRenderer gr, GLTexture texture, float width, float height, float x, float y, float scale_x, float scale_y, int color,
			float m_tex_x, float m_tex_y, float m_tex_scale_x, float m_tex_scale_y, float l_l, float l_r) {
		
		// Scaled width used by the edge tests, so l_l and l_r must be in the same units as x.
		float clipping_w = width * scale_x;
		float l = x - 0.5f * clipping_w;
		float r = x + 0.5f * clipping_w;
		
		float len_x = 1.0f;
		int clip_type = clip_type_none;
		// The left edge is past l_l, so the right part is kept. For example, width 100, scale_x 1,
		// x 50 and l_l 20 give l 0, r 100, len_x = (100 - 20) / 100 = 0.8, and clip_type_right.
		if (l < l_l) {
			len_x = clipping_w - (l_l - l);
			len_x /= clipping_w;
			
			clip_type = clip_type_right;
		}
		else
		if (r > l_r) {
			// The right edge is past l_r, so the left part is kept, with len_x as the kept
			// fraction. This branch runs only when the left edge is inside, so at most one side is
			// trimmed per call.
			len_x = clipping_w - (r - l_r);
			len_x /= clipping_w;
		
			clip_type = clip_type_left;
		}
		
		// len_x can be zero or negative when the image lies wholly beyond a limit; the callee then
		// draws nothing.
		drawBitmapColor_texture_coord_cliped(gr, texture, width, height, x, y, scale_x, scale_y, color, m_tex_x, m_tex_y, m_tex_scale_x, m_tex_scale_y, len_x, 1.0f, clip_type);
		
	}

	
	
	
	
	
	/**
	 * Vertical counterpart. It compares top and bottom against l_t and l_b, keeping the bottom
	 * part when the top passes l_t and the top part when the bottom passes l_b.
	 */
	public void drawBitmapColor_texture_coord_vert_clipping(GameRenderer gr, GLTexture texture, float width, float height, float x, float y, float scale_x, float scale_y, int color,
			float m_tex_x, float m_tex_y, float m_tex_scale_x, float m_tex_scale_y, float l_t, float l_b) {
		
		float clipping_h = height * scale_y;
		float t = y - 0.5f * clipping_h;
		float b = y + 0.5f * clipping_h;
		
		float len_y = 1.0f;
		int clip_type = clip_type_none;
		// Example: height 40, scale_y 2, y 100 and l_t 70 give t 60, b 140, len_y = (80 - 10) / 80
		// = 0.875, and clip_type_bottom.
		if (t < l_t) {
			len_y = clipping_h - (l_t - t);
			len_y /= clipping_h;
			
			clip_type = clip_type_bottom;
		}
		else
		if (b > l_b) {
			len_y = clipping_h - (b - l_b);
			len_y /= clipping_h;
			
			clip_type = clip_type_top;
		}
		
		// Passes 1.0 for len_x so the width stays whole.
		drawBitmapColor_texture_coord_cliped(gr, texture, width, height, x, y, scale_x, scale_y, color, m_tex_x, m_tex_y, m_tex_scale_x, m_tex_scale_y, 1.0f, len_y, clip_type);
		
	}

	
	
	

	/**
	 * 
	 * 
	 * clip type :
	 * left 0
	 * top 1
	 * right 2
	 * bottom 3
	 * lt 4
	 * rt 5
	 * lb 6
	 * rb 7
	 * none 8
	 * 
	 * 
	 */
	private static final int clip_type_left = 0;

	private static final int clip_type_top = 1;

	private static final int clip_type_right = 2;

	private static final int clip_type_bottom = 3;
	
	/**
	 * Neither _cliped switch matches the combined corner values. They fall to the default branch
	 * and draw the image untrimmed, as with clip_type_none.
	 */
	private static final int clip_type_left_top = 4;

	private static final int clip_type_right_top = 5;

	private static final int clip_type_left_bottom = 6;

	private static final int clip_type_right_bottom = 7;
	
	private static final int clip_type_none = 8;
	

	/**
	 * Turns a kept fraction and side into a smaller quad and a matching texture window inside the
	 * window the caller supplied. It then draws the result with no rotation.
	 */
	private void drawBitmapColor_texture_coord_cliped(GameRenderer gr, GLTexture texture, float width, float height, float x, float y, float scale_x, float scale_y, int color,
			float m_tex_x, float m_tex_y, float m_tex_scale_x, float m_tex_scale_y, float len_x, float len_y, int clip_type) {
		
		// A non-positive fraction means nothing is left inside the limits, so the draw is skipped.
		if (len_x <= 0.0f) {
			return;
		}

		if (len_y <= 0.0f) {
			return;
		}
		
		float m_width = width;
		float m_height = height;
		
		float m_x = x;
		float m_y = y;
				
		float m_texture_scale_x = m_tex_scale_x;
		float m_texture_scale_y = m_tex_scale_y;
		
		float m_tex_cord_x = m_tex_x;
		float m_tex_cord_y = m_tex_y;
		
		{
			switch(clip_type) {
			case clip_type_left : 
				m_width = width * len_x;
				m_texture_scale_x = m_tex_scale_x * len_x;
				
				// Keeps the left part. The quad narrows, and the texture window keeps its start
				// while narrowing. The centre moves left by half the removed width in scaled
				// units, so the left edge stays where it was.
				m_x = x - (width - m_width) * 0.5f * scale_x;

				break;
				
			case clip_type_right:			
				m_width = width * len_x;
				m_texture_scale_x = m_tex_scale_x * len_x;
				// Keeps the right part, so the start of the texture window moves right by the
				// trimmed amount while its end stays fixed.
				m_tex_cord_x = m_tex_cord_x + m_tex_scale_x - m_texture_scale_x;
				
				// Moving the centre right by half the trimmed scaled width puts the new left edge
				// on the limit. Continuing the 0.8 example gives m_width 80 and m_x = 50 + 20 *
				// 0.5 = 60, so the image spans 20 to 100.
				m_x = x + (width - m_width) * 0.5f * scale_x;
						
				break;
				
				
			case clip_type_top:			
				m_height = height * len_y;
				m_texture_scale_y = m_tex_scale_y * len_y;
								
				// Keeps the top part; the centre moves up by half the removed height so the top
				// edge stays put.
				m_y = y - (height - m_height) * 0.5f * scale_y;
	
				break;
	
			case clip_type_bottom:	
				m_height = height * len_y;
				m_texture_scale_y = m_tex_scale_y * len_y;
				// Keeps the bottom part, so the start of the texture window moves down by the
				// removed share while its far edge stays fixed.
				m_tex_cord_y = m_tex_cord_y + m_tex_scale_y - m_texture_scale_y;
								

				m_y = y + (height - m_height) * 0.5f * scale_y;
								
				break;
				
				
			default : break;
			}
		}
		
		// Degree is passed as 0, so clipped images are always drawn unrotated; the edge arithmetic
		// above works only on axis-aligned bounds.
		drawBitmapColor_texture_coord(gr, texture, m_width, m_height, m_x, m_y, scale_x, scale_y, 0, color, m_tex_cord_x, m_tex_cord_y, m_texture_scale_x, m_texture_scale_y);
		
	}

	

	
	/**
	 * Untinted screen-fixed draw of a whole texture, routed through drawBitmapColor with opaque
	 * white.
	 */
	public void drawBitmap(GameRenderer gr, GLTexture texture, float x, float y, float scale_x, float scale_y, float degree) {
		drawBitmapColor(gr, texture, x,y, scale_x, scale_y, degree, 0xffffffff);
	}

	
	/**
	 * Centres the whole texture on the mapped (x, y), rotates it and draws it with the ARGB value;
	 * there is no camera subtraction.
	 */
	public void drawBitmapColor(GameRenderer gr, GLTexture texture, float x, float y, float scale_x, float scale_y, float degree, int a_r_g_b) {
		
		gr.save_matrix();
		translateRatio(gr, x,y);
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
		gr.scale(texture.getWidth(), texture.getHeight());
		gr.draw_bitmap_color(texture, a_r_g_b);
		
		gr.restore_matrix();
		
	}
	
	
	
	/**
	 * ClipTexture form of horizontal clipping. The width comes from the clip, and the matching
	 * _cliped overload applies the kept fraction inside the clip's own texture window.
	 */
	public void drawBitmapColor_side_clipping(GameRenderer gr, ClipTexture texture, float x, float y, float scale_x, float scale_y, int color,
			float l_l, float l_r) {
		
		float clipping_w = texture.getWidth() * scale_x;
		float l = x - 0.5f * clipping_w;
		float r = x + 0.5f * clipping_w;
		float len_x = 1.0f;
		
		int clip_type = clip_type_none;
		if (l < l_l) {
			len_x = clipping_w - (l_l - l);
			len_x /= clipping_w;
			
			clip_type = clip_type_right;
		}
		else
		if (r > l_r) {
			len_x = clipping_w - (r - l_r);
			len_x /= clipping_w;
			
			clip_type = clip_type_left;
		}
		
		drawBitmapColor_cliped(gr, texture, x, y, scale_x, scale_y, color, len_x, 1.0f, clip_type);
		
	}
	
	
		/**
		 * Whole-texture form; its private overload starts from texture coordinates 0 to 1.
		 */
		public void drawBitmapColor_side_clipping(GameRenderer gr, GLTexture texture, float x, float y, float scale_x, float scale_y, int color,
				float l_l, float l_r) {
			
			float clipping_w = texture.getWidth() * scale_x;
			float l = x - 0.5f * clipping_w;
			float r = x + 0.5f * clipping_w;
			float len_x = 1.0f;
			int clip_type = clip_type_none;
			if (l < l_l) {
				len_x = clipping_w - (l_l - l);
				len_x /= clipping_w;
				
				clip_type = clip_type_right;
			}
			else
			if (r > l_r) {
				len_x = clipping_w - (r - l_r);
				len_x /= clipping_w;

				clip_type = clip_type_left;
			}
			
			drawBitmapColor_cliped(gr, texture, x, y, scale_x, scale_y, color, len_x, 1.0f, clip_type);
			
		}

	
	
	
	/**
	 * ClipTexture form of vertical clipping, using the clip's height.
	 */
	public void drawBitmapColor_vert_clipping(GameRenderer gr, ClipTexture texture, float x, float y, float scale_x, float scale_y, int color,
			float l_t, float l_b) {
		
		float clipping_h = texture.getHeight() * scale_y;
		
		float t = y - 0.5f * clipping_h;
		float b = y + 0.5f * clipping_h;
		float len_y = 1.0f;
		
		int clip_type = clip_type_none;
		if (t < l_t) {
			len_y = clipping_h - (l_t - t);
			len_y /= clipping_h;
			
			clip_type = clip_type_bottom;
		}
		else
		if (b > l_b) {
			len_y = clipping_h - (b - l_b);
			len_y /= clipping_h;
			
			clip_type = clip_type_top;
		}
		
		drawBitmapColor_cliped(gr, texture, x, y, scale_x, scale_y, color, 1.0f, len_y, clip_type);
		
	}

	
	
	
	/**
	 * Whole-texture form of vertical clipping.
	 */
	public void drawBitmapColor_vert_clipping(GameRenderer gr, GLTexture texture, float x, float y, float scale_x, float scale_y, int color,
			float l_t, float l_b) {
		
		float clipping_h = texture.getHeight() * scale_y;
		
		float t = y - 0.5f * clipping_h;
		float b = y + 0.5f * clipping_h;
		float len_y = 1.0f;
		int clip_type = clip_type_none;
		
		if (t < l_t) {
			len_y = clipping_h - (l_t - t);
			len_y /= clipping_h;
			
			clip_type = clip_type_bottom;
		}
		else
		if (b > l_b) {
			len_y = clipping_h - (b - l_b);
			len_y /= clipping_h;
			

			clip_type = clip_type_top;
		}
		
		drawBitmapColor_cliped(gr, texture, x, y, scale_x, scale_y, color, 1.0f, len_y, clip_type);
		
	}

	
	

	
	/**
	 * Trims the same way as drawBitmapColor_texture_coord_cliped, but reads the starting size and
	 * texture window from the clip. The trimmed window therefore always stays inside the clip's
	 * region of its texture.
	 */
	private void drawBitmapColor_cliped(GameRenderer gr, ClipTexture texture, float x, float y, float scale_x, float scale_y, int color, float len_x, float len_y, int clip_type) {
		
		if (len_x <= 0.0f) {
			return;
		}

		if (len_y <= 0.0f) {
			return;
		}
		

		// The clip's getWidth and getHeight supply the unclipped quad size.
		float width = texture.getWidth();
		float height = texture.getHeight();
		
		float m_width = width;
		float m_height = height;
		
		float m_x = x;
		float m_y = y;
		
		float m_tex_x = texture.m_tex_x;
		float m_tex_y = texture.m_tex_y;
		
		float m_tex_scale_x = texture.m_tex_scale_x;
		float m_tex_scale_y = texture.m_tex_scale_y;
				
		float m_texture_scale_x = m_tex_scale_x;
		float m_texture_scale_y = m_tex_scale_y;
		
		float m_tex_cord_x = m_tex_x;
		float m_tex_cord_y = m_tex_y;
		
		{
			switch(clip_type) {
			case clip_type_left : 
				m_width = width * len_x;
				m_texture_scale_x = m_tex_scale_x * len_x;
				
				m_x = x - (width - m_width) * 0.5f * scale_x;

				break;
				
			case clip_type_right:			
				m_width = width * len_x;
				m_texture_scale_x = m_tex_scale_x * len_x;
				// Example: m_tex_x 0.5, m_tex_scale_x 0.25 and len_x 0.8 give a window scale of
				// 0.2 starting at 0.5 + 0.25 - 0.2 = 0.55, so the window still ends at 0.75.
				m_tex_cord_x = m_tex_cord_x + m_tex_scale_x - m_texture_scale_x;
				
				m_x = x + (width - m_width) * 0.5f * scale_x;
						
				break;
				
				
			case clip_type_top:			
				m_height = height * len_y;
				m_texture_scale_y = m_tex_scale_y * len_y;
								
				m_y = y - (height - m_height) * 0.5f * scale_y;
	
				break;
	
			case clip_type_bottom:	
				m_height = height * len_y;
				m_texture_scale_y = m_tex_scale_y * len_y;
				m_tex_cord_y = m_tex_cord_y + m_tex_scale_y - m_texture_scale_y;
								
	
				m_y = y + (height - m_height) * 0.5f * scale_y;
								
				break;
				
				
			default : break;
			}
		}
		
		drawBitmapColor_texture_coord(gr, texture.m_texture, m_width, m_height, m_x, m_y, scale_x, scale_y, 0, color, m_tex_cord_x, m_tex_cord_y, m_texture_scale_x, m_texture_scale_y);
		
	}

	
	
	/**
	 * Whole-texture trimming: the window starts as the full 0 to 1 range and shrinks by the kept
	 * fraction.
	 */
	private void drawBitmapColor_cliped(GameRenderer gr, GLTexture texture, float x, float y, float scale_x, float scale_y, int color, float len_x, float len_y, int clip_type) {
		
		if (len_x <= 0.0f) {
			return;
		}

		if (len_y <= 0.0f) {
			return;
		}
		

		float width = texture.getWidth();
		float height = texture.getHeight();
		
		float m_width = width;
		float m_height = height;
		
		float m_x = x;
		float m_y = y;
				
		float m_texture_scale_x = 1.0f;
		float m_texture_scale_y = 1.0f;
		
		float m_tex_cord_x = 0.0f;
		float m_tex_cord_y = 0.0f;
		
		{
			switch(clip_type) {
			case clip_type_left : 
				m_texture_scale_x = 1.0f * len_x;
				
				
				m_width = width * len_x;		
				m_x = x - (width - m_width) * 0.5f * scale_x;

				break;
				
			case clip_type_right:			
				m_texture_scale_x = 1.0f * len_x;
				m_width = width * len_x;
				m_x = x + (width - m_width) * 0.5f * scale_x;
						
				// Keeping the right part starts the window at 1 minus the kept fraction. For
				// example, len_x 0.8 gives start 0.2 and scale 0.8, ending at 1.0.
				m_tex_cord_x = 0.0f + (1.0f - m_texture_scale_x);
				
				break;
				
				
			case clip_type_top:			
				m_texture_scale_y = 1.0f * len_y;
				m_height = height * len_y;			
				m_y = y - (height - m_height) * 0.5f * scale_y;

				break;
	
			case clip_type_bottom:	
				m_texture_scale_y = 1.0f * len_y;			
				m_height = height * len_y;			
				m_y = y + (height - m_height) * 0.5f * scale_y;
								
				// The same rule applies vertically: len_y 0.875 starts the window at 0.125.
				m_tex_cord_y = 0.0f + (1.0f - m_texture_scale_y);
							
				break;
				
				
			default : break;
			}
		}
			
		

		
		drawBitmapColor_texture_coord(gr, texture, m_width, m_height, m_x, m_y, scale_x, scale_y, 0, color, m_tex_cord_x, m_tex_cord_y, m_texture_scale_x, m_texture_scale_y);
		
	}

	

	/**
	 * Screen-fixed draw through draw_bitmap_white.
	 */
	public void drawBitmapWhite(GameRenderer gr, GLTexture texture, float x, float y, float scale_x, float scale_y, float degree) {

		
		gr.save_matrix();
		translateRatio(gr, x,y);
		gr.rotate(degree);
		
		scaleRatio(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
		gr.scale(texture.getWidth(), texture.getHeight());
		gr.draw_bitmap_white(texture);
		
		gr.restore_matrix();
		
	}
	

	/**
	 * Uses the _no_ad offset and ratio pair for both the move and the scale, so the position and
	 * size follow the same layout.
	 */
	public void drawBitmap_no_ad(GameRenderer gr, GLTexture texture, float x, float y, float scale_x, float scale_y, float degree) {

		
		gr.save_matrix();
		translateRatio_no_ad(gr, x,y);
		gr.rotate(degree);
		
		scaleRatio_no_ad(gr, scale_x, scale_y);
		
		//draw bitmap
		
		gr.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
		gr.scale(texture.getWidth(), texture.getHeight());
		gr.draw_bitmap(texture);
		
		gr.restore_matrix();
		
	}

	
	
	/**
	 * Fills the rectangle from (0, 0) to (580, 960) in game coordinates with the colour. It goes
	 * through drawRect, so the same offsets and ratios apply.
	 */
	public void drawColor(GameRenderer gr, int a_r_g_b) {
		
		drawRect(gr, 0.0f, 0.0f, 580.0f, 960.0f, a_r_g_b);

	}
	
	public void drawRectCR(GameRenderer gr, float left, float top, float right, float bottom, int a_r_g_b) {
		// Maps each corner directly instead of through the matrix stack: subtract the camera,
		// multiply by the ratio, then add the offset. For example, left 50 with Camera.pos_x() 20,
		// ratio 2 and offset 10 gives 70.
		gr.drawRect(
				ms_gameApp.m_offsetX + (left - Camera.pos_x()) * ms_gameApp.m_widthRatio, 
				ms_gameApp.m_offsetY + (top - Camera.pos_y()) * ms_gameApp.m_heightRatio, 
				ms_gameApp.m_offsetX + (right - Camera.pos_x()) * ms_gameApp.m_widthRatio, 
				ms_gameApp.m_offsetY + (bottom - Camera.pos_y()) * ms_gameApp.m_heightRatio, a_r_g_b);
	}

	/**
	 * Screen-fixed rectangle; each corner maps as offset plus value times ratio.
	 */
	public void drawRect(GameRenderer gr, float left, float top, float right, float bottom, int a_r_g_b) {
		gr.drawRect(
				ms_gameApp.m_offsetX + left * ms_gameApp.m_widthRatio, 
				ms_gameApp.m_offsetY + top * ms_gameApp.m_heightRatio, 
				ms_gameApp.m_offsetX + right * ms_gameApp.m_widthRatio, 
				ms_gameApp.m_offsetY + bottom * ms_gameApp.m_heightRatio, a_r_g_b);
	}
	
	
	
	
	/**
	 * Rect form of the camera-relative rectangle; it reads the four edges from rect.
	 */
	public void drawRectCR(GameRenderer gr, final Rect rect, int a_r_g_b) {
		gr.drawRect(
				ms_gameApp.m_offsetX + (rect.left - Camera.pos_x()) * ms_gameApp.m_widthRatio, 
				ms_gameApp.m_offsetY + (rect.top - Camera.pos_y()) * ms_gameApp.m_heightRatio, 
				ms_gameApp.m_offsetX + (rect.right - Camera.pos_x()) * ms_gameApp.m_widthRatio, 
				ms_gameApp.m_offsetY + (rect.bottom - Camera.pos_y()) * ms_gameApp.m_heightRatio, a_r_g_b);
	}
	
	/**
	 * Rect form of the screen-fixed rectangle.
	 */
	public void drawRect(GameRenderer gr, Rect rect, int a_r_g_b) {
		gr.drawRect(
				ms_gameApp.m_offsetX + rect.left * ms_gameApp.m_widthRatio, 
				ms_gameApp.m_offsetY + rect.top * ms_gameApp.m_heightRatio, 
				ms_gameApp.m_offsetX + rect.right * ms_gameApp.m_widthRatio, 
				ms_gameApp.m_offsetY + rect.bottom * ms_gameApp.m_heightRatio, a_r_g_b);
	}
	
	
	
	
	/**
	 * Maps each endpoint on its own with the main offsets and ratios; there is no camera
	 * subtraction.
	 */
	public void drawLine(GameRenderer gr, float x1, float y1, float x2, float y2, int a_r_g_b) {
		gr.drawLine(
				ms_gameApp.m_offsetX + x1 * ms_gameApp.m_widthRatio, 
				ms_gameApp.m_offsetY + y1 * ms_gameApp.m_heightRatio, 				
				ms_gameApp.m_offsetX + x2 * ms_gameApp.m_widthRatio, 
				ms_gameApp.m_offsetY + y2 * ms_gameApp.m_heightRatio, a_r_g_b);
	}
	
	
	public void drawTextCR(GameRenderer gr, String text, float x, float y, int a_r_g_b) {
		
		// Only the anchor point is converted; no scale ratio is applied to the text here.
		gr.drawText(text, ms_gameApp.m_offsetX + (x - Camera.pos_x()) * ms_gameApp.m_widthRatio, ms_gameApp.m_offsetY + (y - Camera.pos_y()) * ms_gameApp.m_heightRatio, a_r_g_b);

	}
	
	
	public void drawText(GameRenderer gr, String text, float x, float y, int a_r_g_b) {
		
		gr.drawText(text, ms_gameApp.m_offsetX + x * ms_gameApp.m_widthRatio, ms_gameApp.m_offsetY + y * ms_gameApp.m_heightRatio, a_r_g_b);
	}

	
	
	
	
	
	
	
	//a :alpha chenel, r : red channel, g : green channel, b : blue channel
	public static int get_argb(int a, int r, int g, int b) {
		// Shifts each channel into its byte and adds the results. For example, get_argb(255, 255,
		// 0, 0) gives 0xFFFF0000, which is negative as a Java int because the alpha byte fills the
		// sign bit. Each component should lie in 0 to 255, since a larger value spills into the
		// next channel when the parts are summed.
		return (a<<24)+(r<<16)+(g<<8)+(b);
	}

	/**
	 * 게임에서 공통적으로 사용할 rect
	 */
	public class Rect {
		/**
		 * The edges are plain fields with no ordering check. Rect is a non-static inner class, so
		 * creating one needs an enclosing Entity instance.
		 */
		public float left, right;
		public float top, bottom;
	}
	

	
	/**
	 * The result is true when the centre distance is at most the sum of the radii, so touching
	 * circles count as colliding.
	 */
	public static boolean check_shpear_vs_sphear_collision(Point2 pos1, float radius1, Point2 pos2, float radius2) {
		
		//두 점의 거리가 반지름의 합보다 작거나 같을 경우
		if(radius1 + radius2 >= pos1.sub(pos2).Len()) {
			// Example: centres (0, 0) and (3, 4) lie 5 apart, so radii 1 and 4, which sum to
			// exactly 5, count as a hit.
			return true;
		}
		
		//충돌하지 않을 경우
		return false;
	}
	

}
