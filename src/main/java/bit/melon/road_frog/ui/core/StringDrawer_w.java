/*
 * Loads the w glyph set into a StringDrawer: digits, lower-case and upper-case letters, and a
 * fixed set of punctuation and special glyphs. Each texture is fetched by name from the inherited
 * bitmap manager and handed to its matching setter. The three private helpers each build a fresh
 * array for one glyph group, and set_w_font passes those arrays on. Calling set_w_font again
 * repeats every lookup.
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.bitmapmgr.BitmapMgrCore.ClipTexture;

public class StringDrawer_w extends StringDrawer{
    /**
     * Every texture is looked up at call time, so the glyphs reflect what the bitmap manager
     * returns for these names at that moment.
     */
    public void   set_w_font()
    {
        // The grouped glyphs go in as arrays of 10, 26 and 26 entries, one entry per glyph.
        SetNumberBitmaps(get_number_bitmaps());
        SetLowerBitmaps(get_lower_alphabet_bitmaps());
        SetUpperBitmaps(get_upper_alphabet_bitmaps());
        // Each punctuation or special glyph has its own setter instead of a slot in an indexed
        // array.
        SetPercentBitmap(ms_bitmap_mgr.get_clip_bitmap("w_percent"));
        SetQuestionBitmap(ms_bitmap_mgr.get_clip_bitmap("w_question"));
        SetSlashBitmap(ms_bitmap_mgr.get_clip_bitmap("w_slash"));
        SetCommaBitmap(ms_bitmap_mgr.get_clip_bitmap("w_comma"));
        SetExclamationBitmap(ms_bitmap_mgr.get_clip_bitmap("w_exclamation"));
        SetColonBitmap(ms_bitmap_mgr.get_clip_bitmap("w_colon"));
        SetPeriodBitmap(ms_bitmap_mgr.get_clip_bitmap("w_period"));
        SetBarBitmap(ms_bitmap_mgr.get_clip_bitmap("w_bar"));
        SetCloseBitmap(ms_bitmap_mgr.get_clip_bitmap("w_close"));
        SetUnknownBitmap(ms_bitmap_mgr.get_clip_bitmap("w_unknown"));
    }

    /**
     * Index equals digit value, and the texture names are the same ones NumberDrawer_w loads.
     */
    private ClipTexture[] get_number_bitmaps()
    {
        // Ten slots, one per digit; each stays null until its lookup below fills it.
        ClipTexture[] clip_textures = {
                null,//0
                null,//1
                null,//2
                null,//3
                null,//4
                null,//5
                null,//6
                null,//7
                null,//8
                null,//9
        };

        clip_textures[0] = ms_bitmap_mgr.get_clip_bitmap("w_0");
        clip_textures[1] = ms_bitmap_mgr.get_clip_bitmap("w_1");
        clip_textures[2] = ms_bitmap_mgr.get_clip_bitmap("w_2");
        clip_textures[3] = ms_bitmap_mgr.get_clip_bitmap("w_3");
        clip_textures[4] = ms_bitmap_mgr.get_clip_bitmap("w_4");
        clip_textures[5] = ms_bitmap_mgr.get_clip_bitmap("w_5");
        clip_textures[6] = ms_bitmap_mgr.get_clip_bitmap("w_6");
        clip_textures[7] = ms_bitmap_mgr.get_clip_bitmap("w_7");
        clip_textures[8] = ms_bitmap_mgr.get_clip_bitmap("w_8");
        clip_textures[9] = ms_bitmap_mgr.get_clip_bitmap("w_9");

        // A new array is built on every call, so the caller is not sharing it with later calls.
        return clip_textures;
    }

    /**
     * Index 0 holds a and index 25 holds z, so each index is the letter's position in the
     * alphabet.
     */
    private ClipTexture[] get_lower_alphabet_bitmaps()
    {
        // Twenty-six slots, one per letter; each stays null until its lookup below fills it.
        ClipTexture[] clip_textures = {
                null,//0
                null,//1
                null,//2
                null,//3
                null,//4
                null,//5
                null,//6
                null,//7
                null,//8
                null,//9
                null,//10
                null,//11
                null,//12
                null,//13
                null,//14
                null,//15
                null,//16
                null,//17
                null,//18
                null,//19
                null,//20
                null,//21
                null,//22
                null,//23
                null,//24
                null,//25
        };

        clip_textures[0] = ms_bitmap_mgr.get_clip_bitmap("w_a");
        clip_textures[1] = ms_bitmap_mgr.get_clip_bitmap("w_b");
        clip_textures[2] = ms_bitmap_mgr.get_clip_bitmap("w_c");
        clip_textures[3] = ms_bitmap_mgr.get_clip_bitmap("w_d");
        clip_textures[4] = ms_bitmap_mgr.get_clip_bitmap("w_e");
        clip_textures[5] = ms_bitmap_mgr.get_clip_bitmap("w_f");
        clip_textures[6] = ms_bitmap_mgr.get_clip_bitmap("w_g");
        clip_textures[7] = ms_bitmap_mgr.get_clip_bitmap("w_h");
        clip_textures[8] = ms_bitmap_mgr.get_clip_bitmap("w_i");
        clip_textures[9] = ms_bitmap_mgr.get_clip_bitmap("w_j");
        clip_textures[10] = ms_bitmap_mgr.get_clip_bitmap("w_k");
        clip_textures[11] = ms_bitmap_mgr.get_clip_bitmap("w_l");
        clip_textures[12] = ms_bitmap_mgr.get_clip_bitmap("w_m");
        clip_textures[13] = ms_bitmap_mgr.get_clip_bitmap("w_n");
        clip_textures[14] = ms_bitmap_mgr.get_clip_bitmap("w_o");
        clip_textures[15] = ms_bitmap_mgr.get_clip_bitmap("w_p");
        clip_textures[16] = ms_bitmap_mgr.get_clip_bitmap("w_q");
        clip_textures[17] = ms_bitmap_mgr.get_clip_bitmap("w_r");
        clip_textures[18] = ms_bitmap_mgr.get_clip_bitmap("w_s");
        clip_textures[19] = ms_bitmap_mgr.get_clip_bitmap("w_t");
        clip_textures[20] = ms_bitmap_mgr.get_clip_bitmap("w_u");
        clip_textures[21] = ms_bitmap_mgr.get_clip_bitmap("w_v");
        clip_textures[22] = ms_bitmap_mgr.get_clip_bitmap("w_w");
        clip_textures[23] = ms_bitmap_mgr.get_clip_bitmap("w_x");
        clip_textures[24] = ms_bitmap_mgr.get_clip_bitmap("w_y");
        clip_textures[25] = ms_bitmap_mgr.get_clip_bitmap("w_z");

        return clip_textures;
    }

    /**
     * Same a-to-z order as the lower-case helper, with the wu_ name prefix in place of w_.
     */
    private ClipTexture[] get_upper_alphabet_bitmaps()
    {
        ClipTexture[] clip_textures = {
                null,//0
                null,//1
                null,//2
                null,//3
                null,//4
                null,//5
                null,//6
                null,//7
                null,//8
                null,//9
                null,//10
                null,//11
                null,//12
                null,//13
                null,//14
                null,//15
                null,//16
                null,//17
                null,//18
                null,//19
                null,//20
                null,//21
                null,//22
                null,//23
                null,//24
                null,//25
        };

        clip_textures[0] = ms_bitmap_mgr.get_clip_bitmap("wu_a");
        clip_textures[1] = ms_bitmap_mgr.get_clip_bitmap("wu_b");
        clip_textures[2] = ms_bitmap_mgr.get_clip_bitmap("wu_c");
        clip_textures[3] = ms_bitmap_mgr.get_clip_bitmap("wu_d");
        clip_textures[4] = ms_bitmap_mgr.get_clip_bitmap("wu_e");
        clip_textures[5] = ms_bitmap_mgr.get_clip_bitmap("wu_f");
        clip_textures[6] = ms_bitmap_mgr.get_clip_bitmap("wu_g");
        clip_textures[7] = ms_bitmap_mgr.get_clip_bitmap("wu_h");
        clip_textures[8] = ms_bitmap_mgr.get_clip_bitmap("wu_i");
        clip_textures[9] = ms_bitmap_mgr.get_clip_bitmap("wu_j");
        clip_textures[10] = ms_bitmap_mgr.get_clip_bitmap("wu_k");
        clip_textures[11] = ms_bitmap_mgr.get_clip_bitmap("wu_l");
        clip_textures[12] = ms_bitmap_mgr.get_clip_bitmap("wu_m");
        clip_textures[13] = ms_bitmap_mgr.get_clip_bitmap("wu_n");
        clip_textures[14] = ms_bitmap_mgr.get_clip_bitmap("wu_o");
        clip_textures[15] = ms_bitmap_mgr.get_clip_bitmap("wu_p");
        clip_textures[16] = ms_bitmap_mgr.get_clip_bitmap("wu_q");
        clip_textures[17] = ms_bitmap_mgr.get_clip_bitmap("wu_r");
        clip_textures[18] = ms_bitmap_mgr.get_clip_bitmap("wu_s");
        clip_textures[19] = ms_bitmap_mgr.get_clip_bitmap("wu_t");
        clip_textures[20] = ms_bitmap_mgr.get_clip_bitmap("wu_u");
        clip_textures[21] = ms_bitmap_mgr.get_clip_bitmap("wu_v");
        clip_textures[22] = ms_bitmap_mgr.get_clip_bitmap("wu_w");
        clip_textures[23] = ms_bitmap_mgr.get_clip_bitmap("wu_x");
        clip_textures[24] = ms_bitmap_mgr.get_clip_bitmap("wu_y");
        clip_textures[25] = ms_bitmap_mgr.get_clip_bitmap("wu_z");

        // Like the other helpers, this returns a newly built array on each call.
        return clip_textures;
    }
}
