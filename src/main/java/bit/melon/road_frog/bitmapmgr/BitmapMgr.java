/*
 * Declares the texture file paths and sprite clip keys for the game, and tells the inherited
 * manager which textures to load and how. CacheBitmaps hands path constants to cache_bitmap,
 * passing the point filter for the three floor textures and no filter argument for the rest.
 * get_path_image_name_list pairs those same three floor paths with their bare file names, while
 * get_id_image_name_map supplies an empty map. The nested Clip class holds string keys for regions
 * inside the loaded images, each equal to its own field name.
 */
package bit.melon.road_frog.bitmapmgr;

import android.util.SparseArray;

import app.melon.gl2drenderer.GL2DRenderer;

import java.util.LinkedList;

/**
 * Supplies the concrete asset lists to BitmapMgrCore through three overrides and keeps no state of
 * its own beyond static constants, so any instance gives the same answers.
 */
public class BitmapMgr extends BitmapMgrCore
{
	// the images
	public static final String game_images_1		=	"tex/game_images_1.png";
	public static final String mer_player_1			=	"tex/mer_player_1.png";
	public static final String b_numbers            =   "tex/b_numbers.png";
	public static final String numbers              =   "tex/numbers.png";
	/**
	 * The three floor_vert textures are the only ones listed in get_path_image_name_list and the
	 * only ones cached with an explicit filter.
	 */
	public static final String floor_vert_10        =   "tex/floor_vert_10.png";
	public static final String floor_vert_11        =   "tex/floor_vert_11.png";
	public static final String floor_vert_12        =   "tex/floor_vert_12.png";

	public static final String logo_images = "tex/logo_images.png";
	public static final String main_page_ui = "tex/main_page_ui.png";
	public static final String ui_images = "tex/ui_images.png";

	/**
	 * Builds a new empty SparseArray on every call, so this subclass supplies no integer-id to
	 * image-name entries; SparseArray.get on an empty array returns null for any key.
	 */
	@Override
	protected 
	SparseArray<String> get_id_image_name_map(){
		return new SparseArray<>();
	}

	/**
	 * Builds a fresh list on every call, pairing each floor texture's full path with its bare file
	 * name. For example, tex/floor_vert_10.png is paired with floor_vert_10.png. In all three
	 * pairs the second value is the final segment of the first.
	 */
	@Override
	protected
	LinkedList<StringPair> get_path_image_name_list(){
		LinkedList<StringPair> out = new LinkedList<>();

		// LinkedList keeps insertion order, so the pairs come back as 10, 11, 12.
		out.add(new StringPair(floor_vert_10, "floor_vert_10.png"));
		out.add(new StringPair(floor_vert_11, "floor_vert_11.png"));
		out.add(new StringPair(floor_vert_12, "floor_vert_12.png"));
		return out;
	}

    /**
     * Asks the inherited cache_bitmap to load seven textures in the order written. The
     * one-argument calls leave the filter choice to the base class, and only the floor textures
     * name one explicitly.
     */
    @Override
	void
	CacheBitmaps() 
	{

		cache_bitmap(b_numbers);
        cache_bitmap(numbers);
		cache_bitmap(mer_player_1);
		cache_bitmap(ui_images);

        // Point filtering samples the nearest texel instead of blending neighbours, so these floor
        // tiles keep hard pixel edges when scaled.
        cache_bitmap(floor_vert_10, GL2DRenderer.TEXTURE_FILTER.FILTER_POINT);
        cache_bitmap(floor_vert_11, GL2DRenderer.TEXTURE_FILTER.FILTER_POINT);
        cache_bitmap(floor_vert_12, GL2DRenderer.TEXTURE_FILTER.FILTER_POINT);
	}


