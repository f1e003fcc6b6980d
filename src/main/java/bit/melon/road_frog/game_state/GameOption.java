/*
 * Holds the player's option settings (a sound flag, a run counter and a do-not-show-again counter)
 * and writes them to or reads them from a binary stream that starts with a revision number. save
 * writes the revision, then the sound flag as 0 or 1, then the two counters. load reads that
 * layout and skips the extra background-music ints that older revisions stored. init_from and
 * is_same copy and compare exactly those three fields, and background music has only stub
 * accessors.
 */
package bit.melon.road_frog.game_state;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameOption {
    /**
     * Written first by save; load uses the value it reads back to decide how many legacy ints to
     * skip.
     */
    static final int ms_revision = 4;

    boolean m_enable_sound;

    public int m_run_count = 0;
    public int m_do_not_show_again = 0;

    public GameOption () {
        reset_to_default();
    }

    public void reset_to_default () {
        m_enable_sound = true;
        m_run_count = 0;
        m_do_not_show_again = 0;
    }

    public boolean get_enable_sound () {
        return m_enable_sound;
    }

    public void set_enable_sound ( boolean enable ) {
        m_enable_sound = enable;
    }

    /**
     * Always false, set_enable_bgm below ignores its argument, and no bgm value is saved.
     */
    public boolean get_enable_bgm () {
        return false;
    }

    public void set_enable_bgm ( boolean enable ) {
    }

    public void save ( DataOutputStream dos ) {

        try {
            dos.writeInt( ms_revision );    // revision

            {
                int enable = 0;
                if ( m_enable_sound )
                    enable = 1;
                dos.writeInt( enable );    // sound 켜져/꺼져
            }

            // bgm 은 지원 안한다.

            dos.writeInt( m_run_count );
            dos.writeInt( m_do_not_show_again );

        } catch ( IOException e ) {

            // An IOException is only logged, so the caller gets no error and the stream may be
            // partly written.
            Log.d( "abcd", "GameOption save exception : " + e.getMessage() );
        }
    }

    public void load ( DataInputStream dis ) {

        try {

            int revision = dis.readInt();    // revision

            int enable = dis.readInt();
            // Any stored value other than 1 turns sound off.
            if ( 1 == enable )
                m_enable_sound = true;
            else
                m_enable_sound = false;

            // Revision 3 stored one bgm int here and revision 2 stored two, so revision 2 enters
            // both branches; revision 4 skips none, and revisions below 2 also skip one.
            if ( revision <= 3 ) {
                dis.readInt();
                // 의미 없는 bgm 값을 읽어주자.
            }
            if ( revision == 2 ) {
                dis.readInt();
                // 의미 없는 bgm 값을 읽어주자.
            }

            m_run_count = dis.readInt();
            m_do_not_show_again = dis.readInt();

        } catch ( IOException e ) {

            // On failure, fields read before the error keep their new values and the rest keep
            // their previous ones.
            Log.d( "abcd", "GameOption load exception : " + e.getMessage() );
        }

    }

    public void init_from ( GameOption src ) {
        m_enable_sound = src.m_enable_sound;
        m_run_count = src.m_run_count;
        m_do_not_show_again = src.m_do_not_show_again;
    }

    /**
     * Compares only the three persisted settings; bgm has no field to compare.
     */
    public boolean is_same ( GameOption rhs ) {
        if ( m_enable_sound != rhs.m_enable_sound )
            return false;

        if ( m_run_count != rhs.m_run_count )
            return false;
        if ( m_do_not_show_again != rhs.m_do_not_show_again )
            return false;

        return true;
    }
}
