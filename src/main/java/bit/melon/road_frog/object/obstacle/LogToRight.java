/*
 * Moves a log sprite rightward across a water lane and supplies its draw scale and collision box.
 * decide_log_size must run before update, draw or any collision getter, because it picks the clip
 * texture and derives both zoom factors from that texture's pixel size. The collision sizes are
 * then computed from the same texture and zoom. IsBrook and IsCollidee both report true.
 */
package bit.melon.road_frog.object.obstacle;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.GameObject;

public class LogToRight extends GameObject {
  static public final float ms_size_x = 151.2f;
  static public final float ms_size_y = 43.68f;
  static public final float ms_small_size_x = 63.839996f;
  static public final float ms_collision_inc_width = 6f;
  static public final float ms_speed = 30;

  BitmapMgrCore.ClipTexture m_bitmap;
  /**
   * Extra speed added on top of ms_speed, set per lane through set_delta_speed.
   */
  float m_delta_speed = 0;
  float m_zoom_x;
  float m_zoom_y;

  /**
   * Scales whichever texture set_log_type chose to a fixed world size, so every clip of one length
   * class draws equally large. For example, a texture 168 pixels wide gives m_zoom_x = 151.2 / 168
   * = 0.9. The height target is the same for small and full logs.
   */
  public void decide_log_size(int log_type, boolean small) {
    set_log_type(log_type, small);
    if (small) {
      m_zoom_x = ms_small_size_x / m_bitmap.getWidth();
      m_zoom_y = ms_size_y / m_bitmap.getHeight();
    } else {
      m_zoom_x = ms_size_x / m_bitmap.getWidth();
      m_zoom_y = ms_size_y / m_bitmap.getHeight();
    }
  }

  /**
   * Returns true without moving the log when LogToRightVisibleCheck reports true; otherwise it
   * moves the log and returns false. At speed 30 with a delta speed of 10, a 0.5 s frame moves it
   * 20 units to the right.
   */
  public boolean update(float delta_time) {
    if (LogToRightVisibleCheck()) {
      return true;
    }

    m_pos.x += delta_time * (ms_speed + m_delta_speed);
    return false;
  }

  /**
   * Types 1 to 5 each select their own clip. Any other value, including 0 or a negative, falls to
   * the default clip of its size class.
   */
  void set_log_type(int log_type, boolean use_small) {
    if (use_small) {
      switch (log_type) {
        case 1:
          m_bitmap = ms_bitmap_mgr.get_clip_bitmap("slog2");
          break;
        case 2:
          m_bitmap = ms_bitmap_mgr.get_clip_bitmap("slog3");
          break;
        case 3:
          m_bitmap = ms_bitmap_mgr.get_clip_bitmap("slog4");
          break;
        case 4:
          m_bitmap = ms_bitmap_mgr.get_clip_bitmap("slog5");
          break;
        case 5:
          m_bitmap = ms_bitmap_mgr.get_clip_bitmap("slog6");
          break;
        default:
          m_bitmap = ms_bitmap_mgr.get_clip_bitmap("slog1");
          break;
      }
    } else {
      switch (log_type) {
        case 1:
          m_bitmap = ms_bitmap_mgr.get_clip_bitmap("log6");
          break;
        case 2:
          m_bitmap = ms_bitmap_mgr.get_clip_bitmap("log7");
          break;
        case 3:
          m_bitmap = ms_bitmap_mgr.get_clip_bitmap("log10");
          break;
        case 4:
          m_bitmap = ms_bitmap_mgr.get_clip_bitmap("log11");
          break;
        case 5:
          m_bitmap = ms_bitmap_mgr.get_clip_bitmap("log12");
          break;
        default:
          m_bitmap = ms_bitmap_mgr.get_clip_bitmap("log5");
          break;
      }
    }
  }

  @Override
  public void draw(GameRenderer game_renderer) {
    drawBitmapCR(game_renderer, m_bitmap, m_pos.x, m_pos.y, 1*m_zoom_x, 1 *m_zoom_y, 0);
  }

  public void set_delta_speed(float delta_speed) {
    m_delta_speed = delta_speed;
  }

  @Override
  public OBJ_TYPE GetObjType() {
    return OBJ_TYPE.OBJ_TYPE_LOG_TO_RIGHT;
  }

  public float getCollisionWidth() {
    // The drawn width plus ms_collision_inc_width, so the box is 6 units wider than the sprite: a
    // full log gives 151.2 + 6 = 157.2.
    return m_bitmap.getWidth() * m_zoom_x + ms_collision_inc_width;
  }

  @Override
  public float getCollisionHeight() {
    return m_bitmap.getHeight() * m_zoom_y  + ms_collision_inc_width;
  }

  @Override
  public float getCollHalfWidth() {
    // Half of the drawn width without the 6-unit increase, for example 75.6 for a full log, so
    // this is not half of getCollisionWidth.
    return m_bitmap.getWidth() * m_zoom_x * 0.5f;
  }

  @Override
  public float getCollHalfHeight() {
    return m_bitmap.getHeight() * m_zoom_y * 0.5f;
  }

  @Override
  public boolean IsBrook() {
    return true;
  }

  @Override
  public boolean IsCollidee() {
    return true;
  }
}
