/*
 * Plays one looping sound that several sources can hold at once, using a reference count. The
 * first add_sound starts or resumes the loop, and the dec_sound that brings the count back to zero
 * pauses it. The SoundPool has a single stream. In m_sound_id and m_stream_id, -1 means not loaded
 * and not playing.
 */
package bit.melon.road_frog.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

public class LoopSound_1 {
  private static final int ms_max_stream = 1;

  int m_sound_id;
  boolean m_enable_sound = true;
  int m_stream_id;
  String m_path;
  Context m_context;
  SoundPool m_sound_pool;
  int m_sound_res_id = -1;
  int m_ref_count;

  public LoopSound_1(Context context, String path) {
    m_path = path;
    m_context = context;
    m_sound_id = -1;
    m_stream_id = -1;
    m_ref_count = 0;
    m_sound_pool = new SoundPool(ms_max_stream, AudioManager.STREAM_MUSIC, 0 /* srcQuality */);

    set_listener();
    load_sound();
  }

  private void load_sound() {
    try (AssetFileDescriptor afd = m_context.getAssets().openFd(m_path)) {
      m_sound_id = m_sound_pool.load(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(), 1);
    } catch (Exception e) {
    } finally {
    }
  }

  /**
   * Setting both ids to -1 makes the next play_sound load the sample again.
   */
  public void Cleanup() {
    m_sound_pool.unload(m_sound_id);
    m_sound_id = -1;
    m_stream_id = -1;
    m_ref_count = 0;
  }

  /**
   * With two adds and one dec the count is 1 and the loop keeps playing; only the second dec
   * pauses it.
   */
  public void add_sound() {
    if (m_ref_count == 0) {
      play_sound();
    }
    ++m_ref_count;
  }

  public void dec_sound() {
    --m_ref_count;
    if (m_ref_count == 0) {
      pause_sound();
    }
  }

  public void reset_sound() {
    // Forces the count to zero no matter how many holders remain.
    m_ref_count = 0;
    pause_sound();
  }

  public void set_enable_sound(boolean enable_sound) {
    m_enable_sound = enable_sound;
  }

  /**
   * There are three cases. With no sample loaded, it loads the sample and starts the loop. With a
   * sample loaded but no stream, it starts a new loop. With a paused stream, it resumes that
   * stream. m_enable_sound is checked only here, so turning sound off does not silence a loop that
   * is already playing.
   */
  private void play_sound() {
    if (m_enable_sound == false) {
      return;
    }

    if (m_sound_id == -1) {
      load_sound();
      // play loop sound
      m_stream_id = m_sound_pool.play(m_sound_id, 1f /* leftVol */, 1f /* rightVol */, 1 /* priority */, -1 /* loop */, 1f /* rate */);
    } else if (m_stream_id == -1) {
      m_stream_id = m_sound_pool.play(m_sound_id, 1f /* leftVol */, 1f /* rightVol */, 1 /* priority */, -1 /* loop */, 1f /* rate */);
    } else {
      m_sound_pool.resume(m_stream_id);
    }
  }

  private void stop_sound() {
    if (m_stream_id != -1) {
      m_sound_pool.stop(m_stream_id);
      m_stream_id = -1;
    }
  }

  /**
   * Keeps m_stream_id, so the next play_sound resumes instead of starting a second loop;
   * stop_sound, by contrast, clears it.
   */
  private void pause_sound() {
    if (m_stream_id != -1) {
      m_sound_pool.pause(m_stream_id);
    }
  }

  private void set_listener() {
    // A play right after a reload fails with stream 0, so the sound starts once it is loaded.
    m_sound_pool.setOnLoadCompleteListener((pool, sample_id, status) -> {
      if (status == 0 && m_stream_id == 0 && m_ref_count > 0) m_stream_id = pool.play(sample_id, 1f, 1f, 1, -1, 1f);
    });
  }

  public void autoPause() {

  }

  public void autoResume() {

  }
}
