/*
 * Caches GL textures for a game, keyed either by Android resource id in m_bitmaps_map or by asset
 * path in m_bitmaps_map2, and builds ClipTexture sub-regions of those textures from an XML asset.
 * LoadImageFileSize reads two XML assets once: per-image pixel sizes, which load_bitmap passes to
 * the renderer when it creates a texture, and clip-region definitions, which get_clip_bitmap turns
 * into texture coordinates. Each get_ or cache_ call checks its map first, asks the GameRenderer
 * set by SetRenderer for a texture only on a miss, and stores the result. The delete_ and clear_
 * calls hand textures back to the renderer and remove them from the maps. The power-of-two helpers
 * and decode methods produce Android Bitmaps with power-of-two dimensions.
 */
package bit.melon.road_frog.bitmapmgr;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.SparseArray;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.object.Entity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import lib.melon.util.string_util;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class BitmapMgrCore extends Entity {
	/**
	 * Decode options used by DecodeBitmapRes; the constructor turns off density scaling, so
	 * decoded sizes match the image file's own pixels, and turns off dithering.
	 */
	public BitmapFactory.Options m_bmpOption = new BitmapFactory.Options();
	public Resources m_res;
	public GameRenderer m_renderer = null;
	public void set_res(Resources res) { m_res = res; }
	/**
	 * SetRenderer must run before any texture load or LoadBmp, because GetTexture, DeleteTexture
	 * and LoadBmp all dereference m_renderer.
	 */
	public void SetRenderer(GameRenderer renderer){ m_renderer = renderer; }

	public BitmapMgrCore()
	{
		m_bmpOption.inScaled = false;
		m_bmpOption.inDither = false;
	}

	/**
	 * Set by LoadBmp so that later calls return right after the surface wait.
	 */
	boolean m_bitmap_loaded = false;

	/**
	 * Fills m_path_image_size_map from the (asset path, image file name) pairs supplied by
	 * get_path_image_name_list, looking each file name up in the size table. A name missing from
	 * the table gets a 10x10 placeholder. Returns at once if the map already holds entries, so the
	 * map is filled only once.
	 */
	protected void LoadPathImageFileSize(HashMap<String, ImageSize> file_to_size)
	{
		if(m_path_image_size_map.size() > 0)
			return;

		LinkedList<StringPair> path_png_name_list = get_path_image_name_list();

		for(StringPair pair : path_png_name_list)
		{
			String path = pair.path;
			ImageSize size = file_to_size.get(pair.png_name);
			if(size == null)
			{
				ImageSize default_size = new ImageSize(10, 10);
				m_path_image_size_map.put(path, default_size);

				continue;
			}

			m_path_image_size_map.put(path, size);
		}
	}

	/**
	 * Overridable sources of the resource id to file name list and the path to file name list used
	 * to fill the two size maps.
	 */
	protected SparseArray<String> get_id_image_name_map()
	{
		return null;
	}
	protected LinkedList<StringPair> get_path_image_name_list()
	{
		return null;
	}
	/**
	 * Same as LoadPathImageFileSize, but keyed by resource id into m_image_size_map, again with a
	 * 10x10 placeholder for names not in the size table.
	 */
	void LoadIdImageFileSize(HashMap<String, ImageSize> file_to_size)
	{
		if(m_image_size_map.size() > 0)
			return;

		SparseArray<String> id_image_name_map = get_id_image_name_map();

		// SparseArray is walked by index with keyAt and valueAt, because it offers no entry
		// iterator.
		int size = id_image_name_map.size();
		for(int i = 0; i < size; i++)
		{
			int key = id_image_name_map.keyAt(i);
			String img_name = id_image_name_map.valueAt(i);
			ImageSize imagesize = file_to_size.get(img_name);
			if(imagesize != null)
			{
				m_image_size_map.put(key, imagesize);
				continue;
			}

			ImageSize default_size = new ImageSize(10, 10);
			m_image_size_map.put(key, default_size);
		}
	}

	/**
	 * Entry point for size and clip data. It must run before textures are loaded for the stored
	 * sizes to take effect, because load_bitmap only consults the maps. It skips everything if
	 * either size map has entries, so a second call does not reread the assets. Clip info is
	 * loaded only while its map is empty.
	 */
	public void LoadImageFileSize()
	{
		if(m_image_size_map.size() > 0 || m_path_image_size_map.size() > 0)
			return;

		HashMap<String, ImageSize> file_to_size = LoadImageSizeMap();

		LoadIdImageFileSize(file_to_size);
		LoadPathImageFileSize(file_to_size);

		if(m_clip_bitmap_info_map.size() == 0)
		{
			m_clip_bitmap_info_map = LoadClipBitmapInfoMap();
		}
	}



	/**
	 * Blocks the calling thread until the renderer reports its GL surface as created. It then runs
	 * PrepairAniBitmap and CacheBitmaps; both have empty bodies in this class.
	 */
	public void LoadBmp()
	{
		// busy-wait until the GL surface exists
		while(m_renderer.m_surface_created == false)
		{
		}

		// The flag is checked and set after the wait, so repeated calls from one thread run the
		// setup once.
		if(m_bitmap_loaded)
			return;

		m_bitmap_loaded = true;

		PrepairAniBitmap();
		CacheBitmaps();
	}	


	/**
	 * Decodes an image file to a 256x256 bitmap. The first pass reads only the bounds. The loop
	 * doubles the sample size only while both halved dimensions stay at least 260. For example, a
	 * 1000x800 image goes from scale 1 to 2 (500 and 400 are both at least 260), then stops
	 * because 250 is below 260. The image is decoded at 500x400 and resized to 256x256. An
	 * IOException returns null.
	 */
	Bitmap decodeFile(File f){
		try {
			//decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			try (FileInputStream in = new FileInputStream(f)) {
				BitmapFactory.decodeStream(in,null,o);
			}

			//Find the correct scale value. It should be the power of 2.
			int scale=1;
			while(o.outWidth/scale/2 >= 260 && o.outHeight/scale/2 >= 260) {
				scale*=2;
			}

			//decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize=scale;
			// The stream is reopened because the bounds pass consumed the first one.
			try (FileInputStream in = new FileInputStream(f)) {
				return Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in, null, o2), 256, 256, true);
			}
		} catch (IOException e) {}
		return null;
	}


	/**
	 * Resource version of decodeFile. It uses the same sample-size loop and the same fixed 256x256
	 * output, and any exception yields null.
	 */
	Bitmap DecodeBitmapRes_org(int resId)
	{
		Bitmap bitmap = null;

		try
		{
			//decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(m_res, resId, o);

			//Find the correct scale value. It should be the power of 2.
			int scale = 1;
			while(o.outWidth/scale/2 >= 260 && o.outHeight/scale/2 >= 260)
			{
				scale*=2;
			}

			//decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(m_res, resId, o2), 256, 256, true);


		}catch(Exception e){}
		return bitmap;
	}


	/**
	 * Decodes a resource at its native pixel size through m_bmpOption and writes the original
	 * width and height into bitmap_size[0] and [1]. It then scales up to the next power of two in
	 * each direction, unless the size already is one. For example, 100x64 reports {100,64} and
	 * returns a 128x64 copy, while 128x64 returns the decoded bitmap itself. bitmap_size needs at
	 * least two slots; a failed decode or a short array ends in the catch and returns null.
	 */
	Bitmap DecodeBitmapRes(int resId, int [] bitmap_size)
	{
		Bitmap bitmap = null;

		try
		{
			bitmap = BitmapFactory.decodeResource(m_res, resId, m_bmpOption);
			bitmap_size[0] = bitmap.getWidth();
			bitmap_size[1] = bitmap.getHeight();

			int width = ConvertToPowerOf2_bigger_than_org(bitmap.getWidth());
			int height = ConvertToPowerOf2_bigger_than_org(bitmap.getHeight());

			if((bitmap.getWidth() == width) && (bitmap.getHeight() == height))
			{
				return bitmap;
			}

			return Bitmap.createScaledBitmap(bitmap, width, height, true);
		}catch(Exception e){}
		return null;
	}

	void CacheBitmaps(){}




	/**
	 * Maps width to a power of two shifted by level doublings. For a non-power, t counts the
	 * halvings that leave a nonzero value, which is floor(log2 width), and the result is
	 * 2^(t+level+1). So 100 gives t=6: level 0 yields 128 and level 1 yields 256. Powers of two
	 * are shifted directly: 64 with level -2 gives 16. Halving clamps at 1, so 1 with level -3
	 * stays 1.
	 */
	int ConvertToPowerOf2_plus(int width, int level)
	{
		if(IsPowerOf2(width) == false)
		{
			int t = 0;
			while(true)
			{
				width /= 2;
				if(width == 0)
					break;
				t++;
			}

			t += level + 1;

			int result = 1;
			for(int i = 0; i < t; i++)
			{
				result *= 2;
			}

			width = result;		
		}
		else
		{
			if(level <= 0)
			{
				for(int i = 0; i < -level; i++)
				{
					width /= 2;
				}

				width = Math.max(width, 1);
			}
			else
			{
				for(int i = 0; i < level; i++)
				{
					width *= 2;
				}
			}
		}
		return width;
	}




	/**
	 * Like ConvertToPowerOf2_plus, but a non-power rounds down. level is raised by floor(log2
	 * width) and the result is 2^level, so 100 gives 64 at level 0, 128 at level 1 and 32 at level
	 * -1. If level ends at zero or below, the loop does not run and the result is 1. Powers of two
	 * use the same direct shift as ConvertToPowerOf2_plus.
	 */
	int ConvertToPowerOf2_minus(int width, int level)
	{
		if(IsPowerOf2(width) == false)
		{
			while(true)
			{
				width /= 2;
				if(width == 0)
					break;
				level++;
			}

			int result = 1;
			for(int i = 0; i < level; i++)
			{
				result *= 2;
			}

			width = result;		
		}
		else
		{
			if(level <= 0)
			{
				for(int i = 0; i < -level; i++)
				{
					width /= 2;
				}

				width = Math.max(width, 1);
			}
			else
			{
				for(int i = 0; i < level; i++)
				{
					width *= 2;
				}
			}
		}
		return width;
	}



	/**
	 * Rounds a non-power of two up to the next power. For 100, floor(log2) is 6, so the result is
	 * 2·2^6 = 128. Powers of two return unchanged. 0 is not counted as a power, skips the loop and
	 * returns 2.
	 */
	int ConvertToPowerOf2_bigger_than_org(int width)
	{
		if(IsPowerOf2(width) == false)
		{
			int t = 0;
			while(true)
			{
				width /= 2;
				if(width == 0)
					break;
				t++;
			}

			int result = 2;
			for(int i = 0; i < t; i++)
			{
				result *= 2;
			}

			width = result;		
		}
		return width;
	}

	
	/**
	 * Rounds a non-power down: 100 gives 2^6 = 64. Powers of two return unchanged, and 0 returns
	 * 1.
	 */
	int ConvertToPowerOf2_smaller_than_org(int width)
	{
		if(IsPowerOf2(width) == false)
		{
			int t = 0;
			while(true)
			{
				width /= 2;
				if(width == 0)
					break;
				t++;
			}

			int result = 1;
			for(int i = 0; i < t; i++)
			{
				result *= 2;
			}

			width = result;		
		}
		return width;
	}

	/**
	 * x & (x-1) clears the lowest set bit, so the result is zero only when exactly one bit is set:
	 * 64 & 63 = 0, but 96 & 95 = 64. Zero is excluded explicitly, since 0 & -1 is also 0.
	 */
	boolean IsPowerOf2(int x)
	{
		if(x == 0)
			return false;
		return (x & (x - 1)) == 0;
	}

	/**
	 * These overloads forward to m_renderer, which must already be set. A String argument names an
	 * asset file and an int names an Android resource, with an optional explicit size and filter.
	 */
	GL2DRenderer.GLTexture GetTexture(String fname, int width, int height)
	{
		return m_renderer.create_texture(fname, width, height);

	}	

	GL2DRenderer.GLTexture GetTexture(String fname)
	{
		return m_renderer.create_texture(fname);
	}	

	GL2DRenderer.GLTexture GetTexture(String fname, int width, int height, GL2DRenderer.TEXTURE_FILTER filter)
	{
		return m_renderer.create_texture(fname, width, height, filter);

	}	

	GL2DRenderer.GLTexture GetTexture(String fname, GL2DRenderer.TEXTURE_FILTER filter)
	{
		return m_renderer.create_texture(fname, filter);
	}	







	GL2DRenderer.GLTexture GetTexture(int resId, int width, int height)
	{
		return m_renderer.create_texture(resId, width, height);

	}	

	GL2DRenderer.GLTexture GetTexture(int resId)
	{
		return m_renderer.create_texture(resId);
	}	

	GL2DRenderer.GLTexture GetTexture(int resId, int width, int height, GL2DRenderer.TEXTURE_FILTER filter)
	{
		return m_renderer.create_texture(resId, width, height, filter);

	}	

	GL2DRenderer.GLTexture GetTexture(int resId, GL2DRenderer.TEXTURE_FILTER filter)
	{
		return m_renderer.create_texture(resId, filter);
	}	






	public void PrepairAniBitmap()
	{
	}

	/**
	 * Registers a name for GetImageByName; a later call with the same name replaces the path.
	 */
	void AddAniBitmapPath(String path, String name)
	{
		m_ani_bitmap_path.put(name, path);		
	}

	/**
	 * Resolves a registered name to its path and returns the cached or newly loaded texture. An
	 * unknown name falls back to the texture for "tex/b_numbers.png" rather than null.
	 */
	public GL2DRenderer.GLTexture GetImageByName(String name)
	{
		String path = m_ani_bitmap_path.get(name);
		if(path != null)
		{
			return get_bitmap(path);
		}

		return get_bitmap("tex/b_numbers.png");
	}

	/**
	 * A rectangular region of a shared texture. m_width and m_height are the region's pixel size.
	 * m_tex_x and m_tex_y are its offset, and m_tex_scale_x and m_tex_scale_y its extent, both as
	 * fractions of the full image size, as computed in LoadClipBitmapInfoMap. Several ClipTextures
	 * may share one m_texture.
	 */
	public class ClipTexture 
	{
		public GL2DRenderer.GLTexture m_texture;

		public int m_width;
		public int m_height;

		public float m_tex_x;
		public float m_tex_y;

		public float m_tex_scale_x;
		public float m_tex_scale_y;


		public ClipTexture(GL2DRenderer.GLTexture texture, int width, int height, float tex_x, float tex_y, float tex_scale_x, float tex_scale_y)
		{
			m_width = 0;
			m_height = 0;

			m_tex_x = 0;
			m_tex_y = 0;

			m_tex_scale_x = 1;
			m_tex_scale_y = 1;

			m_texture = texture;

			set_texture_coord(width, height, tex_x, tex_y, tex_scale_x, tex_scale_y);
		}

		public void set_texture_coord(int width, int height, float tex_x, float tex_y, float tex_scale_x, float tex_scale_y)
		{
			m_width = width;
			m_height = height;

			m_tex_x = tex_x;
			m_tex_y = tex_y;

			m_tex_scale_x = tex_scale_x;
			m_tex_scale_y = tex_scale_y;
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

	/**
	 * Pixel width (x) and height (y) of an image, as read from the size asset.
	 */
	class ImageSize
	{
		int x;
		int y;

		ImageSize(int _x, int _y)
		{
			x = _x;
			y = _y;
		}
	}


	/**
	 * A parsed clip region before its texture exists; path is the key into m_bitmaps_map2.
	 */
	class ClipBitmapInfo
	{
		String path;
		int width;
		int height;
		float tex_x;
		float tex_y;
		float tex_scale_x;
		float tex_scale_y;

		public ClipBitmapInfo(String _path, int _width, int _height, float _tex_x, float _tex_y, float _tex_scale_x, float _tex_scale_y)
		{
			path = _path;
			width = _width;
			height = _height;
			tex_x = _tex_x;
			tex_y = _tex_y;
			tex_scale_x = _tex_scale_x;
			tex_scale_y = _tex_scale_y;
		}
	}


	/**
	 * Pairs an asset path, the key of m_path_image_size_map, with the image file name used in the
	 * size table.
	 */
	class StringPair
	{
		String path;
		String png_name;

		StringPair(String _path, String _png_name)
		{
			path = _path;
			png_name = _png_name;
		}
	}

	/**
	 * Returns the cached ClipTexture for name, or builds one from m_clip_bitmap_info_map. If the
	 * region's path is not cached yet, its texture is loaded with the given filter. The filter
	 * only matters for that first load; an already cached texture or ClipTexture is returned as
	 * is. An unknown name logs and returns null, and nothing is cached for it.
	 */
	public ClipTexture get_clip_bitmap(String name, GL2DRenderer.TEXTURE_FILTER filter)
	{
		ClipTexture clip_bitmap = m_clip_bitmaps_map.get(name);
		if(clip_bitmap != null)
		{
			return clip_bitmap;
		}


		ClipBitmapInfo clip_bitmap_info = m_clip_bitmap_info_map.get(name);

		if(clip_bitmap_info == null)
		{
			Log.d("abcd", "unknown clip bitmap");
			return null;
		}


		GL2DRenderer.GLTexture tex = m_bitmaps_map2.get(clip_bitmap_info.path);
		if(tex == null)
		{
			tex = load_bitmap(clip_bitmap_info.path, filter);
		}

		clip_bitmap = new ClipTexture(tex, clip_bitmap_info.width, clip_bitmap_info.height, clip_bitmap_info.tex_x, clip_bitmap_info.tex_y,
				clip_bitmap_info.tex_scale_x, clip_bitmap_info.tex_scale_y);

		m_clip_bitmaps_map.put(name, clip_bitmap);

		return clip_bitmap;		
	}


	/**
	 * Same as the filtered overload, but a first load of the texture passes no filter argument.
	 */
	public ClipTexture get_clip_bitmap(String name)
	{
		ClipTexture clip_bitmap = m_clip_bitmaps_map.get(name);
		if(clip_bitmap != null)
		{
			return clip_bitmap;
		}


		ClipBitmapInfo clip_bitmap_info = m_clip_bitmap_info_map.get(name);

		if(clip_bitmap_info == null)
		{
			Log.d("abcd", "unknown clip bitmap");
			return null;
		}

		GL2DRenderer.GLTexture tex = m_bitmaps_map2.get(clip_bitmap_info.path);
		if(tex == null)
		{
			tex = load_bitmap(clip_bitmap_info.path);
		}

		clip_bitmap = new ClipTexture(tex, clip_bitmap_info.width, clip_bitmap_info.height, clip_bitmap_info.tex_x, clip_bitmap_info.tex_y,
				clip_bitmap_info.tex_scale_x, clip_bitmap_info.tex_scale_y);

		m_clip_bitmaps_map.put(name, clip_bitmap);

		return clip_bitmap;
	}

	void DeleteTexture(GL2DRenderer.GLTexture texture)
	{
		m_renderer.delete_texture(texture);
	}	

	/**
	 * Deletes the GL texture for a path and forgets it. Unlike delete_texture_with_clip_texture,
	 * it leaves ClipTextures built on that texture in m_clip_bitmaps_map.
	 */
	public void delete_texture(String path)
	{
		GL2DRenderer.GLTexture tex = m_bitmaps_map2.get(path);
		if(tex != null)
		{
			DeleteTexture(tex);
		}

		m_bitmaps_map2.remove(path);
	}

	public GL2DRenderer.GLTexture get_bitmap(String path)
	{
		GL2DRenderer.GLTexture bitmap = m_bitmaps_map2.get(path);
		if(bitmap != null)
		{
			return bitmap;
		}

		bitmap = load_bitmap(path);

		return bitmap;
	}

	/**
	 * Preloads without returning anything; on a cache hit the call does nothing.
	 */
	public void cache_bitmap(String path)
	{
		GL2DRenderer.GLTexture bitmap = m_bitmaps_map2.get(path);
		if(bitmap == null)
		{
			load_bitmap(path);
		}
	}

	public GL2DRenderer.GLTexture get_bitmap(String path, GL2DRenderer.TEXTURE_FILTER filter)
	{
		GL2DRenderer.GLTexture bitmap = m_bitmaps_map2.get(path);
		if(bitmap != null)
		{
			return bitmap;
		}

		bitmap = load_bitmap(path, filter);

		return bitmap;
	}

	public void cache_bitmap(String path, GL2DRenderer.TEXTURE_FILTER filter)
	{
		GL2DRenderer.GLTexture bitmap = m_bitmaps_map2.get(path);
		if(bitmap == null)
		{
			load_bitmap(path, filter);
		}
	}

	/**
	 * Resource-id counterpart of delete_texture(String); SparseArray.delete on a missing key does
	 * nothing.
	 */
	public void delete_texture(int resId)
	{
		GL2DRenderer.GLTexture tex = m_bitmaps_map.get(resId);
		if(tex != null)
		{
			DeleteTexture(tex);
		}

		m_bitmaps_map.delete(resId);
	}

	/**
	 * Drops every cached ClipTexture that points at the texture before deleting it. A later
	 * get_clip_bitmap for those names then rebuilds them and reloads the texture, instead of
	 * returning a region of a deleted one.
	 */
	public void delete_texture_with_clip_texture(String path)
	{
		GL2DRenderer.GLTexture tex = m_bitmaps_map2.get(path);
		if(tex != null)
		{
			delete_reference_clip_texture(tex);
			DeleteTexture(tex);
		}

		m_bitmaps_map2.remove(path);
	}

	/**
	 * Matches clip textures by reference on m_texture. Matches are gathered first and removed
	 * afterwards, because removing from the map while its values iterator runs would throw
	 * ConcurrentModificationException.
	 */
	protected void delete_reference_clip_texture(GL2DRenderer.GLTexture texture)
	{
		LinkedList<ClipTexture> delete_list = new LinkedList<ClipTexture>();
		{
			Iterator<ClipTexture> iterator = m_clip_bitmaps_map.values().iterator();

			while(iterator.hasNext()) 
			{
				ClipTexture clip_texture = iterator.next();

				if(clip_texture.m_texture == texture)
				{
					delete_list.add(clip_texture);
				}
			}

		}

		for(ClipTexture clip_texture : delete_list)
		{
			// values().remove drops one entry holding that object. ClipTexture uses identity
			// equality, and get_clip_bitmap creates a new object per name, so each collected
			// object sits under exactly one name.
			m_clip_bitmaps_map.values().remove(clip_texture);
		}
	}


	/**
	 * The resource-id lookups mirror the path ones, using m_bitmaps_map and m_image_size_map.
	 */
	public GL2DRenderer.GLTexture get_bitmap(int resId)
	{
		GL2DRenderer.GLTexture bitmap = m_bitmaps_map.get(resId);
		if(bitmap != null)
		{
			return bitmap;
		}

		bitmap = load_bitmap(resId);

		return bitmap;
	}

	public void cache_bitmap(int resId)
	{
		GL2DRenderer.GLTexture bitmap = m_bitmaps_map.get(resId);
		if(bitmap == null)
		{
			load_bitmap(resId);
		}
	}

	public GL2DRenderer.GLTexture get_bitmap(int resId, GL2DRenderer.TEXTURE_FILTER filter)
	{
		GL2DRenderer.GLTexture bitmap = m_bitmaps_map.get(resId);
		if(bitmap != null)
		{
			return bitmap;
		}

		bitmap = load_bitmap(resId, filter);

		return bitmap;
	}

	public void cache_bitmap(int resId, GL2DRenderer.TEXTURE_FILTER filter)
	{
		GL2DRenderer.GLTexture bitmap = m_bitmaps_map.get(resId);
		if(bitmap == null)
		{
			load_bitmap(resId, filter);
		}
	}

	/**
	 * Deletes every texture in both caches and empties them. ClipTextures are cleared first, since
	 * they only reference those textures. The size tables, clip info and registered animation
	 * paths remain, so later loads still find their sizes.
	 */
	public void clear_bitmap_all()
	{
		m_clip_bitmaps_map.clear();

		int size = m_bitmaps_map.size();
		int index = 0; 
		while(index < size)
		{
			GL2DRenderer.GLTexture _bitmap = m_bitmaps_map.valueAt(index);

			DeleteTexture(_bitmap);

			index++;
		}	

		m_bitmaps_map.clear();

		{
			Iterator<GL2DRenderer.GLTexture> iterator = m_bitmaps_map2.values().iterator();

			while(iterator.hasNext()) 
			{
				GL2DRenderer.GLTexture bitmap = iterator.next();

				DeleteTexture(bitmap);
			}

			m_bitmaps_map2.clear();

		}		
	}	



	HashMap<String, Integer> m_ani_bitmap_ids = new HashMap<String, Integer>();
	HashMap<String, String> m_ani_bitmap_path = new HashMap<String, String>();
	/**
	 * Textures by Android resource id. m_bitmaps_map2 holds textures by asset path, and
	 * m_clip_bitmaps_map holds ClipTextures by clip name.
	 */
	SparseArray<GL2DRenderer.GLTexture> m_bitmaps_map = new SparseArray<GL2DRenderer.GLTexture>();
	HashMap<String, GL2DRenderer.GLTexture> m_bitmaps_map2 = new HashMap<String, GL2DRenderer.GLTexture>();
	HashMap<String, ClipTexture> m_clip_bitmaps_map = new HashMap<String, ClipTexture>();

	/**
	 * Asset paths, relative to the assets root, of the two XML tables read by LoadImageFileSize.
	 */
	static public class xml_file_name
	{
		static public String clip_bitmap_info = "xml/clip_bitmap_info.xml";
		static public String image_file_size = "xml/image_file_size.xml";
	}	


	int m_texture_lod = 0;

	/**
	 * Creates a texture for an asset path, passing the stored pixel size when the size table knows
	 * the path. The result is recorded in m_bitmaps_map2, replacing any earlier entry. A null
	 * result is stored too; because lookups treat null as a miss, the next request tries again.
	 */
	GL2DRenderer.GLTexture load_bitmap(String path)
	{
		GL2DRenderer.GLTexture bitmap = null;

		ImageSize image_size = m_path_image_size_map.get(path);
		if(image_size != null)
		{
			bitmap = GetTexture(path, image_size.x, image_size.y);
		}
		else
		{
			bitmap = GetTexture(path);
		}

		m_bitmaps_map2.put(path, bitmap);

		return bitmap;
	}

	/**
	 * Same as the unfiltered overload, with the filter passed through to the renderer.
	 */
	GL2DRenderer.GLTexture load_bitmap(String path, GL2DRenderer.TEXTURE_FILTER filter)
	{
		GL2DRenderer.GLTexture bitmap = null;

		ImageSize image_size = m_path_image_size_map.get(path);
		if(image_size != null)
		{
			bitmap = GetTexture(path, image_size.x, image_size.y, filter);
		}
		else
		{
			bitmap = GetTexture(path, filter);
		}

		m_bitmaps_map2.put(path, bitmap);

		return bitmap;
	}


	/**
	 * Resource-id version, keyed into m_bitmaps_map and m_image_size_map.
	 */
	GL2DRenderer.GLTexture load_bitmap(int resId)
	{
		GL2DRenderer.GLTexture texture_id = null;

		ImageSize image_size = m_image_size_map.get(resId);
		if(image_size != null)
		{
			texture_id = GetTexture(resId, image_size.x, image_size.y);
		}
		else
		{
			texture_id = GetTexture(resId);
		}

		m_bitmaps_map.put(resId, texture_id);

		return texture_id;
	}

	GL2DRenderer.GLTexture load_bitmap(int resId, GL2DRenderer.TEXTURE_FILTER filter)
	{
		GL2DRenderer.GLTexture texture_id = null;

		ImageSize image_size = m_image_size_map.get(resId);
		if(image_size != null)
		{
			texture_id = GetTexture(resId, image_size.x, image_size.y, filter);
		}
		else
		{
			texture_id = GetTexture(resId, filter);
		}

		m_bitmaps_map.put(resId, texture_id);

		return texture_id;
	}

	/**
	 * Filled once by LoadImageFileSize and read by load_bitmap to size new textures.
	 */
	HashMap<String, ImageSize> m_path_image_size_map = new HashMap<String, ImageSize>();
	SparseArray<ImageSize> m_image_size_map = new SparseArray<ImageSize>();


	/**
	 * Clip definitions by clip name, read by get_clip_bitmap.
	 */
	HashMap<String, ClipBitmapInfo> m_clip_bitmap_info_map = new HashMap<String, ClipBitmapInfo>();




	/**
	 * Reads the whole image size asset and parses elements of the form image name="..." x="..."
	 * y="...", mapping each name to its pixel size. An empty asset gives an empty map, and a
	 * failed open is logged and also gives an empty map. A parse error is logged and keeps the
	 * entries read before it. A repeated name keeps its last entry.
	 */
	HashMap<String, ImageSize> LoadImageSizeMap()
	{
		String xml = null;

		try (InputStream is = ms_gameApp.m_context.getAssets().open(xml_file_name.image_file_size))
		{

			int size = is.available();

			if(size == 0)
				return new HashMap<String, ImageSize>();

			byte[] buffer = new byte[is.available()];

			// readFully fills the whole buffer or throws EOFException, an IOException caught
			// below.
			new DataInputStream(is).readFully(buffer);

			// The bytes are decoded with the platform default charset.
			xml = new String(buffer);
		} catch (IOException e) {            
			Log.d("abcd", "exception " + xml_file_name.image_file_size + " " + e.getMessage());
		}            

		HashMap<String, ImageSize> table = new HashMap<String, ImageSize>();

		if(xml != null)
		{
			String tag_image = "image";

			try
			{
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();			
				factory.setNamespaceAware(true);
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(new StringReader(xml));

				int eventType = parser.getEventType();		

				while (eventType != XmlPullParser.END_DOCUMENT) 
				{
					String name = null;
					switch (eventType){
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
					{
						name = parser.getName();

						if(tag_image.compareTo(name) == 0)
						{
							String name_ = parser.getAttributeValue(null, "name");
							String x = parser.getAttributeValue(null, "x");
							String y = parser.getAttributeValue(null, "y");

							table.put(name_, new ImageSize(string_util.stringToInt(x), string_util.stringToInt(y)));
						}
					}
					break;
					case XmlPullParser.END_TAG:
					{
						name = parser.getName();

						if(tag_image.compareTo(name) == 0)
						{
						}

					}
					break;
					case XmlPullParser.TEXT:
					{
					}
					break;
					}
					eventType = parser.next();
				}
			}
			catch(Exception e)
			{
				Log.d("abcd", "exception " + e.getMessage());

			}						
		}

		return table;
	}	

	/**
	 * Reads the same asset in an element-per-field layout: an image element containing name, x and
	 * y child elements. Text events go to the field selected by the most recent start tag, and the
	 * entry is added at the closing image tag. An I/O failure gives an empty map without a log
	 * line.
	 */
	HashMap<String, ImageSize> LoadImageSizeMap_old()
	{
		String xml = null;

		try (InputStream is = ms_gameApp.m_context.getAssets().open(xml_file_name.image_file_size))
		{

			int size = is.available();

			if(size == 0)
				return new HashMap<String, ImageSize>();

			byte[] buffer = new byte[is.available()];

			new DataInputStream(is).readFully(buffer);

			xml = new String(buffer);
		} catch (IOException e) {            
		}            

		HashMap<String, ImageSize> table = new HashMap<String, ImageSize>();

		if(xml != null)
		{
			String tag_image = "image";
			String tag_file_name = "name";
			String tag_x = "x";
			String tag_y = "y";

			try
			{
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();			
				factory.setNamespaceAware(true);
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(new StringReader(xml));

				int eventType = parser.getEventType();		

				String name_ = "";
				String x_ = "";
				String y_ = "";

				String name = null;

				int tag_id_file_name = 0;
				int tag_id_x = 1;
				int tag_id_y = 2;

				int tag_id_none = -1;

				int tag_id = tag_id_none;

				while (eventType != XmlPullParser.END_DOCUMENT) 
				{

					switch (eventType){
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
					{
						name = parser.getName();

						if(tag_image.compareTo(name) == 0)
						{
							tag_id = tag_id_none;
						}
						else if(tag_file_name.compareTo(name) == 0)
						{
							tag_id = tag_id_file_name;
						}
						else if(tag_x.compareTo(name) == 0)
						{
							tag_id = tag_id_x;
						}
						else if(tag_y.compareTo(name) == 0)
						{
							tag_id = tag_id_y;
						}
					}
					break;
					case XmlPullParser.END_TAG:
					{
						name = parser.getName();

						if(tag_image.compareTo(name) == 0)
						{
							table.put(name_, new ImageSize(string_util.stringToInt(x_), string_util.stringToInt(y_)));
						}
						else
						{
						}

					}
					break;
					case XmlPullParser.TEXT:
					{
						if(tag_id == tag_id_file_name)
						{
							name_ = parser.getText();
						}
						else if(tag_id == tag_id_x)
						{
							x_ = parser.getText();
						}
						else if(tag_id == tag_id_y)
						{
							y_ = parser.getText();
						}
						else
						{

						}
					}
					}
					eventType = parser.next();
				}
			}
			catch(Exception e)
			{
				Log.d("abcd", "exception " + e.getMessage());

			}						
		}

		return table;
	}

	/**
	 * Parses clip definitions from image elements with name, path, x, y, width, height, bg_width
	 * and bg_height attributes. Offsets and sizes are divided by the full image size to get
	 * texture coordinates. For example, x=64, y=32, width=128, height=64 on a 512x256 image gives
	 * tex 0.125, 0.125 and scale 0.25, 0.25, and keeps the pixel size 128x64. Empty-asset and
	 * parse-error handling match LoadImageSizeMap, except that an I/O failure is not logged.
	 */
	private HashMap<String, ClipBitmapInfo> LoadClipBitmapInfoMap()
	{
		String xml = null;

		try (InputStream is = ms_gameApp.m_context.getAssets().open(xml_file_name.clip_bitmap_info))
		{

			int size = is.available();

			if(size == 0)
				return new HashMap<String, ClipBitmapInfo>();

			byte[] buffer = new byte[is.available()];

			new DataInputStream(is).readFully(buffer);

			xml = new String(buffer);
		} catch (IOException e) {            
		}            

		HashMap<String, ClipBitmapInfo> table = new HashMap<String, ClipBitmapInfo>();

		if(xml != null)
		{
			String tag_image = "image";

			try
			{
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();			
				factory.setNamespaceAware(true);
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(new StringReader(xml));

				int eventType = parser.getEventType();		

				while (eventType != XmlPullParser.END_DOCUMENT) 
				{
					String name = null;
					switch (eventType){
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
					{
						name = parser.getName();

						if(tag_image.compareTo(name) == 0)
						{
							String name_ = parser.getAttributeValue(null, "name");
							String path = parser.getAttributeValue(null, "path");
							String x = parser.getAttributeValue(null, "x");
							String y = parser.getAttributeValue(null, "y");
							String width = parser.getAttributeValue(null, "width");
							String height = parser.getAttributeValue(null, "height");
							String bg_width = parser.getAttributeValue(null, "bg_width");
							String bg_height = parser.getAttributeValue(null, "bg_height");

							float int_x = string_util.stringToFloat(x);
							float int_y = string_util.stringToFloat(y);
							float int_width = string_util.stringToFloat(width);
							float int_height = string_util.stringToFloat(height);
							// The bg sizes go through stringToInt and are widened to float, so the
							// division below is floating point. A bg size of 0 yields infinity or
							// NaN, not an exception.
							float int_bg_width = string_util.stringToInt(bg_width);
							float int_bg_height = string_util.stringToInt(bg_height);

							float tex_x = int_x / int_bg_width;
							float tex_y = int_y / int_bg_height;

							float tex_width = int_width / int_bg_width;
							float tex_height = int_height / int_bg_height;

							// Width and height are truncated to int for the ClipTexture pixel
							// size.
							table.put(name_, new ClipBitmapInfo(path, (int)int_width, (int)int_height, tex_x, tex_y, tex_width, tex_height));
						}
					}
					break;
					case XmlPullParser.END_TAG:
					{
						name = parser.getName();

						if(tag_image.compareTo(name) == 0)
						{
						}

					}
					break;
					case XmlPullParser.TEXT:
					{
					}
					break;
					}
					eventType = parser.next();
				}
			}
			catch(Exception e)
			{
				Log.d("abcd", "exception " + e.getMessage());

			}						
		}

		return table;
	}


}
