/*
 * Drives playback over time and draws the result. update advances a clock according to the current
 * animation's type. Each draw call pushes that clock into AnimationInfoEx, then walks the clips of
 * the current animation, resolving each clip's image index, blended transform and texture and
 * handing them to a GameObject draw method. SetAnimation must be called before update or drawing,
 * since both read the current animation's state.
 */
package bit.melon.util_ani;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.object.GameObject;

public class AnimationInfoEx2 {
	AnimationInfoEx m_animation_info_ex = null;
	
	AniCallback m_call_back = null;
	
	/**
	 * These play types match the value stored in each animation; any other value leaves the clock
	 * frozen in update.
	 */
	final static int ANI_TYPE_LOOP = 0;
	final static int ANI_TYPE_ONETIME = 1;
	
	/**
	 * Seconds since the last animation switch. For looping animations it grows without bound and
	 * is wrapped later by SetAnimationTime.
	 */
	float m_ani_abs_second;  
	/**
	 * True while a one-time animation is still running; it is cleared once the end is reached, so
	 * the callback fires only once per play.
	 */
	boolean m_onetime_check_end_of_ani;
	
	public AnimationInfoEx2() {
		m_animation_info_ex = new AnimationInfoEx();
		InitVar();
	}
	
	public AnimationInfoEx2(int resId) {
		m_animation_info_ex = new AnimationInfoEx();
		InitVar();
		m_animation_info_ex.Load(resId);
	}
	
	public AnimationInfoEx2(String file_name) {
		m_animation_info_ex = new AnimationInfoEx();
		InitVar();
		m_animation_info_ex.Load(file_name);
	}	
	
	public AnimationInfoEx2(AnimationInfoEx ani_info_ex) {
		m_animation_info_ex = ani_info_ex;
		InitVar();
	}	
	
	void InitVar(){
		m_ani_abs_second = 0;
		m_onetime_check_end_of_ani = false;
	}
	
	/**
	 * Choosing the index that is already playing does nothing, so calling this every frame does
	 * not restart the clock or the blend.
	 */
	public void SetAnimation(int index) {
		int cur_ani_index = m_animation_info_ex.m_cur_ani_index;
		if (index == cur_ani_index) {
			return;
		}
		
		// The clock is reset here, while AnimationInfoEx samples the outgoing pose from its own
		// accumulated time, which the last draw set.
		m_ani_abs_second = 0;
		m_onetime_check_end_of_ani = true;	
		m_animation_info_ex.SetAnimation(index);		
	}	
	
	public void SetInterpolSecond(float second) {
		m_animation_info_ex.SetInterpolSecond(second);		
	}
	
	public AnimationInfoEx get_animation_info_ex() {
		return this.m_animation_info_ex;
	}
	
	public void set_end_of_ani_call_back(AniCallback call_back) {
		m_call_back = call_back;
	}	
	
