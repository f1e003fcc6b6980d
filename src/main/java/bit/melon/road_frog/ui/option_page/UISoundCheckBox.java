/*
 * The "Sound" check box sits at y 450, centered like the other option controls. Its checked state
 * is read from the app's sound setting rather than from a stored field, so it matches that
 * setting. A click plays the click sound and then flips the setting.
 */
package bit.melon.road_frog.ui.option_page;

import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UITextCheckBox;

import lib.melon.util.Point2;

public class UISoundCheckBox extends UITextCheckBox {

    @Override
    public void set_attr() {
        m_size.Set(330, 60);

        m_pos.Set((580 - m_size.x) * 0.5f, 450);
        m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_7"), m_pos, new Point2(m_size.y, m_size.y),  10, 10, 29, 29,  1, 0xFFFFFFFF);
    }

    @Override
    protected void InitText() {
        m_button_text.set_w_font();
        m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT);
        m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
        m_button_text.CalcOffsetGab();
        m_button_text.set_draw_color(0xFFFFFFFF);

        m_button_text.SetPos(m_pos.x + m_size.y + 10, m_pos.y + m_size.y * 0.5f);
        m_button_text.SetText("Sound");
        m_button_text.SetScale(0.4f);
    }

    @Override
    public boolean get_check() {
        // m_check is not consulted here; the app's sound setting decides what is shown.
        return ms_gameApp.GetEnableSound();
    }

    @Override
    public void set_check(boolean is_check) {
        // m_check is kept in step with the value written to the app.
        m_check = is_check;

        ms_gameApp.SetEnableSound(m_check);
    }

    @Override
    public void OnClicked() {
        ms_gameApp.PlaySound(R.raw.ui_button);
        // The sound is requested before the setting flips. The toggle works from the app's current
        // value, so repeated clicks alternate correctly even if m_check was stale.
        set_check(!get_check());
    }
}
