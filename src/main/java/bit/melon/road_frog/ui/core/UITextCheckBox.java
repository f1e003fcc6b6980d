/*
 * Check box with a label: a box, a check mark drawn inside it while m_check is true, and a text
 * drawer to its right. The constructor loads the mark image, sets the bounds and the box, then
 * sets up the text, which must come last because its position uses m_pos and m_size. Clicking
 * flips m_check.
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;

import lib.melon.util.Point2;

public class UITextCheckBox extends UICheckBox {
    protected TileBoxDrawer m_box;
    protected StringDrawer_w m_button_text = new StringDrawer_w();
	BitmapMgrCore.ClipTexture m_check_image ;
    public UITextCheckBox(){
        m_check_image = ms_bitmap_mgr.get_clip_bitmap("check_1");
        m_check = get_check();
        set_attr();
        InitText();
    }

    public void set_attr(){
        m_size.Set(200,90);
        // Centred in a 580 px width: (580 - 200)*0.5 = 190. The box is drawn at m_pos with a
        // square size of m_size.y, 90 px.
        m_pos.Set((580-m_size.x)*0.5f,320);
        m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_7"),m_pos, new Point2(m_size.y,m_size.y),10,10,29,29,1,0xffffffff);
    }

    public boolean get_check() {
        return m_check;
    }

    public void set_check(boolean mCheck) {
        m_check = mCheck;
    }

    protected void InitText(){
        m_button_text.set_w_font();
        m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT);
        m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
        m_button_text.CalcOffsetGab();
        m_button_text.SetScale(0.45f);
        m_button_text.set_draw_color(0xffffffff);
        // The label starts 10 px right of the square and is vertically centred on it: x = 190 + 90
        // + 10 = 290, y = 320 + 45 = 365.
        m_button_text.SetPos(m_pos.x + m_size.y + 10, m_pos.y + m_size.y * 0.5f);
    }
    @Override
    public void draw(GameRenderer renderer) {
        m_box.draw(renderer);

        if(m_check){
            // The mark is centred on the square, shifted 2 px right and down, and drawn unscaled.
            drawBitmapColor(
                    renderer,m_check_image,m_pos.x+m_size.y*0.5f+2,m_pos.y+m_size.y*0.5f+2,1,1,0.0f, 0xffffffff
            );
        }


        draw_button_text(renderer);
    }

    public void draw_button_text(GameRenderer renderer){
        m_button_text.draw(renderer);
    }

    @Override
    public void OnClicked() {
        set_check(!get_check());

    }

    @Override
    public boolean update(float delta) {
        return false;
    }
}
