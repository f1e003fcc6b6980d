/*
 * Playback state over an AnimationInfo that may be shared: which animation is current, its wrapped
 * play time, and the raw time since it was chosen. When the animation changes, the previous pose
 * is captured in an InterpolateProxy so GetTransform can blend out of it for a short window. The
 * proxy is sized by the texture count after each load, since its entries are indexed by image, not
 * by clip.
 */
package bit.melon.util_ani;

import android.util.Log;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.object.Entity;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import lib.melon.util.util;

public class AnimationInfoEx {
	AnimationInfo m_animation_info = null;
	InterpolateProxy m_interpol_proxy = new InterpolateProxy();
	
	float m_cur_ani_len_second;
	
	float m_cur_ani_second;
	float m_cur_accum_second;
	Animation m_cur_animation;
	/**
	 * This stays -1 until the first SetAnimation; SetAnimation skips capturing a pose while it is
	 * -1.
	 */
	int m_cur_ani_index;
	int m_cur_ani_type;
		
	AniFrame m_ani_frame;
		
	public AnimationInfoEx() {
		m_animation_info = new AnimationInfo();
		m_cur_animation = null;
		m_ani_frame = null;
		InitVar();
	}
	
	public AnimationInfoEx(int resId) {
		m_animation_info = new AnimationInfo();
		m_cur_animation = null;
		m_ani_frame = null;
		InitVar();
		this.Load(resId);
	}
	
	/**
	 * The data is already loaded, so only the proxy needs sizing here.
	 */
	public AnimationInfoEx(AnimationInfo ani_info) {
		m_animation_info = ani_info;
		m_cur_animation = null;
		m_ani_frame = null;
		InitVar();
		m_interpol_proxy.Prepair(m_animation_info.GetNumBitmap());
	}	

	void InitVar(){
		m_cur_ani_len_second = 0;
		m_cur_ani_second = 0;
		m_cur_accum_second = 0;
		m_cur_ani_index = -1;
		m_cur_ani_type = 0;
	}
	
	public void Load(int resId) {
		// try-with-resources closes the stream; read errors are dropped silently.
		try (InputStream is =  Entity.ms_gameApp.m_context.getResources().openRawResource(resId)) {
			DataInputStream in = new DataInputStream(is);
			this.Load(in);
		} catch (IOException e) {
		}
	}

	public void Load(String file_name) {
		try (InputStream is = Entity.ms_gameApp.m_context.getAssets().open(file_name)) {
			DataInputStream in = new DataInputStream(is);
			this.Load(in);
		} catch (IOException e) {
			Log.d("abcd", "exception " + file_name + " " + e.getMessage());
		}	
	}
	
	public void Load(DataInputStream is){
		m_animation_info.Load(is);
		m_interpol_proxy.Prepair(m_animation_info.GetNumBitmap());
	}
			
	public void SetInterpolSecond(float second) {
		m_interpol_proxy.SetInterpolSecond(second);
	}
	
	/**
	 * Clip count and image indices come from frame 0 of the current animation. SetAnimation must
	 * run first, because m_ani_frame is null until then.
	 */
	public int GetNumClipOfCurAniFrame() {
		return m_ani_frame.GetNumImage();
	}

	public int GetImageIndex(int clip_index) {
		return m_ani_frame.GetImageIndex(clip_index);
	}

	public AniImageTransform GetTransform(int clip_index, int image_index) {
		AniImageTransform tran = m_cur_animation.GetTransform(m_cur_ani_second, clip_index);
		// blend from the previous animation's pose during the interpolation window
		if (m_cur_accum_second < m_interpol_proxy.GetInterpolSecond()) {
			if (m_interpol_proxy.GetImageInterpolFlags(image_index)) {
				tran = m_interpol_proxy.Interpolate(image_index, m_cur_accum_second, tran);
			}
		}
		return tran;
	}	

	protected void SetAnimation(int index) {
		int pre_ani_index = m_cur_ani_index;
		m_cur_ani_index = index;
		m_cur_animation = m_animation_info.GetAnimation(index);
		m_cur_ani_len_second = m_cur_animation.GetAniLenSecond();
		m_cur_ani_type = m_cur_animation.m_ani_type;
		m_ani_frame = m_cur_animation.GetAniFrame(0);
		
		if (pre_ani_index != -1) {
			// This runs before the time fields are reset below, so the previous animation is
			// sampled at the moment it was left.
			m_interpol_proxy.SaveInterpolTransform(m_cur_accum_second, pre_ani_index, m_animation_info);
		}
		
		m_cur_ani_second = 0;
		m_cur_accum_second = 0;
	}
	
	public void SetAnimationTime(float accum_second) {
		// The wrapped time selects the keyframes; the unwrapped time is kept for the blend window
		// check in GetTransform.
		m_cur_ani_second = util.NormalizeRange(accum_second, m_cur_ani_len_second);
		m_cur_accum_second = accum_second; 		
	}   
	
	public GL2DRenderer.GLTexture GetBitmap(int image_index) {
		return m_animation_info.m_images.get(image_index);
	}
	
	public AnimationInfo get_animation_info() {
		return this.m_animation_info;
	}
}
