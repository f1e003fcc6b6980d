/*
 * Animates drawing as a slide-in that overshoots into a zoom and settles back, or as a plain
 * slide-out when hiding. update turns elapsed time into the progress m_t. Once a show passes 1, it
 * also sets m_zoom above 1 and makes m_t equal to it. The bitmap draw overrides slide by delta
 * times (1 - m_t). From m_t 1 upward they instead scale the sprite and its position about
 * (m_center_x, m_center_y).
 */
package bit.melon.road_frog.ui.core.modulator;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.Entity;

public class ModulatorMoveAndZoomOld extends Modulator {
    float m_cur_second;
    float m_duration;
    boolean m_is_hiding;
    public float m_delta_x;
    public float m_delta_y;
    public float m_t;
    public float m_zoom;
    /**
     * Turning point of the show curve: progress climbs to it, then mirrors back down.
     */
    public float m_max_t;
    /**
     * Raw progress at the end of the duration; since m_max_t sits halfway through the overshoot,
     * the mirrored value lands back on 1 at that moment.
     */
    public float m_max_raw_t;
    public float m_center_x;
    public float m_center_y;
    /**
     * How much of the progress above 1 becomes extra scale.
     */
    public float m_adj_zoom;
    
    public ModulatorMoveAndZoomOld(
            float delta_x, float delta_y,
            float center_x, float center_y,
            float zoom_offset, float adj_zoom,
            float duration, boolean is_show) {
        init(delta_x, delta_y, center_x, center_y, zoom_offset, adj_zoom, duration, is_show);
    }
    
    public ModulatorMoveAndZoomOld() {
        // A zero zoom_offset makes both limits 1 and a zero adj_zoom keeps m_zoom at 1, so this is
        // a plain 0.1 s show with no movement.
        init(0, 0, 0, 0, 0, 0, 0.1f, true);
    }
    
    public void init(
            float delta_x, float delta_y,
            float center_x, float center_y,
            float zoom_offset,
            float adj_zoom,
            float duration, boolean is_show) {
        m_cur_second = 0;
        m_duration = duration;
        m_delta_x = delta_x;
        m_delta_y = delta_y;
        m_center_x = center_x;
        m_center_y = center_y;
        m_is_hiding = !is_show;
        if (is_show) {
            m_t = 0;
        } else {
            m_t = 1.0f;
        }
        m_zoom = 1.0f;
        // Example: zoom_offset 0.4 gives m_max_raw_t 1.4 and m_max_t 1.2, and the folded curve
        // ends at 2 * 1.2 - 1.4 = 1.
        m_max_raw_t = zoom_offset + 1.0f;
        m_max_t = 0.5f * zoom_offset + 1.0f;
        
        m_adj_zoom = adj_zoom;
    }
    
    @Override
    public boolean is_hide_ani() {
        return m_is_hiding;
    }
    
    @Override
    public boolean update(float delta_time) {
        m_cur_second += delta_time;
        // Hiding is a linear ramp from 1 to 0 and never touches m_zoom, which init set to 1.
        if (m_is_hiding) {
            float t = m_cur_second / m_duration;
            if (t > 1) t = 1;
            t = 1.0f - t;
            
            m_t = t;
        } else {
            // Trace with zoom_offset 0.4, adj_zoom 0.5 and duration 1. At 0.5 s, t and m_t are
            // 0.7. At 0.8 s, t is 1.12, so m_zoom and m_t become 1.06. At 0.9 s, raw 1.26 folds to
            // 1.14, giving zoom 1.07. At 1.0 s, raw 1.4 folds to 1.0, giving zoom 1.
            float t = m_max_raw_t * m_cur_second / m_duration;
            if (t >= m_max_t) {
                t = m_max_t - (t - m_max_t);
            }
            if (t >= 1.0f) {
                m_zoom = 1.0f + (t - 1.0f) * m_adj_zoom;
                m_t = m_zoom;
            } else {
                m_t = t;
            }
        }
        // Completion depends on elapsed time alone, not on the value of t.
        if (m_cur_second >= m_duration) {
            return true;
        }
        return false;
    }
    
    // Overwrite Draw Method
    
