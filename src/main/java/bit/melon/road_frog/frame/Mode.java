/*
 * Base for the screen modes. It supplies empty update, draw, touch and surface hooks, and an
 * AddObject that returns null, for subclasses to override. A shared helper paints bars over the
 * screen area left outside the adjusted play area.
 */
package bit.melon.road_frog.frame;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.object.Entity;
import bit.melon.road_frog.object.GameObject;

public class Mode extends Entity {
	protected int m_black_color = get_argb(0xff, 0, 0, 0);

	public GameObject AddObject(final GameObject.OBJ_TYPE objType) {
        return null;
    }

    public void draw(GameRenderer renderer) {
    }

    public void update(float delta) {
    }

    public void updateTouchPos(float x, float y, int action, int eventId, boolean is_touch_up) {
    }

    public void OnSurfaceChanged() {
    }

	/**
	 * Rectangles are passed by their far edges, not sizes. Example: m_height 1920, m_adjHeight
	 * 1800, m_offsetY 60 paint rows 0–60 and 1860–1920. Side bars follow the same rule with
	 * m_offsetX. Zero offsets paint nothing.
	 */
	public void FillEmptySpace(GameRenderer renderer, final int color) {
        if(0 < ms_gameApp.m_offsetY) {
	        renderer.drawRect(0, 0, ms_gameApp.m_width, ms_gameApp.m_offsetY, color);
	        renderer.drawRect(0, ms_gameApp.m_adjHeight + ms_gameApp.m_offsetY, ms_gameApp.m_width, ms_gameApp.m_height, color);
		}
        if(0 < ms_gameApp.m_offsetX) {
	        renderer.drawRect(0, 0, ms_gameApp.m_offsetX, ms_gameApp.m_height, color);
	        renderer.drawRect(ms_gameApp.m_width - ms_gameApp.m_offsetX, 0, ms_gameApp.m_width, ms_gameApp.m_height, color);
		}
    }
}
