/*
 * Builds a fixed list of fourteen labelled statistics and fills their counts from the
 * application's current save slot when refresh is called. The most recently constructed instance
 * is kept in a static field and returned by get, so get returns null until one is created. Counts
 * stay 0 until refresh runs, and get_item and get_num_item expose the list by index.
 */
package bit.melon.road_frog.game_state;

import bit.melon.road_frog.object.Entity;

public class GameSaveStateItemInfoes {
	static GameSaveStateItemInfoes ms_instance;
	public GameSaveStateItemInfoes () {
		ms_instance = this;
	}
	
	static public GameSaveStateItemInfoes get () {
		return ms_instance;
	}
	
	/**
	 * Order is fixed because refresh writes to these positions by index, so adding or moving an
	 * entry needs the matching change there.
	 */
	GameSaveStateItem[] m_item_infoes = {
			new GameSaveStateItem( "Best score", 0 ),
			new GameSaveStateItem( "Total score", 0 ),
			new GameSaveStateItem( "Max combo", 0 ),
			new GameSaveStateItem( "Play count", 0 ),
			new GameSaveStateItem( "Dead by slow car", 0 ),
			new GameSaveStateItem( "Dead by fast car", 0 ),
			new GameSaveStateItem( "Dead by train", 0 ),
			new GameSaveStateItem( "Dead by water", 0 ),
			new GameSaveStateItem( "Dead by wall", 0 ),
			new GameSaveStateItem( "Total jump", 0 ),
			
			// online stat
			new GameSaveStateItem( "Online play count", 0 ),
			new GameSaveStateItem ( "Online win", 0 ),
			new GameSaveStateItem ( "Online high score", 0 ),
			new GameSaveStateItem ( "Online total score", 0 )
		};
	
	public int get_num_item () {
		return m_item_infoes.length;
	}
	
	/**
	 * No bounds check, so valid indices are 0 to 13.
	 */
	public GameSaveStateItem get_item ( int index ) {
		return m_item_infoes[index];
	}
	
	/**
	 * Reads through Entity.ms_gameApp, which must already hold a save slot; int fields widen to
	 * long.
	 */
	public void refresh () {
		// Best score is entry 0 of the high-score table, which add_new_score keeps highest first.
		m_item_infoes[0].m_count = Entity.ms_gameApp.get_game_save_slot().get_score( 0 );
		m_item_infoes[1].m_count = Entity.ms_gameApp.get_game_save_slot().m_total_score;
		m_item_infoes[2].m_count = Entity.ms_gameApp.get_game_save_slot().m_max_combo;
		m_item_infoes[3].m_count = Entity.ms_gameApp.get_game_save_slot().m_play_count;
		m_item_infoes[4].m_count = Entity.ms_gameApp.get_game_save_slot().m_dead_by_slowcar_count;
		m_item_infoes[5].m_count = Entity.ms_gameApp.get_game_save_slot().m_dead_by_fastcar_count;
		m_item_infoes[6].m_count = Entity.ms_gameApp.get_game_save_slot().m_dead_by_train_count;
		m_item_infoes[7].m_count = Entity.ms_gameApp.get_game_save_slot().m_dead_by_water_count;
		m_item_infoes[8].m_count = Entity.ms_gameApp.get_game_save_slot().m_dead_by_wall_count;
		m_item_infoes[9].m_count = Entity.ms_gameApp.get_game_save_slot().m_total_jump_count;
		
		m_item_infoes[10].m_count = Entity.ms_gameApp.get_game_save_slot().m_online_play_count;
		m_item_infoes[11].m_count = Entity.ms_gameApp.get_game_save_slot().m_online_win_count;
		m_item_infoes[12].m_count = Entity.ms_gameApp.get_game_save_slot().m_online_max_score;
		// The online total is already a long, so it is copied without widening.
		m_item_infoes[13].m_count = Entity.ms_gameApp.get_game_save_slot().m_online_total_score;

	}
	
}
