/*
 * A sequence of keyframes spaced a fixed number of seconds apart, plus a play type read from the
 * file. GetTransform turns a time in seconds into a pose by blending the two keyframes around it.
 */
package bit.melon.util_ani;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class Animation {
	public Vector<AniFrame> m_ani_frames = new Vector<AniFrame>();
	public int m_ani_type = 0;
	public float m_frame_gab_second = 0.25f;
	
	Animation() {
	}
	
	/**
	 * This is the time of the last keyframe, since the first sits at 0: five frames with a 0.25 s
	 * gap give 1.0 s.
	 */
	public float GetAniLenSecond() {
		return (m_ani_frames.size() - 1) * m_frame_gab_second;
	}
	
	/**
	 * frame_index + 1 is read too, so ani_second must stay below GetAniLenSecond. E.g. 0.6 s with
	 * a 0.25 s gap gives frames 2 and 3 at ratio 0.4. A single frame (length 0) holds its pose
	 */
	public AniImageTransform GetTransform(float ani_second, int image_index) {
		float accum_pos = ani_second / m_frame_gab_second;
		int frame_index = (int)accum_pos;
		AniFrame frame0 = m_ani_frames.get(frame_index);
		// The index is clamped so the last keyframe pairs with itself instead of reading past the
		// end.
		AniFrame frame1 = m_ani_frames.get(Math.min(frame_index + 1, m_ani_frames.size() - 1));
		
		AniImageTransform trans0 = frame0.GetImageTransform(image_index);
		AniImageTransform trans1 = frame1.GetImageTransform(image_index);
		
		return AniImageTransform.Interpolate(trans0, trans1, frame0 == frame1 ? 0 : accum_pos - frame_index);
	}
	
	public void Load(DataInputStream in) {
		try {
			// Stream order is type, frame gap, frame count, then each frame; the 0.25 s default is
			// replaced here.
			m_ani_type = in.readInt();
			m_frame_gab_second = in.readFloat();
			
			int num_frame = in.readInt();
			for (int i = 0; i < num_frame; ++i) {
				AniFrame ani_frame = new AniFrame();
				ani_frame.Load(in);
				m_ani_frames.add(ani_frame);	
			}
			
		} catch (IOException e) {
		}
	}
	
	public int GetNumFrame() {
		return m_ani_frames.size();
	}
	
	public AniFrame GetAniFrame(int frame_index) {
		return m_ani_frames.get(frame_index);
	} 
	
}
