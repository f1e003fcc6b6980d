/*
 * Builds the in-game HUD on the shared view list. ReadyGame creates the views and keeps references
 * to the resume text and the combo display, which the later calls use, so on_resume_game and
 * update_combo need ReadyGame to have run first. The game over text is added once and is removed
 * when play continues after a reward.
 */
package lib.melon.uimgr;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.game.UIDisplayCombo;
import bit.melon.road_frog.ui.game.UIDisplayScore;
import bit.melon.road_frog.ui.game.UIPauseButton;
import bit.melon.road_frog.ui.game.UIReadyImage;
import bit.melon.road_frog.ui.game.UIResumeText;
import bit.melon.road_frog.ui.result_page.UIGameOverText;

public class UIMgrGame extends UIMgrCore {

    public enum UI_MODE {
        GAME,
    }
    public UI_MODE m_uiMode = UI_MODE.GAME;
    UIResumeText m_resume_text = null;
    UIDisplayCombo m_display_combo = null;
    UIGameOverText m_game_over_text = null;

    // 시뮬레이션
    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
    }

    // 보여주기
    @Override
    public void draw(GameRenderer g) {
        super.draw(g);
    }

    @Override
    public void clear_ui() {
        super.clear_ui();
        m_resume_text = null;
        m_display_combo = null;
        m_game_over_text = null;
    }
    public void ReadyGame() {
        clear_ui();

        // Adding order sets the layering: the score is drawn beneath the later views, and the
        // later views are hit-tested before it.
        m_uiList.add(new UIDisplayScore());
        m_uiList.add(new UIReadyImage());
        m_uiList.add(new UIPauseButton());
        m_uiList.add(m_resume_text = new UIResumeText());
        m_uiList.add(m_display_combo = new UIDisplayCombo());

        m_resume_text.reset();
    }
    public void on_resume_game() {
        // Drops touches queued before resuming and any captured view, so they do not carry into
        // play.
        clear_touch_event();
        m_resume_text.Start();
    }

    public void update_combo(int combo) {
        m_display_combo.set_new_combo(combo);
    }
    public void show_game_over_text() {
        // The null check keeps a single instance; clear_ui resets the field so the text can be
        // shown again.
        if (null == m_game_over_text) {
            m_game_over_text = new UIGameOverText();
            m_game_over_text.do_show_ani();

            m_uiList.add(m_game_over_text);
        }
    }
    public void on_continue_game_by_reward() {
        m_uiList.remove(m_game_over_text);
        m_game_over_text = null;
    }
}
