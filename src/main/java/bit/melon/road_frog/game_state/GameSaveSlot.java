/*
 * Holds one player's persistent progress: gold, lifetime score, death and jump counters,
 * achievement values, online stats, item unlock data, selected items, player name and a 15-entry
 * high-score table kept highest first. save writes every field in a fixed order after revision 15.
 * load reads the same order but reads each group only if the stored revision contains it, so
 * groups an older stream lacks keep their current values. reset_to_default and init_from set or
 * copy the full set of fields, and add_new_score inserts into the score table by shifting lower
 * entries down.
 */
package bit.melon.road_frog.game_state;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameSaveSlot {

    /**
     * Written by save; load compares the stored value against thresholds from 3 to 15 to decide
     * which groups the stream holds.
     */
    public final static int ms_revision = 15;

    /**
     * Size of the score table; load also accepts older streams that held 10 or 20 entries.
     */
    public static final int NUM_SCORES=15;

    public int	m_gold;
    /**
     * Package-private and read directly by GameSaveStateItemInfoes.refresh.
     */
    long m_total_score;
    public int m_max_combo;
    public int m_play_count;

    public int m_dead_by_slowcar_count;
    public int m_dead_by_fastcar_count;
    public int m_dead_by_train_count;
    public int m_dead_by_water_count;
    public int m_dead_by_wall_count;
    public int m_back_jump_count;
    public int m_side_jump_count;
    public int m_total_jump_count;

    public int m_5_game_play_achieve;
    public int m_100_slowcar_dead_achieve;
    public int m_100_fastcar_dead_achieve;
    public int m_100_train_dead_achieve;
    public int m_20_water_dead_achieve;
    public int m_20_wall_dead_achieve;
    public int m_10000_total_jump_achieve;
    public int m_100000_total_jump_achieve;
    public int m_10_high_point_achieve;
    public int m_20_high_point_achieve;
    public int m_50_high_point_achieve;
    public int m_100_high_point_achieve;
    public int m_1000_high_point_achieve;

    public int m_online_play_count; // 온라인 플레이 횟수
    public int m_online_win_count;  // 온라인에서 이긴 횟수
    public int m_online_max_score;  // 각 플레이 별 최고 스코어
    public long m_online_total_score;  // 총 스코어 (평균을 구할 수 있다)

    public PlayerListItemUnlockInfo m_piui;   // Player List Item Unlock Info, 플레이어 아이템 정보들을 모은 것이다.

    String m_selected_char_item_id; // 현재 선택한 캐릭터 아이템
    String m_selected_acc_item_id;  // 현재 선택한 악세사리 아이템
    String m_player_name; // 플레이어 이름.

    /**
     * m_piui must exist before reset_to_default calls its reset; m_scores and m_score_names are
     * already allocated because field initializers run before the constructor body.
     */
    public GameSaveSlot () {
        m_piui = new PlayerListItemUnlockInfo();
        reset_to_default();
    }

    public void reset_to_default () {
        m_gold = 0;
        m_total_score = 0;
        m_max_combo = 0;
        m_play_count = 0;
        m_dead_by_slowcar_count = 0;
        m_dead_by_fastcar_count = 0;
        m_dead_by_train_count = 0;
        m_dead_by_water_count = 0;
        m_dead_by_wall_count = 0;
        m_back_jump_count = 0;
        m_side_jump_count = 0;
        m_total_jump_count = 0;
        m_5_game_play_achieve = 0;
        m_100_slowcar_dead_achieve = 0;
        m_100_fastcar_dead_achieve = 0;
        m_100_train_dead_achieve = 0;
        m_20_water_dead_achieve = 0;
        m_20_wall_dead_achieve = 0;
        m_10000_total_jump_achieve = 0;
        m_100000_total_jump_achieve = 0;
        m_10_high_point_achieve = 0;
        m_20_high_point_achieve = 0;
        m_50_high_point_achieve = 0;
        m_100_high_point_achieve = 0;
        m_1000_high_point_achieve = 0;

        m_online_play_count = 0;
        m_online_win_count = 0;
        m_online_max_score = 0;
        m_online_total_score = 0;


        m_piui.reset_to_default();
        m_selected_char_item_id = "p_1";    // p_1 부터 시작한다.
        m_selected_acc_item_id = "";        // 아무 악세사리도 선택되지 않는다.
        m_player_name = "player";
        // Every slot becomes score 0 named "player", so on a fresh slot add_new_score places any
        // non-negative score at index 0.
        for ( int i = 0; i < NUM_SCORES; ++i ) {
            m_scores[i] = 0;
            m_score_names[i] = "player";
        }
    }

    public void set_gold ( int value ) {
        m_gold = value;
    }

    public int get_gold () {
        return m_gold;
    }

    public void set_total_score ( long value ) {
        m_total_score = value;
    }

    public long get_total_score () {
        return m_total_score;
    }

    /**
     * Parallel arrays: m_score_names[i] belongs to m_scores[i], and add_new_score keeps the scores
     * non-increasing from index 0.
     */
    public int[] m_scores = new int[NUM_SCORES];
    public String[] m_score_names = new String[NUM_SCORES];

    /**
     * Copies field by field: String references are shared, the score arrays get element copies,
     * and m_piui is updated in place through its own init_from rather than replaced.
     */
    public void init_from ( GameSaveSlot rhs ) {

        m_gold = rhs.m_gold;
        m_total_score = rhs.m_total_score;
        m_max_combo = rhs.m_max_combo;
        m_play_count = rhs.m_play_count;
        m_dead_by_slowcar_count = rhs.m_dead_by_slowcar_count;
        m_dead_by_fastcar_count = rhs.m_dead_by_fastcar_count;
        m_dead_by_train_count = rhs.m_dead_by_train_count;
        m_dead_by_water_count = rhs.m_dead_by_water_count;
        m_dead_by_wall_count = rhs.m_dead_by_wall_count;
        m_back_jump_count = rhs.m_back_jump_count;
        m_side_jump_count = rhs.m_side_jump_count;
        m_total_jump_count = rhs.m_total_jump_count;
        m_5_game_play_achieve = rhs.m_5_game_play_achieve;
        m_100_slowcar_dead_achieve = rhs.m_100_slowcar_dead_achieve;
        m_100_fastcar_dead_achieve = rhs.m_100_fastcar_dead_achieve;
        m_100_train_dead_achieve = rhs.m_100_train_dead_achieve;
        m_20_water_dead_achieve = rhs.m_20_water_dead_achieve;
        m_20_wall_dead_achieve = rhs.m_20_wall_dead_achieve;
        m_10000_total_jump_achieve = rhs.m_10000_total_jump_achieve;
        m_100000_total_jump_achieve = rhs.m_100000_total_jump_achieve;
        m_10_high_point_achieve = rhs.m_10_high_point_achieve;
        m_20_high_point_achieve = rhs.m_20_high_point_achieve;
        m_50_high_point_achieve = rhs.m_50_high_point_achieve;
        m_100_high_point_achieve = rhs.m_100_high_point_achieve;
        m_1000_high_point_achieve = rhs.m_1000_high_point_achieve;
        m_online_play_count = rhs.m_online_play_count;
        m_online_win_count = rhs.m_online_win_count;
        m_online_max_score = rhs.m_online_max_score;
        m_online_total_score = rhs.m_online_total_score;
        m_piui.init_from( rhs.m_piui );

        m_selected_char_item_id = rhs.m_selected_char_item_id;
        m_selected_acc_item_id = rhs.m_selected_acc_item_id;
        m_player_name = rhs.m_player_name;

        for ( int i = 0; i < NUM_SCORES; ++i ) {
            m_scores[i] = rhs.m_scores[i];
            m_score_names[i] = rhs.m_score_names[i];
        }
    }

    /**
     * Delegates to the save slot held by the given GameState.
     */
    public void init_from ( GameState rhs ) {
        init_from( rhs.m_game_save_slot );
    }

	public String get_selected_char_item_id () {
		return m_selected_char_item_id;
	}

	public void set_selected_char_item_id ( String selected_item_id ) {
        m_selected_char_item_id = selected_item_id;
	}

    public String get_selected_acc_item_id () {
        return m_selected_acc_item_id;
    }

    public void set_selected_acc_item_id ( String selected_acc_item_id ) {
        m_selected_acc_item_id = selected_acc_item_id;
    }

    public String get_player_name () {
        return m_player_name;
    }

    public void set_player_name ( String name ) {
        m_player_name = name;
    }

	public int get_num_scores () {
		return NUM_SCORES;
	}
	
    /**
     * No bounds check, so index must be 0 to NUM_SCORES-1 or the array access throws.
     */
    public int get_score ( int index ) {
        return m_scores[index];
    }

    public String get_score_name ( int index ) {
        return m_score_names[index];
    }

    /**
     * Overwrites one entry without reordering, so the caller keeps the descending order itself; an
     * index of NUM_SCORES or more is ignored.
     */
    public void replace_score ( int score, String player_name, int index ) {
        if ( index < NUM_SCORES ) {
            m_scores[index] = score;
            m_score_names[index] = player_name;
        }
    }

    /**
     * Returns the rank given to the score, or -1 when it is below all 15 stored scores, in which
     * case nothing changes.
     */
    public int add_new_score ( int score, String player_name ) {

        int index_to_add = -1;
        // The first slot whose score is not greater than the new one is chosen, so a tie is placed
        // ahead of the earlier equal score.
        for ( int i = 0; i < NUM_SCORES; ++i ) {
            if ( score < m_scores[i] )
                continue;
            index_to_add = i;
            break;
        }

        // 등재
        if ( -1 != index_to_add ) {
            // Walks from the bottom up so each entry is copied down before the one above
            // overwrites it; the entry at NUM_SCORES-1 is never copied and drops off. Example with
            // 100, 80, 50, 0...: adding 70 gives index 2, i from 13 to 3 shifts down, and at i=2
            // the 50 moves to 3 and 70 lands at 2, giving 100, 80, 70, 50, 0...
            for ( int i = NUM_SCORES-1; i >= 0; --i ) {
                if ( index_to_add < i ) {
                    if ( i < NUM_SCORES-1 ) {
                        m_scores[i+1] = m_scores[i]; // 순위 밀기
                        m_score_names[i+1] = m_score_names[i]; // 이름도 밀어주고.
                    }
                } else if ( index_to_add == i ) {
                    // When the new score lands in the last slot nothing is shifted, and the old
                    // last entry is simply replaced.
                    if ( i < NUM_SCORES-1 ) {
                        m_scores[i+1] = m_scores[i];
                        m_score_names[i+1] = m_score_names[i];
                    }
                    m_scores[i] = score;
                    m_score_names[i] = player_name; // 이름도 지정해주고.
                }
            }
        }

        return index_to_add;
    }

	/**
	 * Format is an int length followed by one writeChar per UTF-16 unit. For example, "p_1" takes
	 * 4 + 3*2 = 10 bytes. A null string throws NullPointerException, which this method does not
	 * catch. An IOException is logged.
	 */
	void save_string ( DataOutputStream dos, String var ) {

        try {
            int strlen = var.length();
            dos.writeInt( strlen );
            for ( int i = 0; i < strlen; ++i ) {
                dos.writeChar( var.charAt( i ) );
            }
        } catch ( IOException e ) {
            Log.d( "abcd", "GameSaveSlot save_string exception : " + e.getMessage() );
        }
    }
	
	/**
	 * Reads the length-prefixed char format that save_string writes; on IOException it returns an
	 * empty string, and the stream is left partly consumed.
	 */
	String load_string ( DataInputStream dis ) {

        try {
            int strlen = dis.readInt();
            char[] carr = new char[strlen];
            for ( int i = 0; i < strlen; ++i ) {
                carr[i] = dis.readChar();
            }
            return new String( carr );
        } catch ( IOException e ) {
        }

        // 실패다.
        return "";
    }

    /**
     * Field order here defines the stream format, and load reads it back in the same order; a new
     * field is appended, ms_revision is raised, and load reads it only from that revision on.
     */
    public void save ( DataOutputStream dos ) {

        try {
            dos.writeInt( ms_revision );    // revision

            dos.writeInt( m_gold );
            dos.writeLong( m_total_score );
            dos.writeInt( m_max_combo );
            dos.writeInt( m_play_count );
            dos.writeInt( m_dead_by_slowcar_count );
            dos.writeInt( m_dead_by_fastcar_count );
            dos.writeInt( m_dead_by_train_count );
            dos.writeInt( m_dead_by_water_count );
            dos.writeInt( m_dead_by_wall_count );
            dos.writeInt( m_back_jump_count );
            dos.writeInt( m_side_jump_count );
            dos.writeInt( m_total_jump_count );
            dos.writeInt( m_5_game_play_achieve );
            dos.writeInt( m_100_slowcar_dead_achieve );
            dos.writeInt( m_100_fastcar_dead_achieve );
            dos.writeInt( m_100_train_dead_achieve );
            dos.writeInt( m_20_water_dead_achieve );
            dos.writeInt( m_20_wall_dead_achieve );
            dos.writeInt( m_10000_total_jump_achieve );
            dos.writeInt( m_100000_total_jump_achieve );
            dos.writeInt( m_10_high_point_achieve );
            dos.writeInt( m_20_high_point_achieve );
            dos.writeInt( m_50_high_point_achieve );
            dos.writeInt( m_100_high_point_achieve );
            dos.writeInt( m_1000_high_point_achieve );

            dos.writeInt( m_online_play_count );
            dos.writeInt( m_online_win_count );
            dos.writeInt( m_online_max_score );
            dos.writeLong( m_online_total_score );

            m_piui.save( dos ); // plist upgrade info

            save_string( dos, m_selected_char_item_id );
            save_string( dos, m_selected_acc_item_id );
            save_string( dos, m_player_name ); // 플레이어 이름


            // Each score is followed by its name, interleaved, which is the layout load expects
            // for revision 8 and later.
            for ( int i = 0; i < NUM_SCORES; ++i ) {
                dos.writeInt( m_scores[i] );
                save_string( dos, m_score_names[i] );
			}

        } catch ( IOException e ) {

            // Only logged, so the caller sees no failure and the stream may stop mid-record.
            Log.d( "abcd", "GameSaveSlot save exception : " + e.getMessage() );
        }
    }

    /**
     * A group missing from an old stream keeps whatever value the object held before the call, so
     * a freshly constructed or reset object yields defaults for it.
     */
    public void load ( DataInputStream dis ) {

        try {

            int revision = dis.readInt();    // revision

            m_gold = dis.readInt();
			
			// Thresholds do not rise in read order (11, 15, 13, 14, 12, 3, 10, 6, 4), because each
			// check only says whether a stream of that revision holds the group at this position.
			if ( revision >= 11 ) {
				m_total_score = dis.readLong();
			}
			
			if ( revision >= 15 ) {
				m_max_combo = dis.readInt();
			}
			
			// From revision 13 the nine counters and thirteen achievement values come as one
			// block.
			if ( revision >= 13  ) {
				m_play_count = dis.readInt();
				m_dead_by_slowcar_count = dis.readInt();
				m_dead_by_fastcar_count = dis.readInt();
				m_dead_by_train_count = dis.readInt();
				m_dead_by_water_count = dis.readInt();
				m_dead_by_wall_count = dis.readInt();
				m_back_jump_count = dis.readInt();
				m_side_jump_count = dis.readInt();
				m_total_jump_count = dis.readInt();

				m_5_game_play_achieve = dis.readInt();
				m_100_slowcar_dead_achieve = dis.readInt();
				m_100_fastcar_dead_achieve = dis.readInt();
				m_100_train_dead_achieve = dis.readInt();
				m_20_water_dead_achieve = dis.readInt();
				m_20_wall_dead_achieve = dis.readInt();
				m_10000_total_jump_achieve = dis.readInt();
				m_100000_total_jump_achieve = dis.readInt();
				m_10_high_point_achieve = dis.readInt();
				m_20_high_point_achieve = dis.readInt();
				m_50_high_point_achieve = dis.readInt();
				m_100_high_point_achieve = dis.readInt();
				m_1000_high_point_achieve = dis.readInt();
			}

            if ( revision >= 14 ) {
                m_online_play_count = dis.readInt();
                m_online_win_count = dis.readInt();
                m_online_max_score = dis.readInt();
                m_online_total_score = dis.readLong();
            }

            if ( revision >= 12 )
                m_piui.load( dis ); // Player Item Unlock Info 읽어오기

            if ( revision >= 3 )
			    m_selected_char_item_id = load_string( dis );

            if ( revision >= 10 ) {
                m_selected_acc_item_id = load_string( dis );
            }

            if ( revision >= 6 ) {
                m_player_name = load_string( dis ); // 플레이어 이름 획득
            }

            // Score table by revision: 4 to 6 hold 10 entries, 7 holds 20, and 8 and later hold
            // NUM_SCORES; below 4 there is no table.
            if ( revision >= 4 ) {

                if ( revision >= 7 ) {

                    if ( revision >= 8 ) {

                        for ( int i = 0; i < NUM_SCORES; ++i ) {
                            m_scores[i] = dis.readInt();
                            m_score_names[i] = load_string( dis );
                        }

                    } else { // revision 7

                        // 20개가 저장되어 있으므로 모두 읽고, NUM_SCORES 까지만 보관한다.
                        for ( int i = 0; i < 20; ++i ) {
                            // All 20 entries are read even past NUM_SCORES so the stream stays
                            // aligned for later reads; entries 15 to 19 are discarded.
                            int score = dis.readInt();
                            String name = load_string( dis );
                            if ( i < NUM_SCORES ) {
                                m_scores[i] = score;
                                m_score_names[i] = name;
                            }
                        }

                    }

                } else { // revision 4 ~ 6

                    // Only indices 0 to 9 are filled, and 10 to 14 keep their prior values.
                    for ( int i = 0; i < 10; ++i ) {
                        m_scores[i] = dis.readInt();
                        m_score_names[i] = load_string( dis );
                    }

                }

            }

        } catch ( IOException e ) {

            // Fields read before the failure keep their new values, and later ones keep their old
            // values.
            Log.d( "abcd", "GameSaveSlot load exception : " + e.getMessage() );

        }

    }

}
