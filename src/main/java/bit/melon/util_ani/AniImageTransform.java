/*
 * A 2D pose for one clip (pivot, scale, rotation in degrees and position), read from a stream as
 * seven floats and blended between keyframes by Interpolate.
 */
package bit.melon.util_ani;

import java.io.DataInputStream;
import java.io.IOException;

import lib.melon.util.Point2;
import lib.melon.util.util;

public class AniImageTransform {
	public Point2 pivot = new Point2();
	public Point2 scale = new Point2();
	public float angle_degree;
	public Point2 pos = new Point2();
	
	AniImageTransform() {
	}
	
	/**
	 * Keeps the given Point2 references rather than copying them.
	 */
	AniImageTransform(Point2 pivot, Point2 scale, float angle_degree, Point2 pos) {
		this.pivot = pivot;
		this.scale = scale;
		this.angle_degree = angle_degree;
		this.pos = pos;
	}
	
	/**
	 * Each field goes through its own helper with the same ratio; the angle is blended as a plain
	 * number of degrees.
	 */
	static AniImageTransform Interpolate(AniImageTransform from, AniImageTransform to, float ratio) {
		return new AniImageTransform(Point2.Slerp(from.pivot, to.pivot, ratio),
									 Point2.Slerp(from.scale, to.scale, ratio),
									 util.Lerp(from.angle_degree, to.angle_degree, ratio),
									 Point2.Slerp(from.pos, to.pos, ratio));
	}	
	
	/**
	 * The read order must match the file: pivot x,y, scale x,y, angle, pos x,y. The existing
	 * Point2 objects are filled in place.
	 */
	void Load(DataInputStream in) {
		try {
			pivot.x = in.readFloat(); pivot.y = in.readFloat();
			scale.x = in.readFloat(); scale.y = in.readFloat();
			angle_degree = in.readFloat();
			pos.x = in.readFloat(); pos.y = in.readFloat();
		} catch (IOException e) {
			
		}
	}
}
