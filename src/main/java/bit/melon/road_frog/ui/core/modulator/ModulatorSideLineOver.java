/*
 * Combines the per-axis center scaling of a collapsed strip with a damped zoom wobble once full
 * size is reached. update maps elapsed time to a clamped value from 0 to m_max_raw_t, reversed
 * when hiding, and turns it into m_zoom_x and m_zoom_y: linear growth below 1, wobble above. The
 * draw methods read only those two factors and the center, so update must run first each frame.
 * Showing grows then wobbles; hiding plays the wobble backwards and then shrinks.
 */
package bit.melon.road_frog.ui.core.modulator;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.Entity;

public class ModulatorSideLineOver extends Modulator {
    /**
     * over_t + 1, the top of the time scale; growth takes duration / m_max_raw_t seconds and the
     * wobble the rest.
     */
    public float m_max_raw_t;
    /**
     * Wobble amplitude for the height; the width gets (1 - m_min_zoom_x) of it.
     */
    public float m_add_zoom;
    /**
     * Number of half sine periods over the wobble.
     */
    public float m_half_cycle;


    public float m_center_x = 0;
    public float m_center_y = 0;
    public float m_min_zoom_x = 0.5f;
    public float m_zoom_x = 1, m_zoom_y = 1;

    float m_duration;
    float m_cur_second;
    boolean m_is_hiding;

    @Override
    public boolean is_hide_ani() {
        return m_is_hiding;
    }

    /**
     * Showing starts collapsed; hiding starts at 1, 1, which matches the wobble's value at its
     * end, so the first hiding frame joins smoothly.
     */
    public void init(float center_x, float center_y, float min_zoom_x,
                     float over_t, float add_zoom, float half_cycle, float duration, boolean in_ani) {
        m_cur_second = 0;
        m_duration = duration;
        m_center_x = center_x;
        m_center_y = center_y;
        m_min_zoom_x = min_zoom_x;
        m_is_hiding = !in_ani;

        if (in_ani) {
            m_zoom_x = min_zoom_x;
            m_zoom_y = 0;
        } else {
            m_zoom_x = 1;
            m_zoom_y = 1;
        }

        m_max_raw_t = over_t + 1;
        m_add_zoom = add_zoom;
        m_half_cycle = half_cycle;
    }

    public ModulatorSideLineOver(float center_x, float center_y, float min_zoom_x,
                                 float over_t, float add_zoom, float half_cycle, float duration, boolean in_ani) {
        init(center_x, center_y, min_zoom_x, over_t, add_zoom, half_cycle, duration, in_ani);
    }

    public ModulatorSideLineOver() {
        // Defaults: over_t 1 splits the 0.1 s run evenly between growth and wobble, with at most
        // 0.2 extra zoom and one half sine period.
        init(0, 0, 0.5f, 1,  0.2f, 1, 0.1f, true);
    }

    @Override
    public boolean update(float elapsed_second) {
        m_cur_second += elapsed_second;
        // Clamped, so the frame that returns true ends on the curve.
        float raw_t = m_cur_second * m_max_raw_t / m_duration;
        if (raw_t > m_max_raw_t) raw_t = m_max_raw_t;
        float tt;
        // Hiding mirrors the time scale, so tt starts at m_max_raw_t and the wobble plays
        // backwards before the shrink.
        if (m_is_hiding)
            tt = m_max_raw_t - raw_t;
        else
            tt = raw_t;

        if (tt >= 1) {
            // overshoot phase: damped sine wobble of the zoom
            float p = tt - 1;
            // Example with the defaults: 0.075 s elapsed gives raw_t 1.5, p 0.5 and l 1, so zoom =
            // 1 + 0.2 * 0.25 * sin(0.5 pi) = 1.05, zoom_y 1.05 and, with min_zoom_x 0.5, zoom_x
            // 1.025.
            float l = m_max_raw_t - 1;
            // At p = l the damping factor (l - p)² is 0, so the zoom lands back on 1 at the end of
            // the scale.
            float zoom = 1 + m_add_zoom * (l - p) * (l - p) / (l * l) * (float) Math.sin(m_half_cycle * 3.141592f * p / l);
            // Width uses the same mapping as growth, so both phases give factors 1, 1 at tt 1 and
            // join without a jump.
            m_zoom_x = m_min_zoom_x + (1 - m_min_zoom_x) * zoom;
            m_zoom_y = zoom;
        } else {
            m_zoom_x = m_min_zoom_x + (1 - m_min_zoom_x) * tt;
            m_zoom_y = tt;
        }

        // Ends by time. When hiding, tt is then 0.
        return m_cur_second >= m_duration;
    }

