/*
 * Holds two background tracks and keeps at most one of them requested at a time. play_1 and play_2
 * stop the other track before starting their own and remember which one was chosen. When music is
 * enabled again, that remembered id decides which track resumes. Lifecycle and cleanup calls are
 * passed on to both tracks.
 */
package bit.melon.road_frog.sound;

import android.content.Context;

public class BgmSounds {
  Bgm m_bgm_1;

  Bgm m_bgm_2;
  boolean m_enable_bgm = true;
  /**
   * Starts at 1, so enabling music before any play call starts the first track.
   */
  int m_playing_bgm_id = 1;

  BgmSounds(String path_1, String path_2, Context context) {
    m_bgm_1 = new Bgm(path_1, context);
    m_bgm_2 = new Bgm(path_2, context);
  }

  public void set_enable_bgm(boolean enable_bgm) {
    m_enable_bgm = enable_bgm;

    // Passed down first so the play call that follows is not rejected by each track's own enable
    // check.
    m_bgm_1.set_enable_bgm(enable_bgm);
    m_bgm_2.set_enable_bgm(enable_bgm);

    if (m_enable_bgm) {
      switch (m_playing_bgm_id) {
        case 1:
          play_1();
          break;
        case 2:
          play_2();
          break;
      }
    } else {
      m_bgm_1.stop();
      m_bgm_2.stop();
    }
  }

  public boolean get_enable_bgm() {
    return m_enable_bgm;
  }

  public void Cleanup() {
    m_bgm_1.Cleanup();
    m_bgm_2.Cleanup();
  }

  public void autoPause() {
    m_bgm_1.autoPause();
    m_bgm_2.autoPause();
  }

  public void autoResume() {
    m_bgm_1.autoResume();
    m_bgm_2.autoResume();
  }

  public void play_1() {
    m_bgm_2.stop();
    m_bgm_1.play();
    m_playing_bgm_id = 1;
  }

  public void play_2() {
    m_bgm_1.stop();
    m_bgm_2.play();
    m_playing_bgm_id = 2;
  }

  public void stop() {
    m_bgm_1.stop();
    m_bgm_2.stop();
  }

  public void reset_sound() {
    m_bgm_1.reset_sound();
    m_bgm_2.reset_sound();
  }
}
