/*
 * Holds the state of one play session on top of a persistent save slot: the current score, the
 * high score captured at game start, and the frog, road, log and wall types used to build a level.
 * Almost every getter and setter reads or writes a field of m_game_save_slot, so stats,
 * achievements, gold and online figures live only in the slot. A score is added to the slot's
 * table with register_current_score, which remembers its index so replace_current_score can
 * overwrite that entry later, until discard_last_score_register_index clears it. The frog type is
 * the table index of the selected character id.
 */
package bit.melon.road_frog.game_state;

import bit.melon.road_frog.object.Entity;

public class GameState {
    
	/**
	 * Persistent data that every delegating accessor below reads or writes; reset_to_default
	 * clears it, but on_start_game_reset leaves it alone.
	 */
	GameSaveSlot m_game_save_slot;
	/**
	 * Slot table index of the score added by register_current_score, or -1 when there is none; at
	 * -1, replace_current_score does nothing.
	 */
	int m_last_score_register_index;
	
	//	현재 플레이 게임의 스코어
	public int m_cur_score;
	
	//	시작시 스코어 테이블의 제일 큰 값으로 보관됨
	public int m_prev_high_score;
	
	public boolean m_new_player_unlocked;
	
	/**
	 * The frog type comes from the selected character id, while road, wall and log types are
	 * rolled again on each reset.
	 */
	int m_frog_type;
	int m_road_type;
	int m_log_type;
	int m_wall_type;
	
	PlayerListItemInfoes	m_player_item_info;	
	GameSaveStateItemInfoes	m_game_state_item_infoes;

	public GameState(){
		m_game_save_slot 	 = new GameSaveSlot();
		m_last_score_register_index = -1;
		m_new_player_unlocked = false;
		
		m_frog_type 	 = 0;
		m_road_type 	 = 0;
		m_log_type  	 = 0;
		m_wall_type 	 = 0;		
				
		// PlayerListItemInfoes sets its static instance in its constructor, so from here on
		// PlayerListItemInfoes.get() returns this table, which decide_frog_type reads.
		m_player_item_info = new PlayerListItemInfoes();	
		m_game_state_item_infoes = new GameSaveStateItemInfoes();
		
		// reset_to_default does not call decide_frog_type, so m_frog_type stays 0 until init_from
		// or set_selected_player_item_id runs.
		reset_to_default();
	}
	
	public void reset_to_default()
	{
		m_game_save_slot.reset_to_default();
		
		// Runs after the slot reset and leaves m_frog_type as it was.
		reset_except_game_save_slot();		
	}
	
	//	m_game_save_slot 멤버변수를 제외하고 초기화함
	private void reset_except_game_save_slot()
	{
		// Forgets the registered score so a later replace_current_score cannot overwrite an entry
		// from an earlier game.
		m_last_score_register_index = -1;
		m_cur_score 	   	 = 0;
		m_prev_high_score 	 = 0;
		m_new_player_unlocked = false;
		
		//	호출될 때마다 무작위로 다시 정해짐
		m_road_type  	 = Entity.ms_gameApp.get_rand0().nextInt( 3 );		
		m_wall_type 	 = Entity.ms_gameApp.get_rand0().nextInt( 6 );		
		
		randomize_log_type();
	}
	
	/**
	 * Public so callers can roll the log type again without changing road or wall; the result is 0
	 * to 5.
	 */
	public void randomize_log_type(){
		m_log_type  = Entity.ms_gameApp.get_rand0().nextInt( 6 );
	}
	
	public void on_start_game_reset(){
		reset_except_game_save_slot();
		
		// This must follow the reset, which sets m_prev_high_score to 0; it then holds the slot's
		// score at index 0 as it was at game start.
		m_prev_high_score = get_high_score();
	}
	
	public int get_frog_type(){ return m_frog_type; }
	public int get_road_type(){ return m_road_type;	}
	public int get_log_type (){ return m_log_type;  }
	public int get_wall_type(){ return m_wall_type; }
	
	public void set_gold( int gold )          { m_game_save_slot.m_gold = gold; 		 }
	public int  get_gold()         			  { return m_game_save_slot.m_gold;  		 }
	
	public void set_total_score( long score ) { m_game_save_slot.m_total_score = score;  }
	public long get_total_score()           { return m_game_save_slot.m_total_score;   }
	
	/**
	 * Only a larger value is stored: with 12 stored, passing 8 keeps 12 and passing 15 stores 15.
	 */
	public void set_max_combo( int combo ){	  if( combo > m_game_save_slot.m_max_combo )
											  m_game_save_slot.m_max_combo = combo;
											}
	public int  get_max_combo()               { return m_game_save_slot.m_max_combo;           }
	
	public void add_purchase_item_id( String item_id ){ m_game_save_slot.m_piui.add_item_id( item_id ); }
	
