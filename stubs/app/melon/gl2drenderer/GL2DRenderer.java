// A plain stand-in for the maker's GL renderer layer, which can't be had here. It makes no GL
// calls: it draws with android.graphics.Canvas onto a Bitmap the size of the surface.
package app.melon.gl2drenderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Coordinates are surface pixels, origin at the top left, y down. Each draw_bitmap* fills the unit
 * square (0..1 x 0..1) of the current matrix with the texture window set by set_texture_matrix,
 * given in 0..1 of the whole image, y down as in the image file.
 */
public class GL2DRenderer implements GLSurfaceView.Renderer
{
	public enum TEXTURE_FILTER
	{
		FILTER_POINT
	}

	/**
	 * The decoded image and the size the game reads back: the size given at creation, or the
	 * image's own. A deleted texture, or one whose image could not be read, draws nothing.
	 */
	public static class GLTexture
	{
		Bitmap m_bitmap;
		int m_width;
		int m_height;
		boolean m_point_filter;

		GLTexture(Bitmap bitmap, int width, int height, TEXTURE_FILTER filter)
		{
			m_bitmap = bitmap;
			m_width = width;
			m_height = height;
			m_point_filter = (filter == TEXTURE_FILTER.FILTER_POINT);
		}

		public int getWidth()
		{
			return m_width;
		}

		public int getHeight()
		{
			return m_height;
		}
	}

	public Context m_context;
	// Written on the GL thread and polled from another one by BitmapMgrCore.LoadBmp.
	public volatile boolean m_surface_created = false;

	Bitmap m_frame;
	Canvas m_canvas;
	GLTexture m_binded_texture;

	float m_tex_x = 0;
	float m_tex_y = 0;
	float m_tex_scale_x = 1;
	float m_tex_scale_y = 1;

	public void set_context(Context context)
	{
		m_context = context;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		m_surface_created = true;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		m_frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		m_canvas = new Canvas(m_frame);
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		m_canvas.restoreToCount(1);
		m_canvas.setMatrix(null);
		m_frame.eraseColor(0xff000000);
		restore_texture_matrix();
	}

	public boolean cancel_draw_frame()
	{
		return false;
	}

	// The start runner saves this as the picture of the last frame.
	public Bitmap get_frame_bitmap()
	{
		return m_frame;
	}

	// textures

	Bitmap decode_asset(String path)
	{
		try
		{
			InputStream is = m_context.getAssets().open(path);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		}
		catch(IOException e)
		{
			Log.e("GL2DRenderer", "cannot read " + path);
		}
		return null;
	}

	Bitmap decode_resource(int resId)
	{
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inScaled = false;
		return BitmapFactory.decodeResource(m_context.getResources(), resId, option);
	}

	GLTexture make_texture(Bitmap bitmap, int width, int height, TEXTURE_FILTER filter)
	{
		if(width <= 0 && bitmap != null)
		{
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		}
		return new GLTexture(bitmap, width, height, filter);
	}

	public GLTexture create_texture(String path)
	{
		return make_texture(decode_asset(path), 0, 0, null);
	}

	public GLTexture create_texture(String path, int width, int height)
	{
		return make_texture(decode_asset(path), width, height, null);
	}

	public GLTexture create_texture(String path, TEXTURE_FILTER filter)
	{
		return make_texture(decode_asset(path), 0, 0, filter);
	}

	public GLTexture create_texture(String path, int width, int height, TEXTURE_FILTER filter)
	{
		return make_texture(decode_asset(path), width, height, filter);
	}

	public GLTexture create_texture(int resId)
	{
		return make_texture(decode_resource(resId), 0, 0, null);
	}

	public GLTexture create_texture(int resId, int width, int height)
	{
		return make_texture(decode_resource(resId), width, height, null);
	}

	public GLTexture create_texture(int resId, TEXTURE_FILTER filter)
	{
		return make_texture(decode_resource(resId), 0, 0, filter);
	}

	public GLTexture create_texture(int resId, int width, int height, TEXTURE_FILTER filter)
	{
		return make_texture(decode_resource(resId), width, height, filter);
	}

	public void delete_texture(GLTexture texture)
	{
		texture.m_bitmap = null;
	}

	public void bind_texture(GLTexture texture)
	{
		m_binded_texture = texture;
	}

	public int get_binded_texture_width()
	{
		return m_binded_texture.getWidth();
	}

	public int get_binded_texture_height()
	{
		return m_binded_texture.getHeight();
	}

	// matrices

	public void save_matrix()
	{
		m_canvas.save();
	}