	// clip ids
	public static class Clip {
		/**
		 * Keys for the digits 0 to 9 and the letters a to z, followed by punctuation and symbols
		 * named in words, such as w_colon and w_percent, plus w_unknown.
		 */
		public final static String w_0		=	"w_0";
		public final static String w_1		=	"w_1";
		public final static String w_2		=	"w_2";
		public final static String w_3		=	"w_3";
		public final static String w_4		=	"w_4";
		public final static String w_5		=	"w_5";
		public final static String w_6		=	"w_6";
		public final static String w_7		=	"w_7";
		public final static String w_8		=	"w_8";
		public final static String w_9		=	"w_9";
		public final static String w_a		=	"w_a";
		public final static String w_b		=	"w_b";
		public final static String w_c		=	"w_c";
		public final static String w_d		=	"w_d";
		public final static String w_e		=	"w_e";
		public final static String w_f		=	"w_f";
		public final static String w_g		=	"w_g";
		public final static String w_h		=	"w_h";
		public final static String w_i		=	"w_i";
		public final static String w_j		=	"w_j";
		public final static String w_k		=	"w_k";
		public final static String w_l		=	"w_l";
		public final static String w_m		=	"w_m";
		public final static String w_n		=	"w_n";
		public final static String w_o		=	"w_o";
		public final static String w_p		=	"w_p";
		public final static String w_q		=	"w_q";
		public final static String w_r		=	"w_r";
		public final static String w_s		=	"w_s";
		public final static String w_t		=	"w_t";
		public final static String w_u		=	"w_u";
		public final static String w_v		=	"w_v";
		public final static String w_w		=	"w_w";
		public final static String w_x		=	"w_x";
		public final static String w_y		=	"w_y";
		public final static String w_z		=	"w_z";
		public final static String w_bar			=	"w_bar";
		public final static String w_colon			=	"w_colon";
		public final static String w_close			=	"w_close";
		public final static String w_slash			=	"w_slash";
		public final static String w_percent		=	"w_percent";
		public final static String w_comma			=	"w_comma";
		public final static String w_period			=	"w_period";
		public final static String w_unknown		=	"w_unknown";
		public final static String w_exclamation	=	"w_exclamation";
		public final static String w_plus			=	"w_plus";
		public final static String w_question		=	"w_question";

        /**
         * Ten digit keys, b_0 to b_9, mirroring w_0 to w_9 under a b_ prefix.
         */
        public final static String b_0		=	"b_0";
        public final static String b_1		=	"b_1";
        public final static String b_2		=	"b_2";
        public final static String b_3		=	"b_3";
        public final static String b_4		=	"b_4";
        public final static String b_5		=	"b_5";
        public final static String b_6		=	"b_6";
        public final static String b_7		=	"b_7";
        public final static String b_8		=	"b_8";
        public final static String b_9		=	"b_9";

		public final static String achievement_icon		=	"achievement_icon";
		public final static String leader_board_icon	=	"leader_board_icon";
		public final static String brook3				=	"brook3";
		/**
		 * Twenty-six letter keys, wu_a to wu_z, a third letter set beside the w_ letters.
		 */
		public final static String wu_a					=	"wu_a";
		public final static String wu_b					=	"wu_b";
		public final static String wu_c					=	"wu_c";
		public final static String wu_d					=	"wu_d";
		public final static String wu_e					=	"wu_e";
		public final static String wu_f					=	"wu_f";
		public final static String wu_g					=	"wu_g";
		public final static String wu_h					=	"wu_h";
		public final static String wu_i					=	"wu_i";
		public final static String wu_j					=	"wu_j";
		public final static String wu_k					=	"wu_k";
		public final static String wu_l					=	"wu_l";
		public final static String wu_m					=	"wu_m";
		public final static String wu_n					=	"wu_n";
		public final static String wu_o					=	"wu_o";
		public final static String wu_p					=	"wu_p";
		public final static String wu_q					=	"wu_q";
		public final static String wu_r					=	"wu_r";
		public final static String wu_s					=	"wu_s";
		public final static String wu_t					=	"wu_t";
		public final static String wu_u					=	"wu_u";
		public final static String wu_v					=	"wu_v";
		public final static String wu_w					=	"wu_w";
		public final static String wu_x					=	"wu_x";
		public final static String wu_y					=	"wu_y";
		public final static String wu_z					=	"wu_z";

		/**
		 * The log numbering is not contiguous: slog runs 1 to 6, but log only has 5 to 7 and 10 to
		 * 12. Any code that builds these keys from a number must not expect log8 or log9 to exist
		 * here.
		 */
		public final static String slog1					=	"slog1";
		public final static String slog2					=	"slog2";
		public final static String slog3					=	"slog3";
		public final static String slog4					=	"slog4";
		public final static String slog5					=	"slog5";
		public final static String slog6					=	"slog6";
		public final static String log5						=	"log5";
		public final static String log6						=	"log6";
		public final static String log7						=	"log7";
		public final static String log10						=	"log10";
		public final static String log11						=	"log11";
		public final static String log12						=	"log12";

