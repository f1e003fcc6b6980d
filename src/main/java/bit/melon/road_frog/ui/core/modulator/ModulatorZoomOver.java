/*
 * Shows or hides an element by scaling it uniformly about a centre point, with an overshoot in
 * which progress past 1 adds a decaying sine wobble around full size. init fixes the overshoot
 * length, amplitude and half-cycle count. update maps time to progress between 0 and m_max_raw_t,
 * and then to m_zoom. The draw overrides read m_zoom to scale geometry about (m_center_x,
 * m_center_y). Completion is reported by elapsed time, so both directions finish at m_duration.
 */
package bit.melon.road_frog.ui.core.modulator;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.Entity;

public class ModulatorZoomOver extends Modulator {
    
    boolean m_is_hiding;
    float m_cur_second;
    float m_duration;
    public float m_center_x = 0;
    public float m_center_y = 0;
    public float m_zoom = 1;
    /**
     * Progress cap: 1 plus the overshoot length; progress between 1 and this value is spent
     * wobbling.
     */
    public float m_max_raw_t;
    public float m_add_zoom;
    /**
     * Number of half sine periods across the overshoot; with 2, the zoom rises above 1, dips below
     * 1 and settles back.
     */
    public float m_half_cycle;
    
    public ModulatorZoomOver() {
        // Defaults: centre at the origin, overshoot offset 1.0, amplitude 0.2, one half cycle, 0.1
        // seconds, showing.
        init(0, 0, 1.0f, 0.2f, 1, 0.1f, true);
    }

    public ModulatorZoomOver(float center_x, float center_y, float max_t_offset, float add_zoom, float half_cycle, float duration, boolean is_showing) {
        init(center_x, center_y, max_t_offset, add_zoom, half_cycle, duration, is_showing);
    }
    
    public void init(float center_x, float center_y, float max_t_offset, float add_zoom, float half_cycle, float duration, boolean is_showing) {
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
        // With max_t_offset 1, this is 2, so with the defaults the first 0.05 seconds grow the
        // zoom to 1 and the rest wobble.
        m_max_raw_t = 1.0f + max_t_offset;
        m_add_zoom = add_zoom;
        m_half_cycle = half_cycle;
    }
    
    @Override
    public boolean is_hide_ani() {
        return m_is_hiding;
    }
    
    @Override
    public boolean update(float elapsed_second) {
        m_cur_second += elapsed_second;
        // raw_t is clamped, so m_zoom ends on the curve. When hiding, raw_t counts down, so the
        // overshoot plays first and the zoom then shrinks to 0.
        float raw_t = m_cur_second * m_max_raw_t / m_duration;
        if (raw_t > m_max_raw_t) raw_t = m_max_raw_t;
        if (m_is_hiding) {
            // A hide therefore starts at the cap, where the decay factor is 0 and the zoom is
            // exactly 1.
            raw_t = m_max_raw_t - raw_t;
        }
        if (raw_t >= 1.0f) {
            // Past full size: oscillate around 1 with an amplitude that decays quadratically
            float t_over = raw_t - 1.0f;
            float max_over_t = m_max_raw_t - 1.0f;
            // With amplitude 0.2, two half cycles and an overshoot length of 1, at t_over 0.75:
            // sin(1.5 pi) is -1 and the decay is 0.0625, so the zoom is 0.9875.
            m_zoom = 1.0f + m_add_zoom * (float)Math.sin(m_half_cycle * 3.141592f * t_over / max_over_t) * (max_over_t - t_over) * (max_over_t - t_over) / (max_over_t * max_over_t);
        } else {
            m_zoom = raw_t;
        }
        // Time is used rather than raw_t, because while hiding raw_t finishes at 0, not at the
        // cap.
        return (m_cur_second >= m_duration);
    }
    
    @Override
    public void drawRect(GameRenderer renderer, 
            Entity.Rect rect, 
            int color) {
        // Edges move toward the centre by (1 - zoom) of their distance, so a zoom above 1 pushes
        // them outward past their resting place.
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
        // The clip's texture window wraps the model-matrix save and restore, and is undone last.
        renderer.set_texture_matrix(texture.m_tex_x, texture.m_tex_y, texture.m_tex_scale_x, texture.m_tex_scale_y);
        renderer.save_matrix();
        translateRatio(renderer, x + center_offset_x * (1.0f - m_zoom), y + center_offset_y * (1.0f - m_zoom));
        renderer.rotate(rotation);
        scaleRatio(renderer, scale_x * m_zoom, scale_y * m_zoom);
        // Offsetting by minus half the texture size before scaling to it centres the image on the
        // anchor.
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
        // No texture matrix is set here; the current one applies.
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
        // Uses the caller's texture window, and its width and height replace the texture's own
        // size.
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
