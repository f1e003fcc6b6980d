/*
 * Runs the splash screen: once the GL surface exists it loads three clipped images and draws them
 * over a solid background. It then waits a short, wall-clock-timed interval and asks the app to
 * fade into the game. update does the timing and latches m_waiting_for_mode_change so the request
 * goes out once. Taps can cut the wait short. DeleteTexture frees the shared image texture and
 * clears the three references.
 */
package bit.melon.road_frog.frame;

import android.view.MotionEvent;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;

public class LoadingMode extends Mode {
    static final int s_bg_color = 0xffff8400;
    /**
     * Works out to 62.5; the first image is drawn this far above the vertical centre and the
     * second this far below.
     */
    static final float s_text_offet_y = 125.0f/2.0f;
    int m_goto_game_click = 0;
    /**
     * Once set, update returns at once, so neither the fade request nor InitGame repeats.
     */
    boolean m_waiting_for_mode_change = false;
    long m_logo_mode_last_tick;
    float m_logo_mode_second = 0.0f;
    int m_logo_mode_count = 0;
    float m_show_duration = 1.0f;
    float m_show_min_duration = 0.5f;

    BitmapMgrCore.ClipTexture m_bitmelon_bitmap;
    BitmapMgrCore.ClipTexture m_games_bitmap;
    BitmapMgrCore.ClipTexture m_loading_bitmap;

    LoadingMode() {
    }

    void make_bitmap_pointer_null() {
        m_bitmelon_bitmap = m_games_bitmap = m_loading_bitmap = null;
    }

    public void update(float delta) {
        if(m_waiting_for_mode_change) {
            return;
        }

        confirm_bitmap();
        // The first tick has no earlier timestamp, so it is seeded with the current time and its
        // delta is about zero. Timing uses System.currentTimeMillis rather than the passed delta.
        if(m_logo_mode_count == 0) {
            m_logo_mode_last_tick = System.currentTimeMillis();
        }
        final long now = System.currentTimeMillis();
        final long delta_milli = now - m_logo_mode_last_tick;
        m_logo_mode_last_tick = now;

        m_logo_mode_second += delta_milli/1000.0f;
        ++m_logo_mode_count;
        // InitGame runs on every tick from the second until the fade is requested. Example: a tap
        // at 0.2 s sets m_goto_game_click to 1, but the fade still waits until m_logo_mode_second
        // reaches 0.5. With no tap it waits until 1.0. Two or more taps also turn on the debug
        // flag.
        if(m_logo_mode_count >= 2) {
            ms_gameApp.InitGame();

            if((m_logo_mode_second >= m_show_duration || m_goto_game_click > 0)
              && m_logo_mode_second >= m_show_min_duration) {
                ms_gameApp.request(GameApp.REQUEST.FADE_MODE_LOADING_MODE_TO_GAME);
                m_waiting_for_mode_change = true;
                if(1 < m_goto_game_click) {
                    GameApp.ms_show_debug = true;
                }
            }
        }
    }

    void confirm_bitmap() {
        // Loads only after the renderer reports its surface and while m_bitmelon_bitmap is null,
        // so it runs once and again after DeleteTexture.
        if(ms_bitmap_mgr.m_renderer.m_surface_created && m_bitmelon_bitmap == null) {
            ms_bitmap_mgr.LoadImageFileSize();
            m_bitmelon_bitmap = ms_bitmap_mgr.get_clip_bitmap("bitmelon");
            m_games_bitmap = ms_bitmap_mgr.get_clip_bitmap("games");
            m_loading_bitmap = ms_bitmap_mgr.get_clip_bitmap("loading_text");
        }
    }

    public void draw(GameRenderer renderer) {
        final float center_x = GameApp.HalfWidth;
        // Until the images are loaded, only the letterbox bars are drawn.
        if(m_loading_bitmap != null) {
            drawColor(renderer, s_bg_color);
            drawBitmapColor(renderer, m_loading_bitmap,
                center_x, GameApp.Height - m_loading_bitmap.getHeight()*1.5f,
                1, 1, 0,
                0xffffffff);

            drawBitmapColor(renderer, m_bitmelon_bitmap,
             center_x, GameApp.HalfHeight - s_text_offet_y,
             1, 1, 0,
             0xffffffff);

            drawBitmapColor(renderer, m_games_bitmap,
             center_x, GameApp.HalfHeight + s_text_offet_y,
             1, 1, 0,
             0xffffffff);
        }
        FillEmptySpace(renderer, m_black_color);
    }

    public void updateTouchPos(float x, float y, int action, int eventId, boolean is_touch_up) {
        // Only ACTION_DOWN counts, so one touch adds one click however many move events follow.
        if(action == MotionEvent.ACTION_DOWN) {
            GotoNext();
        }
    }

	public void GotoNext() {
		++m_goto_game_click;
	}

    public void DeleteTexture() {
        if(m_bitmelon_bitmap != null) {
            ms_bitmap_mgr.delete_texture_with_clip_texture("tex/logo_images.png");
            make_bitmap_pointer_null();
        }
    }
}