    @Override
    public void drawRect(GameRenderer renderer, Entity.Rect source_rect, int color) {
        // Same fixed-center scaling as the drawRect of the plain side-line modulator, driven by
        // the wobble-aware factors.
        float dx = m_center_x - source_rect.left;
        float dy = m_center_y - source_rect.top;
        super.drawRect(renderer,
                source_rect.left + (1 - m_zoom_x) * dx,
                source_rect.top + (1 - m_zoom_y) * dy,
                source_rect.left + dx * (1 - m_zoom_x) + (source_rect.right - source_rect.left) * m_zoom_x,
                source_rect.top + dy * (1 - m_zoom_y) + (source_rect.bottom - source_rect.top) * m_zoom_y,
                color);
    }

    @Override
    public void drawBitmapColor(GameRenderer renderer, BitmapMgrCore.ClipTexture texture, float tx, float ty,
                                float scale_x, float scale_y, float angle, int color) {
        // dx, dy run from the draw position to the center, so the shift below keeps the image
        // aligned with drawRect's scaling.
        float dx = m_center_x - tx;
        float dy = m_center_y - ty;

        // Paired with restore_texture_matrix at the end, after the model matrix is restored.
        renderer.set_texture_matrix(texture.m_tex_x, texture.m_tex_y, texture.m_tex_scale_x, texture.m_tex_scale_y);
        renderer.save_matrix();
        translateRatio(renderer, tx + dx * (1 - m_zoom_x), ty + dy * (1 - m_zoom_y));
        renderer.rotate(angle);
        scaleRatio(renderer, scale_x * m_zoom_x, scale_y * m_zoom_y);
        renderer.translate(-texture.getWidth() * 0.5f, - texture.getHeight() * 0.5f);
        renderer.scale(texture.getWidth(), texture.getHeight());
        renderer.draw_bitmap_color(texture.m_texture, color);
        renderer.restore_matrix();
        renderer.restore_texture_matrix();
    }

    @Override
    public void drawBitmapColor(GameRenderer renderer, GL2DRenderer.GLTexture texture, float tx, float ty,
                                float scale_x, float scale_y, float angle, int color) {
        float dx = m_center_x - tx;
        float dy = m_center_y - ty;

        // This texture carries no clip, so only the model matrix is saved and restored.
        renderer.save_matrix();
        translateRatio(renderer, tx + dx * (1 - m_zoom_x), ty + dy * (1 - m_zoom_y));
        renderer.rotate(angle);
        scaleRatio(renderer, scale_x * m_zoom_x, scale_y * m_zoom_y);
        renderer.translate(-texture.getWidth() * 0.5f, - texture.getHeight() * 0.5f);
        renderer.scale(texture.getWidth(), texture.getHeight());
        renderer.draw_bitmap_color(texture, color);
        renderer.restore_matrix();
    }

    @Override
    public void drawBitmapColor_texture_coord(GameRenderer renderer,
               GL2DRenderer.GLTexture texture, float texture_width, float texture_height,
                float tx, float ty, float scale_x, float scale_y, float angle, int color,
               float texture_x, float texture_y, float texture_scale_x, float texture_scale_y) {
        float dx = m_center_x - tx;
        float dy = m_center_y - ty;

        // Texture coordinates and size come from the caller instead of a ClipTexture.
        renderer.set_texture_matrix(texture_x, texture_y, texture_scale_x, texture_scale_y);
        renderer.save_matrix();
        translateRatio(renderer, tx + dx * (1 - m_zoom_x), ty + dy * (1 - m_zoom_y));
        renderer.rotate(angle);
        scaleRatio(renderer, scale_x * m_zoom_x, scale_y * m_zoom_y);
        renderer.translate(-texture_width * 0.5f, - texture_height * 0.5f);
        renderer.scale(texture_width, texture_height);
        renderer.draw_bitmap_color(texture, color);
        renderer.restore_matrix();
        renderer.restore_texture_matrix();
    }
}