	public void on_end_of_animation() {
		if (m_call_back != null) {
			m_call_back.on_end_of_animation();
		}
	}
	/**
	 * Example for a one-time animation 1.0 s long: at 0.95 s with a 0.1 s step the clock reaches
	 * 1.05, is held at 0.99999 and the callback runs.
	 */
	public void update(float delta_second) {
		switch (m_animation_info_ex.m_cur_ani_type) {
		case ANI_TYPE_LOOP:
			m_ani_abs_second += delta_second;
			break;
		case ANI_TYPE_ONETIME:
			if (m_onetime_check_end_of_ani) {
				m_ani_abs_second += delta_second;
				if (m_ani_abs_second >= m_animation_info_ex.m_cur_ani_len_second) {
					// The flag is cleared before the callback runs, so a callback that switches to
					// a new animation through SetAnimation re-arms it with a fresh clock.
					m_onetime_check_end_of_ani = false;
					// hold just before the end so the last frame pair stays in range
					m_ani_abs_second = m_animation_info_ex.m_cur_ani_len_second - 0.00001f;
					on_end_of_animation();
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Draws one clip with a texture chosen by the caller. It does not push the clock, so it uses
	 * the time set by the last draw or draw_alpha call on this object.
	 */
	public void draw_attach_clip(GameRenderer renderer, GL2DRenderer.GLTexture image, int clip_index, GameObject gobj, float param0, float param1, float param2, float param3, float param4, float param5) {
		// The clip's image index still selects which blend snapshot applies, even though the
		// texture comes from the caller.
		int real_image_index = m_animation_info_ex.GetImageIndex(clip_index);	
		AniImageTransform tr = m_animation_info_ex.GetTransform(clip_index, real_image_index);
		gobj.drawBitmapAttachCR(renderer, image, tr, gobj.m_pos.x, gobj.m_pos.y, param0, param1, param2, param3, param4, param5);		
	}
	
	public void draw_attach_clip(GameRenderer renderer, GL2DRenderer.GLTexture image, int clip_index, GameObject gobj, float param0, float param1, float param2, float param3, float param4, float param5, float param6) {
		int real_image_index = m_animation_info_ex.GetImageIndex(clip_index);	
		AniImageTransform tr = m_animation_info_ex.GetTransform(clip_index, real_image_index);
		gobj.drawBitmapAttachCR(renderer, image, tr, gobj.m_pos.x, gobj.m_pos.y, param0, param1, param2, param3, param4, param5, param6);		
	}
	
	/**
	 * Same as draw_attach_clip but through the alpha variant of the attach draw; the extra floats
	 * are passed through unchanged.
	 */
	public void draw_attach_clip_alpha(GameRenderer renderer, GL2DRenderer.GLTexture image, int clip_index, GameObject gobj, float param0, float param1, float param2, float param3, float param4, float param5, float param6) {
		int real_image_index = m_animation_info_ex.GetImageIndex(clip_index);	
		AniImageTransform tr = m_animation_info_ex.GetTransform(clip_index, real_image_index);
		gobj.drawBitmapAttachAlphaCR(renderer, image, tr, gobj.m_pos.x, gobj.m_pos.y, param0, param1, param2, param3, param4, param5, param6);		
	}	
	
	public void draw_attach_clip_alpha(GameRenderer renderer, GL2DRenderer.GLTexture image, int clip_index, GameObject gobj, float param0, float param1, float param2, float param3, float param4, float param5, float param6, float param7) {
		int real_image_index = m_animation_info_ex.GetImageIndex(clip_index);	
		AniImageTransform tr = m_animation_info_ex.GetTransform(clip_index, real_image_index);
		gobj.drawBitmapAttachAlphaCR(renderer, image, tr, gobj.m_pos.x, gobj.m_pos.y, param0, param1, param2, param3, param4, param5, param6, param7);		
	}	
	
	public void draw_alpha(GameRenderer renderer, GameObject gobj, float param0, float param1, float param2) {
		// Setting the time first makes every GetTransform in the loop sample the same moment.
		m_animation_info_ex.SetAnimationTime(m_ani_abs_second);
		
		for (int clip_index = 0; clip_index < m_animation_info_ex.GetNumClipOfCurAniFrame(); ++clip_index) {
			int real_image_index = m_animation_info_ex.GetImageIndex(clip_index);
			AniImageTransform tr = m_animation_info_ex.GetTransform(clip_index, real_image_index);
			// The texture is looked up by the clip's image index, the same index that keys the
			// blend snapshot.
			gobj.drawBitmapAlphaCR(renderer, m_animation_info_ex.GetBitmap(real_image_index), tr, gobj.m_pos.x, gobj.m_pos.y, param0, param1, param2);	
		}
	}
	
	public void draw_alpha(GameRenderer renderer, GameObject gobj, float param0, float param1, float param2, float param3) {
		m_animation_info_ex.SetAnimationTime(m_ani_abs_second);
		
		for (int clip_index = 0; clip_index < m_animation_info_ex.GetNumClipOfCurAniFrame(); ++clip_index) {
			int real_image_index = m_animation_info_ex.GetImageIndex(clip_index);
			AniImageTransform tr = m_animation_info_ex.GetTransform(clip_index, real_image_index);
			gobj.drawBitmapAlphaCR(renderer, m_animation_info_ex.GetBitmap(real_image_index), tr, gobj.m_pos.x, gobj.m_pos.y, param0, param1, param2, param3);	
		}
	}	
	
	/**
	 * Same walk as draw_alpha, drawn through drawBitmapCR instead.
	 */
	public void draw(GameRenderer renderer, GameObject gobj, float param0, float param1) {
		m_animation_info_ex.SetAnimationTime(m_ani_abs_second);
		
		for (int clip_index = 0; clip_index < m_animation_info_ex.GetNumClipOfCurAniFrame(); ++clip_index) {
			int real_image_index = m_animation_info_ex.GetImageIndex(clip_index);		
			AniImageTransform tr = m_animation_info_ex.GetTransform(clip_index, real_image_index);
			gobj.drawBitmapCR(renderer, m_animation_info_ex.GetBitmap(real_image_index), tr, gobj.m_pos.x, gobj.m_pos.y, param0, param1);
		}		
	}	
	
	public void draw(GameRenderer renderer, GameObject gobj, float param0, float param1, float param2) {
		m_animation_info_ex.SetAnimationTime(m_ani_abs_second);
	
		for (int clip_index = 0; clip_index < m_animation_info_ex.GetNumClipOfCurAniFrame(); ++clip_index) {
			int real_image_index = m_animation_info_ex.GetImageIndex(clip_index);	
			AniImageTransform tr = m_animation_info_ex.GetTransform(clip_index, real_image_index);
			gobj.drawBitmapCR(renderer, m_animation_info_ex.GetBitmap(real_image_index), tr, gobj.m_pos.x, gobj.m_pos.y, param0, param1, param2);
		}
	}
}
