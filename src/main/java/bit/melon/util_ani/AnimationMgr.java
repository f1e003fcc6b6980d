/*
 * Caches decoded animation data by file path and hands out a fresh AnimationInfoEx2 per request.
 * Objects therefore share one AnimationInfo, but each keeps its own playback clock and blend
 * state. Integer ids map to paths through m_ani_path_table.
 */
package bit.melon.util_ani;

import java.util.HashMap;

public class AnimationMgr {
	
	/**
	 * Ids index m_ani_path_table, so each value must match its entry's position; for example,
	 * ROBOT = 3 selects the fourth path.
	 */
	public static final int MONSTER5 = 0;
	public static final int MONSTER6 = 1;
	public static final int MONSTER7 = 2;
	public static final int ROBOT    = 3;

	static final String[] m_ani_path_table = {
		"apr/monster5.apr",	
		"apr/monster6.apr",	
		"apr/monster7.apr",
		"apr/robot.apr",
	};
	HashMap<String, AnimationInfo> m_animation_map = new HashMap<String, AnimationInfo>();
	
	public AnimationMgr() {
		// get returns the most recently constructed manager.
		ms_instance = this;
	}
	
	public void pre_load() {
	}
	
	static AnimationMgr ms_instance;
	
	public static AnimationMgr get() {
		return ms_instance;
	}	
	
	public AnimationInfoEx2 get_animation_info(String file_path) {
		AnimationInfo ani_info = m_animation_map.get(file_path);
		if (ani_info != null) {			
			AnimationInfoEx ani_info_ex = new AnimationInfoEx(ani_info);
			return new AnimationInfoEx2(ani_info_ex);
		} else {
			// A cache miss loads the file, caches its data and returns that loader's own instance.
			return load_ani_info(file_path);
		}
	}
	
	public AnimationInfoEx2 get_animation_info(int ani_info_id) {
		String file_path = get_ani_path(ani_info_id);
		return get_animation_info(file_path)	;
	}
	
	public void cache_ani_info(String file_path) {
		AnimationInfo ani_info = m_animation_map.get(file_path);
		if (ani_info == null) {
			load_ani_info(file_path);
		}
	}
	
	private AnimationInfoEx2 load_ani_info(String file_path) {
		AnimationInfoEx2 ani_info_ex2 = new AnimationInfoEx2(file_path);
		AnimationInfo ani_info = ani_info_ex2.get_animation_info_ex().get_animation_info();
		m_animation_map.put(file_path, ani_info);	
		
		return ani_info_ex2;
	}
	
	private static String get_ani_path(int ani_info_id) {
		return m_ani_path_table[ani_info_id];
	}
}
