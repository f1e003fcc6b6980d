/*
 * Moves a train left across a rail lane at high speed and draws it as ms_num_train_block copies of
 * one texture laid side by side around m_pos. Its collision box comes from fixed constants rather
 * than the texture. It covers the whole 1411.2-unit length, which equals 7 blocks of 201.6.
 */
package bit.melon.road_frog.object.obstacle;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.GameObject;

public class Train extends GameObject {
  static public final float ms_size_x = 201.59999f;
  static public final float ms_size_y = 67.2f;
  static public final float ms_train_length = 1411.2f;
  static public final int ms_num_train_block = 7;
  static public final float ms_speed = 1650;

  BitmapMgrCore.ClipTexture m_bitmap;
  float m_delta_speed = 0;
  float m_zoom_x;
  float m_zoom_y;

  public Train() {
    // The texture must be chosen before the zoom is derived, since both factors divide by its
    // pixel size.
    set_train_type(0);
    m_zoom_x = ms_size_x / m_bitmap.getWidth();
    m_zoom_y = ms_size_y / m_bitmap.getHeight();
  }

  public boolean update(float delta_time) {
    // Same early return as the logs but with the left-side check; otherwise the train moves left
    // at 1650 plus the delta speed, in units per second.
    if (LogToLeftVisibleCheck()) {
      return true;
    }

    m_pos.x -= delta_time * (ms_speed + m_delta_speed);
    return false;
  }

  /**
   * train_type is ignored, so every train uses the same clip.
   */
  void set_train_type(int train_type) {
    m_bitmap = ms_bitmap_mgr.get_clip_bitmap("train");
  }

  @Override
  public void draw(GameRenderer game_renderer) {
    // center of the first block, blocks are laid out left to right
    float pos_x = m_pos.x - getCollHalfWidth() + ms_size_x * 0.5f;
    // With a half length of 705.6, the first block center is m_pos.x - 604.8. The seventh block,
    // six steps of 201.6 later, sits at m_pos.x + 604.8, so the train is centered on m_pos.x.
    for (int i = 0; i < ms_num_train_block; ++i) {
      drawBitmapCR(game_renderer, m_bitmap, pos_x + i*ms_size_x, m_pos.y, 1*m_zoom_x, 1*m_zoom_y, 0);
    }
  }

  public void set_delta_speed(float delta_speed) {
    m_delta_speed = delta_speed;
  }

  @Override
  public OBJ_TYPE GetObjType() {
    return OBJ_TYPE.OBJ_TYPE_TRAIN;
  }

  @Override
  public boolean IsBrook() {
    return false;
  }

  @Override
  public boolean IsCollidee() {
    return true;
  }

  @Override
  public float getCollHalfHeight() {
    return ms_size_y * 0.5f;
  }

  @Override
  public float getCollHalfWidth() {
    return ms_train_length * 0.5f;
  }

  @Override
  public float getCollisionHeight() {
    return ms_size_y;
  }

  public float getCollisionWidth() {
    return ms_train_length;
  }
}