	public void restore_matrix()
	{
		m_canvas.restore();
	}

	public void translate(float x, float y)
	{
		m_canvas.translate(x, y);
	}

	public void rotate(float degree)
	{
		m_canvas.rotate(degree);
	}

	public void scale(float x, float y)
	{
		m_canvas.scale(x, y);
	}

	/**
	 * The texture window starts at (x, y) and spans (scale_x, scale_y), in 0..1 of the whole image.
	 */
	public void set_texture_matrix(float x, float y, float scale_x, float scale_y)
	{
		m_tex_x = x;
		m_tex_y = y;
		m_tex_scale_x = scale_x;
		m_tex_scale_y = scale_y;
	}

	public void restore_texture_matrix()
	{
		set_texture_matrix(0, 0, 1, 1);
	}

	// bitmap draws

	/**
	 * Each channel becomes channel * mul + add (colour channels 0..1, alpha multiplied only).
	 */
	void draw_texture(GLTexture texture, float mul_r, float mul_g, float mul_b, float mul_a, float add_r, float add_g, float add_b)
	{
		Bitmap bitmap = texture.m_bitmap;
		if(bitmap == null)
			return;

		float w = bitmap.getWidth();
		float h = bitmap.getHeight();

		// image pixels to the unit square: the texture window lands on 0..1
		Matrix local = new Matrix();
		local.setTranslate(-m_tex_x * w, -m_tex_y * h);
		local.postScale(1.0f / (m_tex_scale_x * w), 1.0f / (m_tex_scale_y * h));

		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(local);

		ColorMatrix color = new ColorMatrix(new float[] {
				mul_r, 0, 0, 0, add_r * 255,
				0, mul_g, 0, 0, add_g * 255,
				0, 0, mul_b, 0, add_b * 255,
				0, 0, 0, mul_a, 0 });

		Paint paint = new Paint();
		paint.setShader(shader);
		paint.setFilterBitmap(!texture.m_point_filter);
		paint.setColorFilter(new ColorMatrixColorFilter(color));

		m_canvas.drawRect(0, 0, 1, 1, paint);
	}

	static float channel(int a_r_g_b, int shift)
	{
		return ((a_r_g_b >>> shift) & 0xff) / 255.0f;
	}

	public void draw_bitmap(GLTexture texture)
	{
		draw_texture(texture, 1, 1, 1, 1, 0, 0, 0);
	}

	public void draw_bitmap_alpha(GLTexture texture, float alpha)
	{
		draw_texture(texture, 1, 1, 1, alpha, 0, 0, 0);
	}

	public void draw_bitmap_color(GLTexture texture, int a_r_g_b)
	{
		draw_texture(texture, channel(a_r_g_b, 16), channel(a_r_g_b, 8), channel(a_r_g_b, 0), channel(a_r_g_b, 24), 0, 0, 0);
	}

	public void draw_bitmap_white(GLTexture texture)
	{
		draw_texture(texture, 0, 0, 0, 1, 1, 1, 1);
	}

	public void draw_bitmap_white_alpha(GLTexture texture, float alpha)
	{
		draw_texture(texture, 0, 0, 0, alpha, 1, 1, 1);
	}

	public void draw_bitmap_add_color(GLTexture texture, int a_r_g_b)
	{
		draw_texture(texture, 1, 1, 1, channel(a_r_g_b, 24), channel(a_r_g_b, 16), channel(a_r_g_b, 8), channel(a_r_g_b, 0));
	}

	public void draw_binded_bitmap()
	{
		draw_bitmap(m_binded_texture);
	}

	public void draw_binded_bitmap_alpha(float alpha)
	{
		draw_bitmap_alpha(m_binded_texture, alpha);
	}

	// shapes, in the current matrix

	Paint color_paint(int a_r_g_b)
	{
		Paint paint = new Paint();
		paint.setColor(a_r_g_b);
		return paint;
	}

	public void drawRect(float left, float top, float right, float bottom, int a_r_g_b)
	{
		m_canvas.drawRect(left, top, right, bottom, color_paint(a_r_g_b));
	}

	public void drawLine(float x1, float y1, float x2, float y2, int a_r_g_b)
	{
		m_canvas.drawLine(x1, y1, x2, y2, color_paint(a_r_g_b));
	}

	public void drawText(String text, float x, float y, int a_r_g_b)
	{
		m_canvas.drawText(text, x, y, color_paint(a_r_g_b));
	}

	/**
	 * Blends the colour over the whole frame.
	 */
	public void drawColor(int a_r_g_b)
	{
		m_canvas.drawColor(a_r_g_b);
	}
}
