/*
 * A small "Reset game data" button with a 100x70 box at (30, 260). A click plays the sound and
 * asks the option page to show its reset confirmation dialog. Only that dialog's OK handler
 * actually resets the data.
 */
package bit.melon.road_frog.ui.option_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

public class UIResetGameDataButton extends UIBoxButton {
    StringDrawer_w          m_button_text = new StringDrawer_w();

    public UIResetGameDataButton() {
        InitText();
    }

    @Override
    public void set_attr() {
        m_size.Set(100, 70);

        m_pos.Set(30, 260);
        m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_3"), m_pos, m_size,  18, 17, 53, 49,  1, 0xFFFFFFFF);
    }

    private void InitText() {
        m_button_text.set_w_font();
        m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
        m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
        m_button_text.CalcOffsetGab();

        // The scale of 0.12 is far below the 0.4 used by the page's other labels, which keeps the
        // long text inside the 100-wide box.
        m_button_text.SetScale(0.12f);
        m_button_text.set_draw_color(0xFFFFFFFF);
        m_button_text.SetText("Reset game data");
    }

    @Override
    public void draw(GameRenderer renderer) {
        super.draw(renderer);
        draw_button_text(renderer);
    }

    public void draw_button_text(GameRenderer renderer) {
        // The label is recomputed on every draw; with the set_attr values it lands at (80, 295).
        m_button_text.SetPos(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f);
        m_button_text.draw(renderer);
    }

    @Override
    public void OnClicked() {
        ms_gameApp.PlaySound(R.raw.ui_button);

        // This requires an option page to exist, because get() returns whichever page was built
        // last.
        UIOptionPage.get().on_show_reset_game_data_dialog();
    }
}