    @Override
    public void drawRect(GameRenderer renderer, Entity.Rect rect, int color) {
        float dx = m_delta_x;
        float dy = m_delta_y;
        float left = rect.left + (dx) * (1 - m_t) - (rect.right - rect.left) * m_zoom;
        float top = rect.top + (dy) * (1 - m_t) - (rect.bottom - rect.top) * m_zoom;
        float right = rect.right + (dx) * (1 - m_t) + (rect.right - rect.left) * m_zoom;
        float bottom =
                rect.bottom + (dy) * (1 - m_t) + (rect.bottom - rect.top) * m_zoom;
        super.drawRect(renderer, left, top, right, bottom, color);
    }
    
    @Override
    public void drawBitmapColor(
            GameRenderer renderer,
            BitmapMgrCore.ClipTexture texture,
            float x, float y,
            float sx, float sy,
            float r,
            int color) {
        float dx, dy;
        
        // From progress 1 up, dx,dy point at the centre point, so the position becomes centre + (x
        // - centre) * m_zoom. Sprites spread out from that point as they grow, and at m_t exactly
        // 1 nothing moves.
        if (m_t >= 1.0f) {
            dx = m_center_x - x;
            dy = m_center_y - y;
        } else {
            dx = m_delta_x;
            dy = m_delta_y;
        }
        
        renderer.set_texture_matrix(
                texture.m_tex_x, texture.m_tex_y,
                texture.m_tex_scale_x, texture.m_tex_scale_y);
        
        // 旋转, 平移, 缩放
        renderer.save_matrix();
        translateRatio(renderer, x + dx * (1 - m_t), y + dy * (1 - m_t));
        renderer.rotate(r);
        // The sprite's own scale is multiplied by m_zoom, so it grows in step with its distance
        // from the centre point.
        scaleRatio(renderer, sx * m_zoom, sy * m_zoom);
        renderer.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
        renderer.scale(texture.getWidth(), texture.getHeight());
        
        // 填色
        renderer.draw_bitmap_color(texture.m_texture, color);
        
        // 恢复
        renderer.restore_matrix();
        renderer.restore_texture_matrix();
    }
    
    @Override
    public void drawBitmapColor(
            GameRenderer renderer,
            GL2DRenderer.GLTexture texture,
            float x, float y,
            float sx, float sy,
            float r,
            int color) {
        float dx, dy;
        
        if (m_t >= 1.0f) {
            dx = m_center_x - x;
            dy = m_center_y - y;
        } else {
            dx = m_delta_x;
            dy = m_delta_y;
        }
        
        // 旋转, 平移, 缩放
        renderer.save_matrix();
        translateRatio(renderer, x + dx * (1 - m_t), y + dy * (1 - m_t));
        renderer.rotate(r);
        scaleRatio(renderer, sx * m_zoom, sy * m_zoom);
        renderer.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
        renderer.scale(texture.getWidth(), texture.getHeight());
        
        // 填色
        renderer.draw_bitmap_color(texture, color);
        
        // Restore
        renderer.restore_matrix();
    }
    
    @Override
    public void drawBitmapColor_texture_coord(
            GameRenderer renderer, GL2DRenderer.GLTexture texture,
            float w, float h,
            float x, float y,
            float sx, float sy,
            float r,
            int color,
            float tex_x,
            float tex_y,
            float tex_scale_x,
            float tex_scale_y) {
        float dx, dy;
        
        // Same centre-or-delta choice as the bitmap overrides, applied to a w×h quad with its own
        // texture coordinates.
        if (m_t >= 1.0f) {
            dx = m_center_x - x;
            dy = m_center_y - y;
        } else {
            dx = m_delta_x;
            dy = m_delta_y;
        }
        renderer.set_texture_matrix(tex_x, tex_y, tex_scale_x, tex_scale_y);
        
        // 旋转, 平移, 缩放
        renderer.save_matrix();
        translateRatio(renderer, x + dx * (1 - m_t), y + dy * (1 - m_t));
        renderer.rotate(r);
        scaleRatio(renderer, sx * m_zoom, sy * m_zoom);
        renderer.translate(-w * 0.5f, -h * 0.5f);
        renderer.scale(w, h);
        
        // 填色
        renderer.draw_bitmap_color(texture, color);
        
        // 恢复
        renderer.restore_matrix();
        renderer.restore_texture_matrix();
    }
}
