/*
 * Animates an element appearing or disappearing by scaling it uniformly about a fixed centre
 * point. init chooses the direction and resets the clock. update turns accumulated time into
 * m_zoom between 0 and 1. The draw overrides read m_zoom to pull a rectangle or bitmap toward
 * (m_center_x, m_center_y) and scale it before handing it to the renderer. update returns true
 * once the duration has elapsed.
 */
package bit.melon.road_frog.ui.core.modulator;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.Entity;

public class ModulatorZoom extends Modulator {
    
    boolean m_is_hiding;
    float m_cur_second;
    float m_duration;
    public float m_center_x = 0;
    public float m_center_y = 0;
    /**
     * Current uniform scale, rewritten by each update and read by each draw; at 0 the element
     * collapses onto the centre point.
     */
    public float m_zoom = 1;
    
    public ModulatorZoom() {
        init(0, 0, 0.1f, true);
    }

    public ModulatorZoom(float center_x, float center_y, float duration, boolean is_showing) {
        init(center_x, center_y, duration, is_showing);
    }
    
    /**
     * Resets the timer and the starting zoom, so an instance can be replayed and draws made before
     * the first update use that pose.
     */
    public void init(float center_x, float center_y, float duration, boolean is_showing) {
        m_cur_second = 0;
        m_duration = duration;
        m_center_x = center_x;
        m_center_y = center_y;
        m_is_hiding = !is_showing;
        if (is_showing) {
            m_zoom = 0;
        } else {
            m_zoom = 1;
        }
    }
    
    @Override
    public boolean is_hide_ani() {
        return m_is_hiding;
    }
    
    @Override
    public boolean update(float elapsed_second) {
        m_cur_second += elapsed_second;
        // For example, with a 0.1 second duration, 0.03 seconds gives 0.3, so a show draws at zoom
        // 0.3 and a hide at 0.7.
        float raw_t = m_cur_second / m_duration;
        if (raw_t > 1.0f) {
            raw_t = 1.0f;
        }
        if (m_is_hiding) {
            m_zoom = 1.0f - raw_t;
        } else {
            m_zoom = raw_t;
        }
        // After the clamp, raw_t is exactly 1 once the duration has passed, so this equality test
        // marks the end.
        return (raw_t == 1.0f);
    }
    
    @Override
    public void drawRect(GameRenderer renderer, 
            Entity.Rect rect, 
            int color) {
        // Both axes use the single factor: for rect (0,0)-(100,40), centre (50,20) and zoom 0.5,
        // the drawn rect is (25,10)-(75,30).
        float center_offset_x = m_center_x - rect.left;
        float center_offset_y = m_center_y - rect.top;
        super.drawRect(renderer, 
                rect.left + center_offset_x * (1.0f - m_zoom), rect.top + center_offset_y * (1.0f - m_zoom), 
                rect.left + center_offset_x * (1.0f - m_zoom) + (rect.right - rect.left) * m_zoom, rect.top + center_offset_y * (1.0f - m_zoom) + (rect.bottom - rect.top) * m_zoom, 
                color);
    }
    
    @Override
    public void drawBitmapColor(GameRenderer renderer,
            BitmapMgrCore.ClipTexture texture,
            float x, float y, float scale_x, float scale_y, float rotation,
            int color) {
        float center_offset_x = m_center_x - x;
        float center_offset_y = m_center_y - y;
        // The texture window is set outside the model-matrix save and restore, and is undone after
        // it.
        renderer.set_texture_matrix(texture.m_tex_x, texture.m_tex_y, texture.m_tex_scale_x, texture.m_tex_scale_y);
        renderer.save_matrix();
        translateRatio(renderer, x + center_offset_x * (1.0f - m_zoom), y + center_offset_y * (1.0f - m_zoom));
        renderer.rotate(rotation);
        scaleRatio(renderer, scale_x * m_zoom, scale_y * m_zoom);
        // Shifting by minus half the texture size before scaling to it places the image's middle
        // on the anchor.
        renderer.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
        renderer.scale(texture.getWidth(), texture.getHeight());
        renderer.draw_bitmap_color(texture.m_texture, color);
        renderer.restore_matrix();
        renderer.restore_texture_matrix();
    }
    
    @Override
    public void drawBitmapColor(GameRenderer renderer,
            GL2DRenderer.GLTexture texture,
            float x, float y, float scale_x, float scale_y, float rotation,
            int color) {
        float center_offset_x = m_center_x - x;
        float center_offset_y = m_center_y - y;
        // This overload sets no texture matrix, so the current one applies.
        renderer.save_matrix();
        translateRatio(renderer, x + center_offset_x * (1.0f - m_zoom), y + center_offset_y * (1.0f - m_zoom));
        renderer.rotate(rotation);
        scaleRatio(renderer, scale_x * m_zoom, scale_y * m_zoom);
        renderer.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
        renderer.scale(texture.getWidth(), texture.getHeight());
        renderer.draw_bitmap_color(texture, color);
        renderer.restore_matrix();
    }
    
    @Override
    public void drawBitmapColor_texture_coord(GameRenderer renderer,
            GL2DRenderer.GLTexture texture,
            float width, float height,
            float x, float y, float scale_x, float scale_y, float rotation,
            int color,
            float tex_x, float tex_y,
            float tex_scale_x, float tex_scale_y) {
        float center_offset_x = m_center_x - x;
        float center_offset_y = m_center_y - y;
        // Uses the caller's texture window and size instead of values taken from the texture.
        renderer.set_texture_matrix(tex_x, tex_y, tex_scale_x, tex_scale_y);
        renderer.save_matrix();
        translateRatio(renderer, x + center_offset_x * (1.0f - m_zoom), y + center_offset_y * (1.0f - m_zoom));
        renderer.rotate(rotation);
        scaleRatio(renderer, scale_x * m_zoom, scale_y * m_zoom);
        renderer.translate(-width * 0.5f, -height * 0.5f);
        renderer.scale(width, height);
        renderer.draw_bitmap_color(texture, color);
        renderer.restore_matrix();
        renderer.restore_texture_matrix();
    }
    
}
