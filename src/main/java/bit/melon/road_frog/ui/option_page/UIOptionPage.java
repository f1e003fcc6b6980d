/*
 * The option page overlay is a 580x960 node. It dims the screen, draws a framed panel titled
 * "Option", and hosts the sound check box, the privacy-consent button and the close button as
 * children. One visibility flag gates update, draw and hit testing, so a hidden page neither
 * animates, renders nor takes touches. do_show_ani makes the page visible and starts a modulator;
 * do_hide_ani starts the reverse one, and update_modulator hides the page when that finishes. The
 * constructor stores itself statically so children can reach the page via get().
 */
package bit.melon.road_frog.ui.option_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.gdpr.GdprUmp;
import bit.melon.road_frog.object.Entity;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.core.UIView;
import bit.melon.road_frog.ui.core.modulator.Modulator;
import bit.melon.road_frog.ui.core.modulator.ModulatorSideLineOver;
import bit.melon.road_frog.ui.dialog.UIDialog;
import bit.melon.road_frog.ui.main_page.UIMainPage;

import lib.melon.util.Point2;

public class UIOptionPage extends UINode {
    static final float      m_width = 580;
    static final float      m_height = 960;
    static final float adjust_pos_y = 100;
    protected TileBoxDrawer m_box;
    protected TileBoxDrawer m_inner_box;
    float m_box_center_x;
    float m_box_center_y;

    Modulator                 m_mod = null;
    boolean                   m_visibility = true;
    UINode m_parent = null;
    StringDrawer_w          m_title_text = new StringDrawer_w();

    UIDialog                  m_reset_game_data_dialog = null;
    UIPrivacyConsentOpenButton m_privacy_consent_open_button = null;

    /**
     * OK resets the game data and then refreshes the main page so it shows the reset state; cancel
     * only plays the click sound.
     */
    UIDialog.Result_listener m_reset_listener = new UIDialog.Result_listener() {
        @Override
        public void On_ok() {
            Entity.ms_gameApp.PlaySound(R.raw.ui_button);
            Entity.ms_gameMode.ResetGameData();
            UIMainPage.get().refresh();
        }

        @Override
        public void On_cancel() {
            Entity.ms_gameApp.PlaySound(R.raw.ui_button);
        }
    };

    private static UIOptionPage ms_instance;
    
    public static UIOptionPage get() {
        return ms_instance;
    }

    public UIOptionPage(UINode parent) {
        m_box_center_x = 0;
        m_box_center_y = 0;

        // This is assigned before the children are built, and each new page replaces the previous
        // one here.
        ms_instance = this;

        m_parent = parent;
        m_size.Set(m_width, m_height);
        m_pos.Set(0, 0);

        init_box();
        add_child();

        InitTitleText();
    }

    private void InitTitleText() {
        m_title_text.set_w_font();
        m_title_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
        m_title_text.CalcOffsetGab();
        m_title_text.SetScale(0.55f);
        m_title_text.set_draw_color(0xFFFFFFFF);
        m_title_text.SetText("Option");
        // The title x of 290 is half the page width. Its y is 220 + 65 - 30 + 100 = 355.
        m_title_text.SetPos(m_pos.x + 290, m_pos.y + 220 + 65 - 30 + adjust_pos_y);
    }

    private void init_box() {
        m_box_center_x = 290;
        // This is the middle of the outer box: x = 75 + 430 / 2 = 290 and y = 330 + 430 / 2 = 545.
        // The show and hide modulators use it as their center.
        m_box_center_y = 380 + 165;
        m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_5"), new Point2( 75, 220 + 110), new Point2(430, 430),  1, 0xFFFFFFFF);
        m_inner_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_10"), new Point2(105, 220 + 205), new Point2(370, 110),  1, 0xFFAB8122);
    }

    void add_child() {
        add_child(new UISoundCheckBox());
        // The button is kept in a field so set_visibility can show or hide it later.
        m_privacy_consent_open_button = new UIPrivacyConsentOpenButton();
        add_child(m_privacy_consent_open_button);
        add_child(new UIOptionCloseButton());
    }

    public void set_visibility(boolean is_visible) {
        m_visibility = is_visible;
        if (m_visibility) {
            // The GdprUmp flag is re-read each time the page becomes visible, so the button
            // follows its current value. Hiding the page leaves the button's own flag untouched.
            m_privacy_consent_open_button.set_visibility(GdprUmp.ms_show_privacy_consent_button);
        }
    }

    public boolean is_visible() {
        return m_visibility;
    }

    @Override
    public boolean update(float dt) {
        if (!m_visibility)
            return false;

        update_modulator(dt);
        return super.update(dt);
    }

    void update_modulator(float dt) {
        if (m_mod == null)
            return;

        // The modulator's update returns true when it is done. A finished hide animation hides the
        // page. Clearing m_mod returns drawing to the plain path.
        if (m_mod.update(dt)) {
            if (m_mod.is_hide_ani())
                set_visibility(false);

            m_mod = null;
        }
    }

    @Override
    public void draw(GameRenderer renderer) {
        if (!m_visibility)
            return;

        if (m_mod != null) {
            // The shared UIView.ms_mod is swapped in only while this page and its children draw,
            // then restored, so views drawn afterwards are unaffected.
            Modulator copy = UIView.ms_mod;
            UIView.ms_mod = m_mod;
            draw_this(renderer);
            UIView.ms_mod = copy;
        } else {
            draw_this(renderer);
        }
    }

    void draw_this(GameRenderer renderer) {
        draw_background(renderer);
        draw_child(renderer);
    }

    public void draw_background(GameRenderer renderer) {
        // Translucent black with alpha 0x88 dims whatever is behind the panel.
        drawColor(renderer, 0x88000000);
        m_box.draw(renderer);
        m_inner_box.draw(renderer);

        m_title_text.draw(renderer);
    }

    @Override
    public UIView HitTest(float x, float y) {
        // Returning null lets touches fall through to what is underneath.
        if (!m_visibility)
            return null;
        return super.HitTest(x, y);
    }

    public void do_show_ani() {
        set_visibility(true);

        // This runs even if the page is already visible and simply replaces any running modulator.
        m_mod = new ModulatorSideLineOver(m_box_center_x, m_box_center_y, 0.5f, 1.0f, 0.2f, 1, 0.33f, true);
    }

    public void do_hide_ani() {
        // It differs from the show modulator only in its seventh argument, 0.75 times the show
        // value, and in the final flag being false. Visibility stays on, and the page stays
        // clickable, until update_modulator sees this finish.
        m_mod = new ModulatorSideLineOver(m_box_center_x, m_box_center_y, 0.5f, 1.0f, 0.2f, 1, 0.33f * 0.75f, false);
    }

    private void make_reset_game_data_dialog() {
        // The dialog is built and added as a child only on first use; later requests reuse the
        // same dialog.
        if(m_reset_game_data_dialog == null) {

            add_child(m_reset_game_data_dialog = new UIDialog(m_reset_listener, "Reset game data ?", 0.45f));
        }
    }

    public void on_show_reset_game_data_dialog() {
        make_reset_game_data_dialog();

        m_reset_game_data_dialog.do_show_ani();
    }
}
