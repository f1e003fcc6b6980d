/*
 * All animations and textures decoded from one animation file. Load reads a revision, then the
 * animations, then a list of image names resolved to textures through Entity.ms_bitmap_mgr. Image
 * indices stored in frames point into that texture list.
 */
package bit.melon.util_ani;

import android.util.Log;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.object.Entity;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class AnimationInfo {
	
	Vector<Animation> m_animations = new Vector<Animation>();
	Vector<GL2DRenderer.GLTexture> m_images = new Vector<GL2DRenderer.GLTexture>();

	final static int ms_latest_revision = 0x00000001;
	
	AnimationInfo() {
	}
	
	public void Clear() {
		m_animations.clear();
		m_images.clear();
	}
	
	/**
	 * Static, so it holds the revision of whichever file was loaded last, across all instances.
	 */
	static int ms_revision = ms_latest_revision;
	
	public void Load(DataInputStream in) {
		try {
			ms_revision = in.readInt();
	
			// A file newer than this reader knows is logged and skipped, leaving both lists as
			// they were.
			if (ms_revision > ms_latest_revision) {
				Log.e("abcd", "animation revision too high");
				return;
			}			
			
			{
				int num_ani = in.readInt();
				for (int i = 0; i < num_ani; ++i) {
					Animation ani = new Animation();
					
					ani.Load(in);
					m_animations.add(ani);
				}
			}
			
			{
				int num_images = in.readInt();
				for (int i = 0; i < num_images; ++i) {	
					// Each name is a length-prefixed byte string, decoded with the platform
					// default charset.
					int name_size = in.readInt();
					
					byte[] b = new byte[name_size];
					in.readFully(b);
					String cstr =  new String(b);
					GL2DRenderer.GLTexture img = Entity.ms_bitmap_mgr.GetImageByName(cstr);
					m_images.add(img);					
				}
			}
		} catch (IOException e) {
			
		}

	}
	
	public int GetNumBitmap() {
		return m_images.size();	
	}

	public GL2DRenderer.GLTexture GetBitmap(int index) {
		return m_images.get(index);
	}
	
	public int GetNumAnimation() {
		return m_animations.size();
	}
	
	public Animation GetAnimation(int index) {
		return m_animations.get(index);
	}
}
