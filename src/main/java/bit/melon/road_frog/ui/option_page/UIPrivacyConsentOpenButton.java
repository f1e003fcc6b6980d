/*
 * A two-line "Open" / "Privacy Consent" button. A click plays the sound and asks the app to open
 * its privacy options form. The button keeps its own visibility flag, which UIOptionPage sets from
 * GdprUmp, and a hidden button skips update, drawing and hit testing. Both labels are placed once
 * in the constructor from m_pos and m_size, so they do not follow later moves.
 */
package bit.melon.road_frog.ui.option_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.StringDrawer_w_init;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;
import bit.melon.road_frog.ui.core.UIView;

public class UIPrivacyConsentOpenButton extends UIBoxButton {
    /**
     * Each line sits 14.5 away from the vertical middle, so the two lines are 29 apart.
     */
    static final float s_text_offset_y = 14.5f;

    StringDrawer_w m_button_text = new StringDrawer_w();
    StringDrawer_w_init m_button_text_2 = new StringDrawer_w_init();

    boolean                 m_visibility = true;

    public UIPrivacyConsentOpenButton() {
        InitText();
        InitText2();
    }

    private void InitText() {
        m_button_text.set_w_font();
        m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
        m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
        m_button_text.CalcOffsetGab();

        m_button_text.SetScale(0.4f);
        m_button_text.set_draw_color(0xFFFFFFFF);
        m_button_text.SetText("Open");
        // This relies on set_attr having filled m_pos and m_size. With pos (130, 555) and size
        // 320x75 the middle is (290, 592.5), which puts this line at y 578.
        m_button_text.SetPos(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f - s_text_offset_y);
    }

    private void InitText2() {
        // This is the lower line, at 592.5 + 14.5 = 607 with the sizes set in set_attr.
        m_button_text_2.init(  StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER,
                                        StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER,
                                        0.4f,
                                        0xFFFFFFFF,
                                        "Privacy Consent",
                                        m_pos.x + m_size.x * 0.5f,
                                        m_pos.y + m_size.y * 0.5f + s_text_offset_y
                            );
    }

    @Override
    public void set_attr() {
        m_size.Set(320, 75);

        m_pos.Set((580 - m_size.x) * 0.5f, 555);
        m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_15"), m_pos, m_size, 0xFFE07E48);
    }

    public void set_visibility(boolean is_visible) {
        m_visibility = is_visible;
    }

    public boolean is_visible() {
        return m_visibility;
    }

    @Override
    public boolean update(float dt) {
        if (!m_visibility)
            return false;
        return super.update(dt);
    }

    @Override
    public UIView HitTest(float x, float y) {
        // A hidden button returns null so touches reach whatever lies below.
        if (!m_visibility)
            return null;
        return super.HitTest(x, y);
    }

    @Override
    public void draw(GameRenderer renderer) {
        if (!m_visibility)
            return;

        super.draw(renderer);
        draw_button_text(renderer);
    }

    public void draw_button_text(GameRenderer renderer) {
        m_button_text.draw(renderer);
        m_button_text_2.draw(renderer);
    }

    @Override
    public void OnClicked() {
        ms_gameApp.PlaySound(R.raw.ui_button);

        ms_gameApp.OpenPrivacyOptionsFormOnActivity();
    }
}