		public final static String car_to_left_1			=	"car_to_left_1";
		public final static String car_to_left_2			=	"car_to_left_2";
		public final static String fast_car_to_left_1		=	"fast_car_to_left_1";
		public final static String fast_car_to_left_2		=	"fast_car_to_left_2";
		/**
		 * Two keys for each of player_1 and player_2, ending in _1 and _2.
		 */
		public final static String player_1_1				=	"player_1_1";
		public final static String player_1_2				=	"player_1_2";
		public final static String player_2_1				=	"player_2_1";
		public final static String player_2_2				=	"player_2_2";

		public final static String train					=	"train";
		public final static String rail_road				=	"rail_road";
		public final static String pause_button				=	"pause_button";
		public final static String title_text				=	"title_text";
		public final static String loading_text				=	"loading_text";
		public final static String water_wave_1				=	"water_wave_1";
		public final static String water_wave_2				=	"water_wave_2";

		public final static String power_e					=	"power_e";
		public final static String power_o					=	"power_o";
		public final static String power_w					=	"power_w";
		public final static String power_p					=	"power_p";
		public final static String power_r					=	"power_r";
		public final static String tab_drag					=	"tab_drag";
		public final static String you_arrow				=	"you_arrow";
		public final static String scroll_part				=	"scroll_part";
		public final static String circle_150				=	"circle_150";
		public final static String check_1					=	"check_1";
		public final static String lock_item				=	"lock_item";
        public final static String game_over_text				=	"game_over_text";
        public final static String side_walk				=	"side_walk";
        public final static String truck_1					=	"truck_1";
        public final static String truck_2					=	"truck_2";
        public final static String games				=	"games";

		public final static String bitmelon				=	"bitmelon";
        public final static String hurray_1				=	"hurray_1";
        public final static String hurray_2				=	"hurray_2";

		/**
		 * Seven colour variants, each with frames _1 and _2, give 14 n-prefixed keys. The block
		 * that follows repeats all 14 with a leading underscore, for 28 frog keys in all.
		 */
		public final static String nblue_frog_1				=	"nblue_frog_1";
		public final static String nblue_frog_2				=	"nblue_frog_2";
		public final static String ndblue_frog_1				=	"ndblue_frog_1";
		public final static String ndblue_frog_2				=	"ndblue_frog_2";
		public final static String nfrog_1				=	"nfrog_1";
		public final static String nfrog_2				=	"nfrog_2";
		public final static String nmagenta_frog_1				=	"nmagenta_frog_1";
		public final static String nmagenta_frog_2				=	"nmagenta_frog_2";
		public final static String norange_frog_1				=	"norange_frog_1";
		public final static String norange_frog_2				=	"norange_frog_2";
		public final static String nred_frog_1				=	"nred_frog_1";
		public final static String nred_frog_2				=	"nred_frog_2";
		public final static String nyellow_frog_1				=	"nyellow_frog_1";
		public final static String nyellow_frog_2				=	"nyellow_frog_2";
		public final static String _nblue_frog_1				=	"_nblue_frog_1";
		public final static String _nblue_frog_2				=	"_nblue_frog_2";
		public final static String _ndblue_frog_1				=	"_ndblue_frog_1";
		public final static String _ndblue_frog_2				=	"_ndblue_frog_2";
		public final static String _nfrog_1				=	"_nfrog_1";
		public final static String _nfrog_2				=	"_nfrog_2";
		public final static String _nmagenta_frog_1				=	"_nmagenta_frog_1";
		public final static String _nmagenta_frog_2				=	"_nmagenta_frog_2";
		public final static String _norange_frog_1				=	"_norange_frog_1";
		public final static String _norange_frog_2				=	"_norange_frog_2";
		public final static String _nred_frog_1				=	"_nred_frog_1";
		public final static String _nred_frog_2				=	"_nred_frog_2";
		public final static String _nyellow_frog_1				=	"_nyellow_frog_1";
		public final static String _nyellow_frog_2				=	"_nyellow_frog_2";
		/**
		 * Twelve box keys: box_3, then box_5 to box_15 without a gap, with no box_4 among them.
		 */
		public final static String box_3				=	"box_3";
		public final static String box_5				=	"box_5";
		public final static String box_6				=	"box_6";
		public final static String box_7				=	"box_7";
		public final static String box_8				=	"box_8";
		public final static String box_9				=	"box_9";
		public final static String box_10				=	"box_10";
		public final static String box_11				=	"box_11";
		public final static String box_12				=	"box_12";
		public final static String box_13				=	"box_13";
		public final static String box_14				=	"box_14";
		public final static String box_15				=	"box_15";
	}

}