	public boolean is_purchased_item_id( String item_id ){ return m_game_save_slot.m_piui.is_exist_id( item_id ); }
	
	/**
	 * Copies the slot first, then works out the frog type again so it matches the loaded
	 * selection.
	 */
	public void init_from( GameSaveSlot gss ) {  m_game_save_slot.init_from( gss ); 
												 decide_frog_type();			}
	
	public String get_selected_player_item_id(){
		return m_game_save_slot.get_selected_char_item_id();
	}
	
	public void set_selected_player_item_id( String item_id ){
		m_game_save_slot.set_selected_char_item_id( item_id );
		
		// Keeps m_frog_type in step with the new selection.
		decide_frog_type();
	}
	
	//	선택된 아이템 id의 목록 인덱스를 m_frog_type으로 사용함 (찾지 못하면 0)
	void decide_frog_type(){
		m_frog_type = 0;
		
		String sel_id = m_game_save_slot.get_selected_char_item_id();	
		int size = PlayerListItemInfoes.get().get_num_player_item();
		
		for( int i = 0; i < size; ++i )
		{
			String	cmp_id = PlayerListItemInfoes.get().get_player_item_info( i ).get_item_id();
			
			// compareTo returns 0 only for equal strings, and the break keeps the first match.
			if ( sel_id.compareTo( cmp_id ) == 0 ) {   m_frog_type = i;
				   break; 								      		  } 
		}
	}
	
	public void add_new_score( int new_score, String player_name ){
		m_game_save_slot.add_new_score( new_score, player_name );	
	}
	
	public int get_cur_score(){
		return m_cur_score;
	}
	
	public void register_current_score(){
		 int score = get_cur_score();
		
		 // The slot's add_new_score returns the index, which is kept for replace_current_score.
		 m_last_score_register_index = m_game_save_slot.add_new_score( score, get_player_name() ); 
	}
	
	public void replace_current_score(){
		// Overwrites the entry from register_current_score with the current score and name; before
		// registering, or after a discard, nothing changes.
		if ( m_last_score_register_index != -1 ) {
			 int score = get_cur_score();
			
			 m_game_save_slot.replace_score( score,  get_player_name(), m_last_score_register_index );
	    }
	}
	
	public void discard_last_score_register_index() { m_last_score_register_index = -1; 			  }
	/**
	 * Returns the slot's score at index 0, the same value on_start_game_reset copies into
	 * m_prev_high_score.
	 */
	public int  get_high_score() 				     { return m_game_save_slot.get_score( 0 ); 		  }
	
	public String get_player_name()                  { return m_game_save_slot.get_player_name();      }
	public void   set_player_name( String pname )    {        m_game_save_slot.set_player_name( pname );}
	
	//
	//	업적 정보 저장하는 곳
	//
	public int  get_play_count()                     { return m_game_save_slot.m_play_count;           }
	public int  get_dead_by_slowcar_count()          { return m_game_save_slot.m_dead_by_slowcar_count;}
	public int  get_dead_by_fastcar_count()          { return m_game_save_slot.m_dead_by_fastcar_count;}
	public int  get_dead_by_train_count()            { return m_game_save_slot.m_dead_by_train_count;  }
	public int  get_dead_by_water_count()            { return m_game_save_slot.m_dead_by_water_count;  }
	public int  get_dead_by_wall_count()             { return m_game_save_slot.m_dead_by_wall_count;   }
	public int  get_back_jump_count()                { return m_game_save_slot.m_back_jump_count;      }
	public int  get_side_jump_count()                { return m_game_save_slot.m_side_jump_count;      }
	public int  get_total_jump_count()               { return m_game_save_slot.m_total_jump_count;     }
	/**
	 * The slot stores achievement flags as ints, so any nonzero value reads as true.
	 */
	public boolean get_5_game_play_achieve()         { return m_game_save_slot.m_5_game_play_achieve != 0;         }
	public boolean get_100_slowcar_dead_achieve()    { return m_game_save_slot.m_100_slowcar_dead_achieve != 0;    }
	public boolean get_100_fastcar_dead_achieve()    { return m_game_save_slot.m_100_fastcar_dead_achieve != 0;    }
	public boolean get_100_train_dead_achieve()      { return m_game_save_slot.m_100_train_dead_achieve != 0;      }
	public boolean get_20_water_dead_achieve()       { return m_game_save_slot.m_20_water_dead_achieve != 0;       }
	public boolean get_20_wall_dead_achieve()        { return m_game_save_slot.m_20_wall_dead_achieve != 0;        }
	public boolean get_10000_total_jump_achieve()    { return m_game_save_slot.m_10000_total_jump_achieve != 0;    }
	public boolean get_100000_total_jump_achieve()   { return m_game_save_slot.m_100000_total_jump_achieve != 0;   }
	public boolean get_10_high_point_achieve()       { return m_game_save_slot.m_10_high_point_achieve != 0;       }
	public boolean get_20_high_point_achieve()       { return m_game_save_slot.m_20_high_point_achieve != 0;       }
	public boolean get_50_high_point_achieve()       { return m_game_save_slot.m_50_high_point_achieve != 0;       }
	public boolean get_100_high_point_achieve()      { return m_game_save_slot.m_100_high_point_achieve != 0;      }
	public boolean get_1000_high_point_achieve()     { return m_game_save_slot.m_1000_high_point_achieve != 0;     }
	
