/*
 * Plays one looping background track from an asset through a MediaPlayer that is prepared
 * asynchronously. m_playing records whether the track should be sounding, m_prepared whether the
 * player can start, and m_enable_bgm whether music is allowed. play, stop and the prepared
 * listener all consult these flags, so a play request made before preparation finishes still takes
 * effect. autoPause and autoResume pause and restart the player around lifecycle events without
 * changing m_playing.
 */
package bit.melon.road_frog.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

public class Bgm {
  MediaPlayer m_bgm_player;
  boolean m_playing = false;
  boolean m_prepared = false;
  boolean m_enable_bgm = true;

  String m_path;
  Context m_context;

  public Bgm(String path, Context context) {
    m_path = path;
    m_context = context;
    load();
  }

  public void Cleanup() {
    if (m_bgm_player != null) m_bgm_player.release();
  }

  void load() {
    m_bgm_player = create_media_player(m_path);
    try {
      m_bgm_player.setLooping(true);
      // A play that comes while the track is still preparing starts it once it is prepared.
      m_bgm_player.setOnPreparedListener(player -> {
        m_prepared = true;
        if (m_playing && m_enable_bgm) player.start();
      });
      if (m_bgm_player != null) m_bgm_player.prepareAsync();
    } catch (Exception e) {
    } finally {
    }
  }

  /**
   * Returns null when the asset cannot be opened or set as the data source. try-with-resources
   * closes the descriptor after setDataSource.
   */
  private MediaPlayer create_media_player(String path) {
    MediaPlayer player = new MediaPlayer();
    try (AssetFileDescriptor afd = m_context.getAssets().openFd(path)) {
      player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    } catch (Exception e) {
      player = null;
      Log.d("abcd", "sound load exception : " + path + " : " + e.getMessage());
    }
    return player;
  }

  private void play_sound() {
    // Returns early when the track is already playing or music is disabled, so repeated calls do
    // not restart the track.
    if (m_playing || m_enable_bgm == false) {
      return;
    }

    try {
      if (m_prepared) m_bgm_player.start();
    } catch (IllegalStateException e) {
    } finally {
    }
    // Set even before the track is prepared; the prepared listener then starts it.
    m_playing = true;
  }

  private void stop_sound() {
    // Pauses rather than stops, so a later start continues from the current position without
    // another prepare.
    if (m_playing == true) {
      try {
        m_bgm_player.pause();
      } catch (IllegalStateException e) {
      } finally {
      }
      m_playing = false;
    }
  }

  public void reset_sound() {
    stop_sound();
  }

  public void play() {
    if (m_enable_bgm) {
      play_sound();
    }
  }

  public void stop() {
    stop_sound();
  }

  public void autoPause() {
    try {
      // Leaves m_playing set, which is how autoResume knows the track was sounding before the
      // pause.
      if (m_playing) {
        m_bgm_player.pause();
      }
    } catch (IllegalStateException e) {
    } finally {
    }
  }

  public void autoResume() {
    try {
      if (m_playing && m_enable_bgm) {
        m_bgm_player.start();
      }
    } catch (IllegalStateException e) {
    } finally {
    }
  }

  /**
   * Only stores the flag; it neither starts nor stops the player, which is left to the caller.
   */
  public void set_enable_bgm(boolean enable_bgm) {
    m_enable_bgm = enable_bgm;
  }
}
