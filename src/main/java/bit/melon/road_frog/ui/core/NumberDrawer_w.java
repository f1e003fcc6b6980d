/*
 * Number drawer whose ten digit slots hold textures named w_0 through w_9, fetched by name from
 * the inherited bitmap manager; layout and drawing come unchanged from NumberDrawer.
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.bitmapmgr.BitmapMgrCore.ClipTexture;

public class NumberDrawer_w extends NumberDrawer {

    /**
     * Call before CalcOffsetGab, which measures the digit 0 texture loaded here.
     */
    public void   set_w_font()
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
        };

        // Array index equals digit value, which matches how draw indexes m_bitmaps.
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

        // SetBitmaps copies all ten references into the drawer.
        SetBitmaps(clip_textures);
    }
}
