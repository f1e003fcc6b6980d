/*
 * A check box labeled "Go front by Tab" sits at y 520, centered on the 580-wide option page. Its
 * tick box is a square as tall as the control, and a left-aligned label sits to the right of it.
 * Its click handler only plays the button sound.
 */
package bit.melon.road_frog.ui.option_page;

import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UITextCheckBox;

import lib.melon.util.Point2;

public class UIControlTypeCheckBox extends UITextCheckBox {

    @Override
    public void set_attr() {
        m_size.Set(330, 60);

        // (580 - 330) * 0.5 = 125, so the 330-wide control is centered across the page width of
        // 580.
        m_pos.Set((580 - m_size.x) * 0.5f, 520);
        m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_7"), m_pos, new Point2(m_size.y, m_size.y),  10, 10, 29, 29,  1, 0xFFFFFFFF);
    }

    @Override
    protected void InitText() {
        m_button_text.set_w_font();
        m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT);
        m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
        m_button_text.CalcOffsetGab();
        m_button_text.set_draw_color(0xFFFFFFFF);

        // The label starts 10 past the square box: 125 + 60 + 10 = 195. Its y of 520 + 30 = 550 is
        // the box's vertical middle, which suits the centered vertical alignment. This relies on
        // set_attr having filled m_pos and m_size first.
        m_button_text.SetPos(m_pos.x + m_size.y + 10, m_pos.y + m_size.y * 0.5f);
        m_button_text.SetText("Go front by Tab");
        m_button_text.SetScale(0.4f);
    }

    @Override
    public void OnClicked() {
        ms_gameApp.PlaySound(R.raw.ui_button);
    }
}
