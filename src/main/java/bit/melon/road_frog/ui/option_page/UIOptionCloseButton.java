/*
 * A centered "Close" button near the bottom of the option page. Its label is centered in the box
 * and repositioned on every draw. A click plays the button sound and starts the page's hide
 * animation, and the page hides itself once that animation finishes.
 */
package bit.melon.road_frog.ui.option_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

public class UIOptionCloseButton extends UIBoxButton {
    StringDrawer_w m_button_text = new StringDrawer_w();

    public UIOptionCloseButton() {
        // Only style and text are set here; the label position is filled in at draw time, so it
        // does not depend on m_pos being ready yet.
        InitText();
    }

    @Override
    public void set_attr() {
        m_size.Set(180, 70);

        m_pos.Set((580 - m_size.x) * 0.5f, 660);
        m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_15"), m_pos, m_size,  1, 0xFF7EE048);
    }

    private void InitText() {
        m_button_text.set_w_font();
        m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
        m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
        m_button_text.CalcOffsetGab();

        m_button_text.SetScale(0.4f);
        m_button_text.set_draw_color(0xFFFFFFFF);
        m_button_text.SetText("Close");
    }

    @Override
    public void draw(GameRenderer renderer) {
        super.draw(renderer);
        draw_button_text(renderer);
    }

    public void draw_button_text(GameRenderer renderer) {
        // The label is recomputed from the current box each frame. With pos (200, 660) and size
        // 180x70 it lands at (290, 695).
        m_button_text.SetPos(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f);
        m_button_text.draw(renderer);
    }

    @Override
    public void OnClicked() {
        ms_gameApp.PlaySound(R.raw.ui_button);
        // get() returns the most recently constructed option page, so one must exist before this
        // button is clicked.
        UIOptionPage.get().do_hide_ani();
    }
}
