/*
 * Draws a long as a row of per-glyph textures: one slot per digit, optional zero glyphs padded in
 * front to a minimum length, a prefix glyph in the first slot and a unit glyph after the last.
 * Callers set the ten digit textures first, then usually call CalcOffsetGab to take the slot width
 * and offsets from digit 0, then SetNumber. draw walks the cached digit string and turns each slot
 * index into an x coordinate according to the chosen alignment. Every glyph goes through
 * draw_bitmap, which subclasses may override, and all slots share one y offset.
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore.ClipTexture;

import lib.melon.util.Point2;
import lib.melon.util.string_util;

public class NumberDrawer extends UIView {

    /**
     * Selects how draw_bitmap builds the tint: NORMAL derives it from m_alpha, COLOR passes
     * m_color unchanged.
     */
    public enum DRAW_TYPE{
        DRAW_TYPE_NORMAL,
        DRAW_TYPE_COLOR,
    }

    /**
     * Horizontal anchor of m_pos relative to the whole slot row, counting the padding, prefix and
     * unit slots too.
     */
    public enum ALIGN_TYPE {
        ALIGN_TYPE_LEFT,
        ALIGN_TYPE_CENTER,
        ALIGN_TYPE_RIGHT,
    }

    /**
     * TOP adds half the height of digit 0 to every glyph's y through m_offset_y; CENTER leaves y
     * at m_pos.y.
     */
    public enum VERT_ALIGN_TYPE {
        VERT_ALIGN_TYPE_TOP,
        VERT_ALIGN_TYPE_CENTER,
    }

    /**
     * Digit glyphs indexed by digit value; index 0 is also the padding glyph and the reference
     * size for CalcOffsetGab and TOP alignment.
     */
    ClipTexture[] m_bitmaps = {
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

    ClipTexture m_unit_bitmap = null;
    ClipTexture m_prefix_bitmap = null;

    long m_number;
    /**
     * Decimal text cached by SetNumber; it starts empty, so a draw before any SetNumber renders
     * only padding, which is one zero with the default minimum length of 1.
     */
    String m_numberString = new String();

    Point2	m_pos = new Point2();
    /**
     * Slot pitch in unscaled pixels; CalcOffsetGab replaces it with the width of digit 0.
     */
    int     m_gab = 33;
    /**
     * Added to every slot's x, times m_scale. CENTER and RIGHT multiply it by slot-count factors,
     * and those only place slots symmetrically when m_gab equals 2 * m_offset_x, as CalcOffsetGab
     * sets.
     */
    float   m_offset_x = 0.0f;
    float 	m_offset_y = 0.0f;
    float   m_scale = 1.0f;
    /**
     * Minimum digit count: shorter text gets zero glyphs in front, and longer text is drawn in
     * full.
     */
    int     m_min_number_len = 1;
    /**
     * Read only in NORMAL mode; a value below 255 goes into the top byte of the tint.
     */
    int     m_alpha = 255;
    /**
     * -1 sets all 32 bits, the same value NORMAL mode uses at full alpha.
     */
    int     m_color = -1;
    DRAW_TYPE m_draw_type = DRAW_TYPE.DRAW_TYPE_NORMAL;
    ALIGN_TYPE m_align_type = ALIGN_TYPE.ALIGN_TYPE_LEFT;
    VERT_ALIGN_TYPE m_vert_align_type = VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER;

    public void SetMinNumberLen(int min_num_len) { m_min_number_len = min_num_len; }
    public void SetGab(int gab) { m_gab = gab; }
    public void SetScale(float scale) { m_scale = scale; }
    public void SetPos(float x, float y) { m_pos.Set(x, y); }
    public void SetAlignType(ALIGN_TYPE align_type) { m_align_type = align_type; }
    /**
     * TOP reads m_bitmaps[0], so digit 0 must be set before choosing TOP and before CalcOffsetGab
     * reapplies the alignment.
     */
    public void SetVertAlignType(VERT_ALIGN_TYPE vert_align_type) {
        m_vert_align_type = vert_align_type;

        switch (m_vert_align_type) {
            case VERT_ALIGN_TYPE_TOP:
                m_offset_y = 0.5f * (float) m_bitmaps[0].getHeight();
                break;

            case VERT_ALIGN_TYPE_CENTER:
                m_offset_y = 0.0f;
                break;
        }
    }
    public void SetBitmap(int idx, ClipTexture clip_texture) { m_bitmaps[idx] = clip_texture; }
    /**
     * Copies references from the first ten entries and does not keep the passed array. A shorter
     * array throws ArrayIndexOutOfBoundsException, and any extra entries are ignored.
     */
    public void SetBitmaps(ClipTexture[] clip_textures)
    {
        for (int i = 0; i < 10; ++i)
        {
            m_bitmaps[i] = clip_textures[i];
        }
    }
    public void SetUnitBitmap(ClipTexture clip_texture) { m_unit_bitmap = clip_texture; }
    public void SetPrefixBitmap(ClipTexture clip_texture) { m_prefix_bitmap = clip_texture; }

    /**
     * Derives the layout from digit 0. For a 30-pixel-wide glyph, m_offset_x becomes 15 and m_gab
     * 30, so under LEFT slot k sits at m_pos.x + (15 + 30k) * m_scale. Returns without change if
     * digit 0 is unset.
     */
    public void CalcOffsetGab()
    {
        ClipTexture clip_bitmap = m_bitmaps[0];

        if (clip_bitmap == null)
        {
            return;
        }

        int width = clip_bitmap.getWidth();

        m_offset_x = 0.5f * (float) width;
        // Clears y first, then SetVertAlignType recomputes it for the current vertical alignment
        // from the digit 0 already checked above.
        m_offset_y = 0.0f;
        m_gab = width;

        SetVertAlignType(m_vert_align_type);
    }

    /**
     * Converts once here so that draw only walks the cached characters on each frame.
     */
    public void SetNumber(long number)
    {
        m_number = number;
        m_numberString = string_util.longToString(m_number);
    }

    public void SetAlpha(int alpha) { m_alpha = alpha; }
    /**
     * Length of the number text only; padding, prefix and unit slots are not counted.
     */
    public int get_size() { return m_numberString.length(); }

    /**
     * Switches to COLOR mode, after which draw_bitmap ignores m_alpha.
     */
    public void set_draw_color(int color) {
        m_color = color;
        m_draw_type = DRAW_TYPE.DRAW_TYPE_COLOR;
    }

    /**
     * Every glyph that draw renders passes through here, so an override changes how all digits,
     * padding, prefix and unit are drawn.
     */
    public void draw_bitmap(GameRenderer gl_renderer, ClipTexture clip_bitmap,
                            float x, float y, float scale_x, float scale_y)
    {
        switch (m_draw_type)
        {
            case DRAW_TYPE_NORMAL:
                if (m_alpha < 255) {
                    // Keeps the low 24 bits set and puts m_alpha in the top byte: an alpha of 128
                    // gives 0x80ffffff.
                    drawBitmapColor(gl_renderer, clip_bitmap, x, y, scale_x, scale_y, 0.0f,
                            (0x00ffffff + (m_alpha << 24)));
                }
                else
                {
                    drawBitmapColor(gl_renderer, clip_bitmap, x, y, scale_x, scale_y, 0.0f, -1);
                }
                break;

            case DRAW_TYPE_COLOR:
                drawBitmapColor(gl_renderer, clip_bitmap, x, y, scale_x, scale_y, 0.0f, m_color);
                break;
        }
    }

    @Override
    public void draw(GameRenderer gl_renderer) {
        int number_len = m_numberString.length();
        int zero_cnt = 0;

        if (m_min_number_len > number_len)
        {
            zero_cnt = m_min_number_len - number_len;
        }

        if (m_prefix_bitmap != null)
        {
            // The prefix takes slot 0, so it is counted with the padding and pushes every digit
            // one slot right.
            ++zero_cnt;
        }

        // Equals 1 - N for both branches, where N is the total slot count including any unit. With
        // m_gab = 2 * m_offset_x, slot k lands at m_pos.x + (1 - N + 2k) * m_offset_x * m_scale,
        // so for N = 3 and an offset of 15 the slots sit at -30, 0 and +30.
        int dir_mul = (m_unit_bitmap == null) ? (1 - number_len - zero_cnt) : 0 - number_len - zero_cnt;
        // Right-align multiplier. For 3 slots of width 30, -5 places them at
        // pos.x - 75, - 45 and - 15, so the last slot sits at pos.x - m_offset_x, mirroring LEFT.
        int right_dir_mul = (m_unit_bitmap == null) ? (1 - 2 * number_len - 2 * zero_cnt) : (-1 - 2 * number_len - 2 * zero_cnt);

        for (int i = 0; i < number_len; ++i)
        {
            // A character outside 0-9 draws nothing but still uses up its slot, because i keeps
            // advancing.
            int number = m_numberString.charAt(i) - '0';

            if (number >= 0 && number <= 9)
            {
                switch (m_align_type)
                {
                    case ALIGN_TYPE_LEFT:
                        draw_bitmap(gl_renderer, m_bitmaps[number], m_pos.x + m_offset_x * m_scale + (i + zero_cnt) * m_gab * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;

                    case ALIGN_TYPE_CENTER:
                        draw_bitmap(gl_renderer, m_bitmaps[number], m_pos.x + dir_mul * m_offset_x * m_scale + (i + zero_cnt) * m_gab * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;

                    case ALIGN_TYPE_RIGHT:
                        draw_bitmap(gl_renderer, m_bitmaps[number], m_pos.x + right_dir_mul * m_offset_x * m_scale + (i + zero_cnt) * m_gab * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;

                }
            }
        }

        // Always entered when a prefix is set, since the prefix raised zero_cnt to at least 1.
        if (zero_cnt > 0)
        {
            int init_idx = 0;

            // Slot 0 belongs to the prefix, so the padding zeros start at slot 1.
            if (m_prefix_bitmap != null)
            {
                init_idx = 1;
            }

            for (int i = init_idx; i < zero_cnt; ++i)
            {
                switch (m_align_type)
                {
                    case ALIGN_TYPE_LEFT:
                        draw_bitmap(gl_renderer, m_bitmaps[0], m_pos.x + m_offset_x * m_scale + i * m_gab * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;

                    case ALIGN_TYPE_CENTER:
                        draw_bitmap(gl_renderer, m_bitmaps[0], m_pos.x + dir_mul * m_offset_x * m_scale + i * m_gab * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;

                    case ALIGN_TYPE_RIGHT:
                        draw_bitmap(gl_renderer, m_bitmaps[0], m_pos.x + right_dir_mul * m_offset_x * m_scale + i * m_gab * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;
                }
            }

            // Drawn at slot 0; the 0 * m_scale term stands for zero slot advances.
            if (m_prefix_bitmap != null)
            {
                switch (m_align_type)
                {
                    case ALIGN_TYPE_LEFT:
                        draw_bitmap(gl_renderer, m_prefix_bitmap, m_pos.x + m_offset_x * m_scale + 0 * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;

                    case ALIGN_TYPE_CENTER:
                        draw_bitmap(gl_renderer, m_prefix_bitmap, m_pos.x + dir_mul * m_offset_x * m_scale + 0 * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;

                    case ALIGN_TYPE_RIGHT:
                        draw_bitmap(gl_renderer, m_prefix_bitmap, m_pos.x + right_dir_mul * m_offset_x * m_scale + 0 * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;
                }
            }
        }

        // Takes the slot right after the last digit; dir_mul and right_dir_mul already count it.
        if (m_unit_bitmap != null)
        {
            switch (m_align_type)
            {
                case ALIGN_TYPE_LEFT:
                    draw_bitmap(gl_renderer, m_unit_bitmap, m_pos.x + m_offset_x * m_scale + (number_len + zero_cnt) * m_gab * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                    break;

                case ALIGN_TYPE_CENTER:
                    draw_bitmap(gl_renderer, m_unit_bitmap, m_pos.x + dir_mul * m_offset_x * m_scale + (number_len + zero_cnt) * m_gab * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                    break;

                case ALIGN_TYPE_RIGHT:
                    draw_bitmap(gl_renderer, m_unit_bitmap, m_pos.x + right_dir_mul * m_offset_x * m_scale + (number_len + zero_cnt) * m_gab * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                    break;
            }
        }
    }
}
