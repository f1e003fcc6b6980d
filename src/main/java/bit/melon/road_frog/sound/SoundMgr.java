/*
 * Plays short one-shot sound effects through a 12-stream SoundPool and caches each sound's sample
 * id so it is loaded only once. Sounds can be named by raw resource id or by asset path, and each
 * kind has its own cache. A ReentrantLock guards both caches and the pool calls made while reading
 * them. pre_load_sounds fills the resource cache ahead of time; play on an uncached sound only
 * loads it, so that call makes no sound and later calls do.
 */
package bit.melon.road_frog.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import bit.melon.road_frog.R;
import bit.melon.road_frog.object.Entity;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class SoundMgr extends Entity {
  private static final int ms_max_stream = 12;

  /**
   * Held around every cache lookup and insert, so a check and the load that follows it are not
   * interleaved with another thread.
   */
  ReentrantLock m_lock;
  private boolean m_enable_sound = true;

  SoundPool m_sound_pool;
  /**
   * Maps raw resource id to SoundPool sample id; get returning -1 means not cached.
   */
  SparseIntArray m_sound_ids;
  /**
   * Maps asset path to sample id; a missing key means not cached. A failed asset open never adds a
   * key, so that path is tried again on each play.
   */
  HashMap<String, Integer> m_asset_sound_ids;
  Context m_context;

  public SoundMgr(Context context) {
    m_lock = new ReentrantLock();
    m_sound_ids = new SparseIntArray();
    m_asset_sound_ids = new HashMap<String, Integer>();

    m_context = context;
    m_sound_pool = new SoundPool(ms_max_stream, AudioManager.STREAM_MUSIC, 0 /* srcQuality */);

    set_load_listener();
  }

  public boolean get_enable_sound() {
    return m_enable_sound;
  }

  public void set_enable_sound(boolean enable) {
    m_enable_sound = enable;
  }

  /**
   * Loads the effects used during play ahead of time, so their first play call is heard instead of
   * only loading them.
   */
  public void pre_load_sounds() {
    cache(R.raw.ui_button);
    cache(R.raw.frog);
    cache(R.raw.water_splash);
    cache(R.raw.explosion);
    cache(R.raw.train_3);
    cache(R.raw.jump_a_25);
    cache(R.raw.wood_step_1);
    cache(R.raw.wood_step_1_2);
  }

  private int load_sound(int res_id) {
    int sound_id = m_sound_pool.load(m_context, res_id, 1);
    m_sound_ids.put(res_id, sound_id);
    return sound_id;
  }

  /**
   * Returns -1 and caches nothing when the asset cannot be opened.
   */
  private int load_sound(String asset_path) {
    int sound_id = -1;
    try (AssetFileDescriptor afd = m_context.getAssets().openFd(asset_path)) {
      sound_id = m_sound_pool.load(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(), 1);
      m_asset_sound_ids.put(asset_path, sound_id);
    } catch (Exception e) {
    } finally {
    }
    return sound_id;
  }

  private void cache(int res_id) {
    m_lock.lock();
    // get with a default of -1 tells an uncached resource from a cached one.
    final int sound_id = m_sound_ids.get(res_id, -1);
    if (sound_id == -1) {
      load_sound(res_id);
    }
    m_lock.unlock();
  }

  private void cache(String asset_path) {
    m_lock.lock();
    final Integer sound_id = m_asset_sound_ids.get(asset_path);
    if (sound_id == null) {
      load_sound(asset_path);
    }
    m_lock.unlock();
  }

  /**
   * A loop count of 0 plays the sample once. When sound is disabled, the call returns before
   * taking the lock and nothing is loaded.
   */
  public void play(int res_id) {
    if (m_enable_sound == false) {
      return;
    }

    m_lock.lock();
    int sound_id = m_sound_ids.get(res_id, -1);
    if (sound_id == -1) {
      load_sound(res_id);
    } else {
      m_sound_pool.play(sound_id, 1f /* leftVol */, 1f /* rightVol */, 1 /* priority */, 0 /* loop */, 1f /* rate */);
    }
    m_lock.unlock();
  }

  public void play(String asset_path) {
    if (m_enable_sound == false) {
      return;
    }

    m_lock.lock();
    final Integer sound_id = m_asset_sound_ids.get(asset_path);
    if (sound_id == null) {
      load_sound(asset_path);
    } else {
      m_sound_pool.play(sound_id, 1f /* leftVol */, 1f /* rightVol */, 1 /* priority */, 0 /* loop */, 1f /* rate */);
    }
    m_lock.unlock();
  }

  /**
   * Unloads every cached sample from both maps and empties them, so any later play or cache call
   * loads again.
   */
  private void Cleanup() {
    m_lock.lock();
    int size = m_sound_ids.size();
    for (int i = 0; i < size; ++i) {
      int sound_id = m_sound_ids.valueAt(i);
      m_sound_pool.unload(sound_id);
    }
    m_sound_ids.clear();

    for (int sound_id : m_asset_sound_ids.values()) {
      m_sound_pool.unload(sound_id);
    }
    m_asset_sound_ids.clear();

    m_lock.unlock();
  }

  public void on_pause() {
    pause_playing_sound();
  }

  public void on_resume() {
    resume_paused_sound();
  }

  public void on_resume_bgm() {
    resume_paused_bgm();
  }

  private void pause_playing_sound() {
    m_lock.lock();
    m_lock.unlock();
  }

  private void resume_paused_sound() {
    m_lock.lock();
    m_lock.unlock();
  }

  private void resume_paused_bgm() {
    m_lock.lock();
    m_lock.unlock();
  }

  private void set_load_listener() {
  }

  public boolean GetEnableBgm() {
    return false;
  }

  public void SetEnableBgm(boolean enable_bgm) {

  }
}
