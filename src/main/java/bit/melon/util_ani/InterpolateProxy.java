/*
 * Keeps, per image index, a snapshot of the pose an image had when the previous animation was
 * left, and blends from it into the new pose over m_interpol_second. A flag per image says whether
 * a snapshot exists. Prepair must size both vectors to the texture count before the other methods
 * run.
 */
package bit.melon.util_ani;

import java.util.Vector;

import lib.melon.util.util;

public class InterpolateProxy {
	Vector<AniImageTransform> m_interpol_image_transforms = new Vector<AniImageTransform>();
	/**
	 * This holds the inner mutable Boolean class below, not java.lang.Boolean.
	 */
	Vector<Boolean> m_interpol_image_flags = new Vector<Boolean>();
	float m_interpol_second = 0.1f;
	
	public float GetInterpolSecond() {
		return m_interpol_second;
	}		
	
	public void Prepair(int num_bitmap) {
		int num_image = num_bitmap;
		m_interpol_image_transforms.setSize(num_image);
		m_interpol_image_flags.setSize(num_image);
		
		for (int i = 0; i < num_image; ++i) {
			m_interpol_image_transforms.setElementAt(new AniImageTransform(), i);
			m_interpol_image_flags.setElementAt(new Boolean(), i);
			m_interpol_image_flags.get(i).v = false;
		}		
	}
	
	public void SetInterpolSecond(float second) {
		m_interpol_second = second;
	}		
	
	public void SaveInterpolTransform(float accum_second, int cur_ani_index, AnimationInfo ani_info) {
		Animation animation = ani_info.GetAnimation(cur_ani_index);	
		float ani_len_second = animation.GetAniLenSecond();
		
		// Flags are cleared first so images absent from the previous animation appear without
		// blending.
		for (int i = 0; i < m_interpol_image_flags.size(); ++i) {
			m_interpol_image_flags.get(i).v = false;
		}

		AniFrame ani_frame = animation.GetAniFrame(0);
		
		float frame_ani_second = util.NormalizeRange(accum_second, ani_len_second);
		
		for (int i = 0; i < ani_frame.GetNumImage(); ++i) {
			int image_index = ani_frame.GetImageIndex(i);
			m_interpol_image_flags.get(image_index).v = true;

			AniImageTransform tr = animation.GetTransform(frame_ani_second, i);	
			
			// Entries are indexed by image, so if two clips share an image the later clip's pose
			// wins.
			m_interpol_image_transforms.setElementAt(tr, image_index);
		}
	}	

	public AniImageTransform Interpolate(int image_index, float accum_second, AniImageTransform cur_tr) {		
		// A 0.1 s window at 0.025 s gives ratio 0.25. GetTransform only calls this while
		// accum_second is below the window, which keeps the ratio under 1.
		float ratio = accum_second / m_interpol_second;
		if (m_interpol_image_flags.get(image_index).v) {
			return AniImageTransform.Interpolate(m_interpol_image_transforms.get(image_index), cur_tr, ratio);	
		} else {
			return cur_tr;
		}
	}
	
	public boolean GetImageInterpolFlags(int image_index) {
		return m_interpol_image_flags.get(image_index).v;
	}	
	
	class Boolean {
		public boolean v;
	}
}
