/*
 * Switches the menu-side UI between whole-screen modes: each SetUIMode call empties the shared
 * view list and the touch state, then adds the one page for the chosen mode. Only the play result
 * page is kept in a field, so keyboard queries go to it and get a default answer in every other
 * mode.
 */
package lib.melon.uimgr;

import bit.melon.road_frog.ui.UIPausedPage;
import bit.melon.road_frog.ui.game_over_page.UIGameOverPage;
import bit.melon.road_frog.ui.main_page.UIMainPage;
import bit.melon.road_frog.ui.result_page.UIPlayResultPage;
import bit.melon.road_frog.ui.rewarded_video_ad_page.UIRewardVideoAdPage;

public class UIManager extends UIMgrCore {

    public enum UI_MODE {
        MAIN_MENU,
        INVITATION_POPUP,
        PLAY_RESULT,
        GAME_OVER,
        REWARDED_VIDEO_AD,
        PAUSED,
        GAME_SCREEN_SHOT,
    }
    public UI_MODE m_uiMode;
    UIPlayResultPage m_play_result_page = null;

    @Override
    public void clear_ui() {
        super.clear_ui();
        m_play_result_page = null;
    }
    /**
     * INVITATION_POPUP and GAME_SCREEN_SHOT match no case, so they leave the list empty and
     * nothing is drawn or touchable in those modes.
     */
    public void SetUIMode(UI_MODE uimode) {
        clear_ui();
        set_ui_pointer_null();

        m_uiMode = uimode;
        switch (uimode) {
            case MAIN_MENU:
                m_uiList.add(new UIMainPage());
                break;

            case PLAY_RESULT:
                m_play_result_page = new UIPlayResultPage();
                m_uiList.add(m_play_result_page);
                break;

            case GAME_OVER:
                m_uiList.add(new UIGameOverPage());
                break;

            case REWARDED_VIDEO_AD:
                m_uiList.add(new UIRewardVideoAdPage());
                break;

            case PAUSED:
                m_uiList.add(new UIPausedPage());
                break;
        }
    }


    private void set_ui_pointer_null() {
        m_play_result_page = null;
    }
    /**
     * Returns true whenever no play result page exists, so callers outside PLAY_RESULT see no
     * keyboard.
     */
    public boolean is_no_keyboard() {
        if (null != m_play_result_page) {
            return m_play_result_page.is_no_keyboard();
        }
        else {
            return true;
        }
    }
    public void hide_keyboard() {
        if (null != m_play_result_page) {
            m_play_result_page.on_hide_keyboard();
        }
    }
}