	//
	//	온라인 스코어 정보 저장하는 곳
	//
	public int get_online_play_count()                 { return m_game_save_slot.m_online_play_count;  }
	public int get_online_win_count()                  { return m_game_save_slot.m_online_win_count;   }
	public int get_online_max_score()                  { return m_game_save_slot.m_online_max_score;   }
	public long get_online_total_score()               { return m_game_save_slot.m_online_total_score; }
	
	
	/**
	 * The count setters below simply overwrite the slot field; unlike set_max_combo, they do no
	 * comparison.
	 */
	public void set_play_count(int play_count)                                 { m_game_save_slot.m_play_count                  = play_count; }
	
	public void set_dead_by_slowcar_count(int dead_by_slowcar_count)           { m_game_save_slot.m_dead_by_slowcar_count       = dead_by_slowcar_count; }
	public void set_dead_by_fastcar_count(int dead_by_fastcar_count)           { m_game_save_slot.m_dead_by_fastcar_count       = dead_by_fastcar_count; }
	public void set_dead_by_train_count(int dead_by_train_count)               { m_game_save_slot.m_dead_by_train_count         = dead_by_train_count; }
	public void set_dead_by_water_count(int dead_by_water_count)               { m_game_save_slot.m_dead_by_water_count         = dead_by_water_count; }
	public void set_dead_by_wall_count(int dead_by_wall_count)                 { m_game_save_slot.m_dead_by_wall_count          = dead_by_wall_count; }
	                                                                                                 
	public void set_back_jump_count(int back_jump_count)                       { m_game_save_slot.m_back_jump_count             = back_jump_count; }
	public void set_side_jump_count(int side_jump_count)                       { m_game_save_slot.m_side_jump_count             = side_jump_count; }
	public void set_total_jump_count(int total_jump_count)                     { m_game_save_slot.m_total_jump_count            = total_jump_count; }
	                                                                                                 
	/**
	 * Achievement setters store true as 1 and false as 0, which the getters above read back with
	 * != 0.
	 */
	public void set_5_game_play_achieve(boolean v)                   { m_game_save_slot.m_5_game_play_achieve             = v ? 1 : 0; }
	public void set_100_slowcar_dead_achieve(boolean v)              { m_game_save_slot.m_100_slowcar_dead_achieve        = v ? 1 : 0; }
	public void set_100_fastcar_dead_achieve(boolean v)              { m_game_save_slot.m_100_fastcar_dead_achieve        = v ? 1 : 0; }
	public void set_100_train_dead_achieve(boolean v)                { m_game_save_slot.m_100_train_dead_achieve          = v ? 1 : 0; }
	public void set_20_water_dead_achieve(boolean v)                 { m_game_save_slot.m_20_water_dead_achieve           = v ? 1 : 0; }
	public void set_20_wall_dead_achieve(boolean v)                  { m_game_save_slot.m_20_wall_dead_achieve            = v ? 1 : 0; }
	public void set_10000_total_jump_achieve(boolean v)              { m_game_save_slot.m_10000_total_jump_achieve        = v ? 1 : 0; }
	public void set_100000_total_jump_achieve(boolean v)             { m_game_save_slot.m_100000_total_jump_achieve       = v ? 1 : 0; }
	public void set_10_high_point_achieve(boolean v)                 { m_game_save_slot.m_10_high_point_achieve           = v ? 1 : 0; }
	public void set_20_high_point_achieve(boolean v)                 { m_game_save_slot.m_20_high_point_achieve           = v ? 1 : 0; }
	public void set_50_high_point_achieve(boolean v)                 { m_game_save_slot.m_50_high_point_achieve           = v ? 1 : 0; }
	public void set_100_high_point_achieve(boolean v)                { m_game_save_slot.m_100_high_point_achieve          = v ? 1 : 0; }
	public void set_1000_high_point_achieve(boolean v)               { m_game_save_slot.m_1000_high_point_achieve         = v ? 1 : 0; }
	
	public void set_online_play_count(int play_count)                      { m_game_save_slot.m_online_play_count           = play_count; }
	public void set_online_win_count(int win_count)                        { m_game_save_slot.m_online_win_count            = win_count; }
	public void set_online_max_score(int score)                            { m_game_save_slot.m_online_max_score            = score; }
	public void set_online_total_score(long score)                         { m_game_save_slot.m_online_total_score          = score; }
}
