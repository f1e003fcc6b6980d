/*
 * Animates a drawn element in two phases driven by elapsed time: a slide from an offset of
 * (m_delta_x, m_delta_y) to its rest position, then, when showing, a damped zoom wobble about
 * (m_center_x, m_center_y). update must run before each draw, because it sets m_raw_t, m_t and
 * m_zoom, which every draw method reads to choose between the slide and the zoom. Hiding plays
 * only the slide, in reverse, moving out to the full offset.
 */
package bit.melon.road_frog.ui.core.modulator;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.Entity;

public class ModulatorMoveOver extends Modulator {
    /**
     * Value raw_t reaches at the end of the duration; the slide covers raw_t 0 to 1 and the wobble
     * 1 to this value, so the slide takes duration / m_max_raw_t seconds. Example: over_t 1 and
     * duration 0.4 give a 0.2 s slide and a 0.2 s wobble.
     */
    public float m_max_raw_t;
    /**
     * Peak extra zoom of the wobble before damping shrinks it.
     */
    public float m_add_zoom;
    /**
     * Number of half sine periods played over the wobble, since the sine argument runs from 0 to
     * m_half_cycle * pi.
     */
    public float m_half_cycle;
    public float m_zoom;

    /**
     * Slide progress from 0 (full offset) to 1 (rest); during the wobble it holds the zoom
     * instead, so the draw methods' dx * (1 - m_t) term becomes the shift that keeps the scaling
     * centred on the center point.
     */
    public float m_t;
    /**
     * Time scaled to the 0..m_max_raw_t range; the draw methods take the zoom branch whenever it
     * is at or above 1.
     */
    public float m_raw_t;
    /**
     * Offset at the start of a showing run and at the end of a hiding run.
     */
    public float m_delta_x;
    public float m_delta_y;
    /**
     * Point the wobble scales around, in the same coordinates as the drawn rect and tx, ty.
     */
    public float m_center_x;
    public float m_center_y;

    float m_duration;
    float m_cur_second;
    boolean m_is_hiding;

    @Override
    public boolean is_hide_ani() {
        return m_is_hiding;
    }

    /**
     * Sets every field, so one instance can be reused; in_ani true starts at the full offset (m_t
     * 0), false starts at rest (m_t 1) and marks the run as hiding.
     */
    public void init(float delta_x, float delta_y, float center_x, float center_y,
                     float over_t, float add_zoom, float half_cycle, float duration, boolean in_ani)
    {
        m_cur_second = 0;
        m_duration = duration;
        m_delta_x = delta_x;
        m_delta_y = delta_y;
        m_center_x = center_x;
        m_center_y = center_y;
        m_is_hiding = !in_ani;

        if (in_ani) {
            m_t = 0;
            m_raw_t = 0;
        } else {
            m_t = 1;
            m_raw_t = 1;
        }

        m_zoom = 1;

        m_max_raw_t = over_t + 1;
        m_add_zoom = add_zoom;
        m_half_cycle = half_cycle;
    }

    public ModulatorMoveOver(float delta_x, float delta_y, float center_x, float center_y,
                             float over_t, float add_zoom, float half_cycle, float duration, boolean in_ani) {
        init(delta_x, delta_y, center_x, center_y, over_t, add_zoom, half_cycle, duration, in_ani);
    }

    /**
     * Zero offset and over_t 0 mean no slide distance and no wobble, so this 0.1 s showing run
     * draws the element unchanged.
     */
    public ModulatorMoveOver() {
        init(0, 0, 0, 0, 0, 0, 1, 0.1f, true);
    }

    @Override
    public boolean update(float elapsed_second) {
        m_cur_second += elapsed_second;
        if (m_is_hiding) {
            // Hiding is not scaled by m_max_raw_t. m_t falls from 1 to 0, so the offset grows to the
            // full delta, and raw_t follows it so that the draw methods stay in the slide.
            m_raw_t = m_cur_second / m_duration;
            m_t = m_raw_t > 1 ? 1 : m_raw_t;
            m_raw_t = m_t = 1 - m_t;
        } else {
             // Example: over_t 1, duration 0.4 and 0.1 s elapsed give raw_t 0.1 * 2 / 0.4 = 0.5,
             // halfway through the slide.
             m_raw_t = m_cur_second * m_max_raw_t / m_duration;
            if (m_raw_t >= 1) {
                // overshoot phase: damped sine wobble of the zoom
                float p = m_raw_t - 1;
                // l equals over_t and is used as a divisor, so with over_t 0 there is no wobble and
                // the zoom stays 1. The (l - p)² factor brings the zoom back to exactly 1 at p = l.
                // Example: add_zoom 0.2, half_cycle 1, l 1 and p 0.5 give 1 + 0.2 * 0.25 * 1 = 1.05.
                float l = m_max_raw_t - 1;
                m_zoom = m_t = l > 0 ? 1 + m_add_zoom * (l - p) * (l - p) / (l * l) * (float) Math.sin(m_half_cycle * 3.141592f * p / l) : 1;
            } else
                m_t = m_raw_t;
        }

        return m_cur_second >= m_duration;
    }

