/*
 * One keyframe: for each clip slot it holds a transform plus the index of the image that slot
 * draws. Load reads a count, then all transforms, then all image indices. Both vectors end up the
 * same length, and position i in each describes the same clip.
 */
package bit.melon.util_ani;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class AniFrame {
	Vector<AniImageTransform> image_transforms = new Vector<AniImageTransform>();
	Vector<Int> image_indices = new Vector<Int>();
	
	class Int {
		public int v;
	}

	public void Load(DataInputStream in) {
		try {
			int num_image = in.readInt();
			// Both vectors are presized so setElementAt can fill them by position.
			image_transforms.setSize(num_image);
			image_indices.setSize(num_image);
			
			for (int i = 0; i < num_image; ++i) {
				AniImageTransform ani_clip_rect = new AniImageTransform();
				ani_clip_rect.Load(in);
				image_transforms.setElementAt(ani_clip_rect, i);	
			}
			
			for (int i = 0; i < num_image; ++i) {
				Int ani_image_index = new Int();
				ani_image_index.v = in.readInt();
				image_indices.setElementAt(ani_image_index, i);
			}
			
		} catch (IOException e) {
			
		}
	}
	
	/**
	 * The count comes from the transforms vector; after Load the indices vector has the same
	 * length.
	 */
	public int GetNumImage() {
		return image_transforms.size();
	}

	/**
	 * The returned value indexes the texture list of AnimationInfo and the per-image entries of
	 * InterpolateProxy.
	 */
	public int GetImageIndex(int index) {
		return image_indices.get(index).v;
	}
	
	public AniImageTransform GetImageTransform(int index) {
		return image_transforms.get(index);
	}	
	
}