    /**
     * In the slide, all four edges shift by delta * (1 - m_t); with delta_x 200 and m_t 0.25 the
     * rect sits 150 to the right of its rest place.
     */
    @Override
    public void drawRect(GameRenderer renderer, Entity.Rect source_rect, int color) {
        // In the wobble the rect is scaled by m_zoom about the center point, which stays fixed.
        // Example: left 0, right 100, center_x 50 and zoom 1.1 give left -5 and right 105.
        if (m_raw_t >= 1) {
            float dx = m_center_x - source_rect.left;
            float dy = m_center_y - source_rect.top;
            super.drawRect(renderer,
                source_rect.left + (1 - m_zoom) * dx,
                source_rect.top + (1 - m_zoom) * dy,
                source_rect.left + dx * (1 - m_zoom) + (source_rect.right - source_rect.left) * m_zoom,
                source_rect.top + dy * (1 - m_zoom) + (source_rect.bottom - source_rect.top) * m_zoom,
                color);
        } else
            super.drawRect(renderer,
                source_rect.left + m_delta_x * (1 - m_t),
                source_rect.top + m_delta_y * (1 - m_t),
                source_rect.right + m_delta_x * (1 - m_t),
                source_rect.bottom + m_delta_y * (1 - m_t),
                color);
    }

    @Override
    public void drawBitmapColor(GameRenderer renderer, BitmapMgrCore.ClipTexture texture, float tx, float ty,
                                float scale_x, float scale_y, float angle, int color) {
        float dx, dy;
        // Same phase choice as drawRect: in the wobble, dx and dy point from the draw position to
        // the center so the translation moves the image with its scaling; in the slide they are
        // the fixed offset.
        if (m_raw_t >= 1) {
            dx = m_center_x - tx;
            dy = m_center_y - ty;
        } else {
            dx = m_delta_x;
            dy = m_delta_y;
        }

        // The texture matrix set here is paired with restore_texture_matrix at the end, after the
        // model matrix is restored.
        renderer.set_texture_matrix(texture.m_tex_x, texture.m_tex_y, texture.m_tex_scale_x, texture.m_tex_scale_y);
        renderer.save_matrix();
        translateRatio(renderer, tx + dx * (1 - m_t), ty + dy * (1 - m_t));
        renderer.rotate(angle);
        // The zoom multiplies the caller's scale, so in the slide, where m_zoom is 1, the size is
        // the caller's own.
        scaleRatio(renderer, scale_x * m_zoom, scale_y * m_zoom);
        renderer.translate(-texture.getWidth() * 0.5f, - texture.getHeight() * 0.5f);
        renderer.scale(texture.getWidth(), texture.getHeight());
        renderer.draw_bitmap_color(texture.m_texture, color);
        renderer.restore_matrix();
        renderer.restore_texture_matrix();
    }

    @Override
    public void drawBitmapColor(GameRenderer renderer, GL2DRenderer.GLTexture texture, float tx, float ty,
                                float scale_x, float scale_y, float angle, int color) {
        float dx, dy;
        if (m_raw_t >= 1) {
            dx = m_center_x - tx;
            dy = m_center_y - ty;
        } else {
            dx = m_delta_x;
            dy = m_delta_y;
        }

        // Same transform as the ClipTexture overload, but this texture carries no clip, so no
        // texture matrix is set or restored.
        renderer.save_matrix();
        translateRatio(renderer, tx + dx * (1 - m_t), ty + dy * (1 - m_t));
        renderer.rotate(angle);
        scaleRatio(renderer, scale_x * m_zoom, scale_y * m_zoom);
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
        float dx, dy;
        if (m_raw_t >= 1) {
            dx = m_center_x - tx;
            dy = m_center_y - ty;
        } else {
            dx = m_delta_x;
            dy = m_delta_y;
        }
        // Texture coordinates come from the caller here, and the given width and height replace
        // the texture's own size.
        renderer.set_texture_matrix(texture_x, texture_y, texture_scale_x, texture_scale_y);
        renderer.save_matrix();
        translateRatio(renderer, tx + dx * (1 - m_t), ty + dy * (1 - m_t));
        renderer.rotate(angle);
        scaleRatio(renderer, scale_x * m_zoom, scale_y * m_zoom);
        renderer.translate(-texture_width * 0.5f, - texture_height * 0.5f);
        renderer.scale(texture_width, texture_height);
        renderer.draw_bitmap_color(texture, color);
        renderer.restore_matrix();
        renderer.restore_texture_matrix();
    }
}
