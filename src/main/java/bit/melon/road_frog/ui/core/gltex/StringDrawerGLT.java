/*
 * Draws a text string as a row of per-character textures: one texture per digit, per upper- and
 * lower-case letter, and a few punctuation marks. The drawing uses the UIView position and
 * colour-draw helper it inherits. Callers hand in textures through the Set...Bitmap(s) methods,
 * usually call CalcOffsetGab so that spacing and offsets come from the size of the '0' texture,
 * and then set the text, scale, alpha and alignment. draw picks one of three layout loops by
 * horizontal alignment. Each loop walks the string, looks up a texture per character, computes its
 * x, y and scale, and passes it to draw_bitmap, which picks the tint colour. Spacing, offsets,
 * scales and text are plain fields read on every draw, so any change shows on the next draw call.
 */
package bit.melon.road_frog.ui.core.gltex;

import app.melon.gl2drenderer.GL2DRenderer.GLTexture;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.UIView;

/**
 * Glyph textures are held by reference in fixed-size arrays indexed by character offset: digits by
 * c - '0' (0..9), letters by c - 'a' or c - 'A' (0..25).
 */
public class StringDrawerGLT extends UIView {


    /**
     * NORMAL tints every glyph white and folds m_alpha into the colour. COLOR passes m_color
     * through unchanged and ignores m_alpha.
     */
    public enum DRAW_TYPE {
        DRAW_TYPE_NORMAL,
        DRAW_TYPE_COLOR,
    }

    /**
     * Chooses which loop draw runs, and so where the row of glyphs sits horizontally relative to
     * m_pos.x.
     */
    public enum ALIGN_TYPE {
        ALIGN_TYPE_LEFT,
        ALIGN_TYPE_CENTER,
        ALIGN_TYPE_RIGHT,
    }

    /**
     * TOP moves glyphs down by half the height of the '0' texture (scaled by m_scale). CENTER adds
     * no vertical shift.
     */
    public enum VERT_ALIGN_TYPE {
        VERT_ALIGN_TYPE_TOP,
        VERT_ALIGN_TYPE_CENTER,
    }

    /**
     * Slots start null and are filled by SetNumberBitmaps. Slot 0 also supplies the width and
     * height that CalcOffsetGab and SetVertAlignType derive spacing and offsets from.
     */
    GLTexture[] m_number_bitmaps = new GLTexture[]{null, null, null, null, null, null, null, null, null, null};
    GLTexture[] m_upper_alphabet_bitmaps = new GLTexture[]{
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null};
    GLTexture[] m_lower_alphabet_bitmaps = new GLTexture[]{
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null};


    /**
     * Each punctuation texture may stay null. Every draw loop then skips that character but still
     * advances the position index past it.
     */
    GLTexture m_question_bitmap = null;
    GLTexture m_slash_bitmap = null;
    GLTexture m_percent_bitmap = null;
    GLTexture m_comma_bitmap = null;
    GLTexture m_exclamation_bitmap = null;
    GLTexture m_colon_bitmap = null;
    GLTexture m_period_bitmap = null;
    GLTexture m_bar_bitmap = null;
    GLTexture m_close_bitmap = null;


    /**
     * The text that is laid out. It must be non-null by the time draw or get_size runs, since both
     * call length() on it.
     */
    String m_string = new String();

    /**
     * Horizontal step, in unscaled units, between the positions of neighbouring characters. Stays
     * 33 until SetGab or CalcOffsetGab replaces it.
     */
    int m_gab = 33;

    /**
     * Unscaled horizontal shift that each alignment loop multiplies by its own factor. While it is
     * 0, which is the case until CalcOffsetGab or SetOffset runs, all three alignments place
     * glyphs at the same x values.
     */
    float m_offset_x = 0.f;
    /**
     * Vertical shift added to m_pos.y. It is multiplied by m_scale only, never by m_ani_scale.
     */
    float m_offset_y = 0.f;
    /**
     * Both scales multiply glyph size and horizontal spacing, but only m_scale multiplies the
     * vertical offset. Animating m_ani_scale therefore grows or shrinks the row without moving it
     * up or down.
     */
    float m_scale = 1.f;
    float m_ani_scale = 1.f;

    /**
     * Read only in NORMAL mode. A value of 255 or more draws opaque white; anything below 255 is
     * placed in the top byte of the tint.
     */
    int m_alpha = 255;
    /**
     * Colour word used as-is in COLOR mode. set_draw_color is the only shown way into that mode
     * and always overwrites this field, so the 255 default is never drawn with.
     */
    int m_color = 255;

    /**
     * Starts as NORMAL. Only set_draw_color changes it, and only to COLOR, so once a colour is set
     * the drawer stays in COLOR mode.
     */
    DRAW_TYPE m_draw_type = DRAW_TYPE.DRAW_TYPE_NORMAL;
    ALIGN_TYPE m_align_type = ALIGN_TYPE.ALIGN_TYPE_LEFT;
    VERT_ALIGN_TYPE m_vert_align_type = VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_TOP;

    /**
     * CalcOffsetGab overwrites m_gab with the '0' texture width, so a custom gap has to be set
     * after that call to survive.
     */
    public void SetGab(int _gab) { m_gab = _gab; }
    public void SetScale(float scale) { m_scale = scale; }
    public void SetAniScale(float scale) { m_ani_scale = scale; }
    /**
     * Stores into the inherited m_pos, which every layout loop uses as the origin for x and y.
     */
    public void SetPos(float x, float y) { m_pos.Set(x, y); }
    public void SetAlignType(ALIGN_TYPE type) { m_align_type = type; }
    /**
     * Precondition: the TOP branch reads the height of m_number_bitmaps[0], so SetNumberBitmaps
     * must run first, otherwise the null slot is dereferenced. Example: a '0' texture 40 high
     * gives m_offset_y = 20.
     */
    public void SetVertAlignType(VERT_ALIGN_TYPE type) { m_vert_align_type = type;
        switch (m_vert_align_type) {
            case VERT_ALIGN_TYPE_TOP   : m_offset_y = m_number_bitmaps[0].getHeight() * 0.5f; break;
            case VERT_ALIGN_TYPE_CENTER: m_offset_y = 0.f; break;
        }
    }

    /**
     * Copies the first ten texture references, so slot i holds the glyph for digit i. A shorter
     * array throws ArrayIndexOutOfBoundsException; entries past the tenth are ignored.
     */
    public void SetNumberBitmaps(GLTexture[] _bitmaps) {
        for (int i=0;i<10;i++) m_number_bitmaps[i] = _bitmaps[i];
    }
    /**
     * Copies 26 references: slot 0 is 'a' and slot 25 is 'z'. A shorter array throws; extra
     * entries are ignored.
     */
    public void SetLowerBitmaps(GLTexture[] _bitmaps) {
        for (int i=0;i<26;i++) m_lower_alphabet_bitmaps[i] = _bitmaps[i];
    }
    /**
     * Same rule as the lower-case setter: slot 0 is 'A', slot 25 is 'Z', and exactly 26 entries
     * are read.
     */
    public void SetUpperBitmaps(GLTexture[] _bitmaps) {
        for (int i=0;i<26;i++) m_upper_alphabet_bitmaps[i] = _bitmaps[i];
    }

    /**
     * Passing null to any of these setters turns drawing of that mark off, because every loop
     * checks the field for null before drawing it.
     */
    public void SetQuestionBitmap(GLTexture bitmap) { m_question_bitmap =bitmap; }
    public void SetSlashBitmap(GLTexture bitmap) { m_slash_bitmap =bitmap; }
    public void SetPercentBitmap(GLTexture bitmap) { m_percent_bitmap =bitmap; }
    public void SetCommaBitmap(GLTexture bitmap) { m_comma_bitmap =bitmap; }
    public void SetExclamationBitmap(GLTexture bitmap) { m_exclamation_bitmap =bitmap; }
    public void SetColonBitmap(GLTexture bitmap) { m_colon_bitmap =bitmap; }
    public void SetPeriodBitmap(GLTexture bitmap) { m_period_bitmap =bitmap; }
    public void SetBarBitmap(GLTexture bitmap) { m_bar_bitmap =bitmap; }
    public void SetCloseBitmap(GLTexture bitmap) { m_close_bitmap =bitmap; }


    /**
     * Returns the unscaled horizontal shift, before any alignment factor or scale is applied.
     */
    public float GetOffset() {
        return m_offset_x;
    }

    /**
     * Replaces the horizontal shift directly. A later CalcOffsetGab resets it to half the '0'
     * width.
     */
    public void SetOffset(float offset) {
        m_offset_x = offset;
    }

    /**
     * Derives layout from the '0' texture: the gap becomes its width, the x shift half its width,
     * and the y shift depends on vertical mode. Example: a 24x32 texture in TOP mode gives m_gab
     * 24, m_offset_x 12 and m_offset_y 16. Because m_offset_x ends up as m_gab / 2, the centre
     * loop's positions come out symmetric about m_pos.x and the right loop's last position lands
     * half a step left of it. If slot 0 is still null, nothing changes.
     */
    public void CalcOffsetGab(){
        GLTexture number_bitmap = m_number_bitmaps[0];
        if(number_bitmap == null) return;
        int number_width = number_bitmap.getWidth();
        // Reads the same texture as number_bitmap above.
        int number_height = m_number_bitmaps[0].getHeight();
        m_gab = number_width;
        m_offset_x = number_width * 0.5f;

        // Mirrors SetVertAlignType, so offset_y matches the current vertical mode whichever of the
        // two methods is called last.
        switch (m_vert_align_type) {
            case VERT_ALIGN_TYPE_TOP   : m_offset_y = number_height * 0.5f; break;
            case VERT_ALIGN_TYPE_CENTER: m_offset_y = 0.f; break;
        }
    }

    /**
     * Changing the length changes the centre and right layouts on the next draw, since both derive
     * their starting shift from it.
     */
    public void SetText(String in) {
        m_string = in;
    }

    public void SetAlpha(int alpha) {
        m_alpha = alpha;
    }

    /**
     * Counts every character, including those with no glyph (spaces, unlisted marks). Each of them
     * still takes a slot in the layout.
     */
    public int get_size() {
        return m_string.length();
    }

    /**
     * Besides storing the colour, this switches the mode permanently to COLOR, so m_alpha stops
     * having any effect.
     */
    public void set_draw_color(int color) {
        m_color = color;
        m_draw_type = DRAW_TYPE.DRAW_TYPE_COLOR;
    }

    /**
     * Central tint choice for every glyph. The layout loops only compute position and scale, and
     * this method passes them on to the inherited drawBitmapColor.
     */
    public void draw_bitmap(GameRenderer game_renderer,
                            GLTexture bitmap,
                            float x, float y,
                            float scale_x, float scale_y) {
        switch (m_draw_type) {
            case DRAW_TYPE_NORMAL:
                // The tint is built by adding the alpha, shifted into the top byte, to 0x00ffffff.
                // Example: alpha 128 gives 128 << 24 = 0x80000000 (negative as an int), and adding
                // 0x00FFFFFF gives the bit pattern 0x80FFFFFF.
                if(m_alpha < 255)
                    drawBitmapColor(game_renderer, bitmap, x, y, scale_x, scale_y, 0.f, 0x00ffffff + (m_alpha << 24));
                else
                    drawBitmapColor(game_renderer, bitmap, x, y, scale_x, scale_y, 0.f, 0xFFFFFFFF);
                break;
            case DRAW_TYPE_COLOR:
                // m_color is passed through unchanged; m_alpha is not mixed in.
                drawBitmapColor(game_renderer, bitmap, x, y, scale_x, scale_y, 0.f, m_color);
                break;
        }
    }

    // draw function
    @Override
    public void draw(GameRenderer game_renderer) {
        // Every ALIGN_TYPE constant has a case, so each draw call runs exactly one layout loop.
        switch (m_align_type) {
            case ALIGN_TYPE_LEFT:
                draw_align_left(game_renderer);
                break;
            case ALIGN_TYPE_CENTER:
                draw_align_center(game_renderer);
                break;
            case ALIGN_TYPE_RIGHT:
                draw_align_right(game_renderer);
                break;
        }

    }

    /**
     * Lays the row out to the right of m_pos.x. With s = m_scale * m_ani_scale, character i sits
     * at x = m_pos.x + (m_offset_x + i * m_gab) * s. Example: offset 12, gap 24, s 1 gives 12, 36
     * and 60 past m_pos.x. Characters with no case fall out of the switch untouched, but i still
     * increases, so a space leaves a one-step gap. An empty string draws nothing.
     */
    void draw_align_left(GameRenderer game_renderer) {
        int size = m_string.length();

        for(int i=0; i<size; ++i) {
            // The char is reused as the array index once the base character has been subtracted.
            char index = m_string.charAt(i);

            switch (index) {
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    // Example: '7' - '0' = 7, which selects m_number_bitmaps[7].
                    index = (char)(index - '0');
                    GLTexture digit_bitmap = m_number_bitmaps[index];

                    // Unlike the punctuation cases below, the looked-up slot is passed on without
                    // a null check. The y is m_pos.y + m_offset_y * m_scale, the same for every
                    // character.
                    draw_bitmap(game_renderer,
                            digit_bitmap,                                 // drawbitmap
                            m_pos.x + m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                            m_pos.y + m_offset_y * m_scale,                            // dst y
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                    break;

                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':
                case 'g':
                case 'h':
                case 'i':
                case 'j':
                case 'k':
                case 'l':
                case 'm':
                case 'n':
                case 'o':
                case 'p':
                case 'q':
                case 'r':
                case 's':
                case 't':
                case 'u':
                case 'v':
                case 'w':
                case 'x':
                case 'y':
                case 'z':
                    // Example: 'c' - 'a' = 2, which selects the third lower-case slot.
                    index = (char)(index - 'a');
                    GLTexture small_alphabet_bitmap = m_lower_alphabet_bitmaps[index];

                    draw_bitmap(game_renderer,
                            small_alphabet_bitmap,                                 // drawbitmap
                            m_pos.x + m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                            m_pos.y + m_offset_y * m_scale,                            // dst y
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                    break;

                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                case 'G':
                case 'H':
                case 'I':
                case 'J':
                case 'K':
                case 'L':
                case 'M':
                case 'N':
                case 'O':
                case 'P':
                case 'Q':
                case 'R':
                case 'S':
                case 'T':
                case 'U':
                case 'V':
                case 'W':
                case 'X':
                case 'Y':
                case 'Z':
                    // Example: 'Z' - 'A' = 25, the last valid slot of the 26-entry array.
                    index = (char)(index - 'A');
                    GLTexture alphabet_bitmap = m_upper_alphabet_bitmaps[index];

                    draw_bitmap(game_renderer,
                            alphabet_bitmap,                                 // drawbitmap
                            m_pos.x + m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                            m_pos.y + m_offset_y * m_scale,                            // dst y
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                    break;

                // Punctuation glyphs are optional: a null texture means the mark is skipped, while
                // its slot in the row is kept.
                case '?':
                    if(m_question_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_question_bitmap,                                 // drawbitmap
                                m_pos.x + m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;

                case '/':
                    if(m_slash_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_slash_bitmap,                                 // drawbitmap
                                m_pos.x + m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;

                // '-' is drawn with the bar texture.
                case '-':
                    if(m_bar_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_bar_bitmap,                                 // drawbitmap
                                m_pos.x + m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                case '%':
                    if(m_percent_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_percent_bitmap,                                 // drawbitmap
                                m_pos.x + m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                case ',':
                    if(m_comma_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_comma_bitmap,                                 // drawbitmap
                                m_pos.x + m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                case '!':
                    if(m_exclamation_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_exclamation_bitmap,                                 // drawbitmap
                                m_pos.x + m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                case ':':
                    if(m_colon_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_colon_bitmap,                                 // drawbitmap
                                m_pos.x + m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                case '.':
                    if(m_period_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_period_bitmap,                                 // drawbitmap
                                m_pos.x + m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                // '>' is drawn with the close texture. Any other character is ignored.
                case '>':
                    if(m_close_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_close_bitmap,                                 // drawbitmap
                                m_pos.x + m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
            }
        }
    }

    /**
     * Centres the row on m_pos.x. Every x is moved by (1 - size) * m_offset_x * s. With m_offset_x
     * = m_gab / 2, the first position is -(size - 1) * m_gab / 2 and the last is +(size - 1) *
     * m_gab / 2. Example: size 3, offset 12, gap 24, s 1 gives x = -24, 0 and 24 relative to
     * m_pos.x.
     */
    void draw_align_center(GameRenderer game_renderer) {
        int size = m_string.length();

        // For an empty string this is 1, but the loop never runs, so nothing is drawn. For a
        // single character it is 0, which puts that character exactly at m_pos.x.
        int offset_digit = 1-size;
        for(int i=0; i<size; ++i) {
            char index = m_string.charAt(i);

            switch (index) {
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    index = (char)(index - '0');
                    GLTexture digit_bitmap = m_number_bitmaps[index];

                    // The only change from the left loop is the offset_digit multiplier on
                    // m_offset_x. The gap term and the y term are identical.
                    draw_bitmap(game_renderer,
                            digit_bitmap,                                 // drawbitmap
                            m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                            m_pos.y + m_offset_y * m_scale,                            // dst y
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                    break;

                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':
                case 'g':
                case 'h':
                case 'i':
                case 'j':
                case 'k':
                case 'l':
                case 'm':
                case 'n':
                case 'o':
                case 'p':
                case 'q':
                case 'r':
                case 's':
                case 't':
                case 'u':
                case 'v':
                case 'w':
                case 'x':
                case 'y':
                case 'z':
                    index = (char)(index - 'a');
                    GLTexture small_alphabet_bitmap = m_lower_alphabet_bitmaps[index];

                    // Letters use the same centred x as digits, so mixed text stays evenly spaced.
                    draw_bitmap(game_renderer,
                            small_alphabet_bitmap,                                 // drawbitmap
                            m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                            m_pos.y + m_offset_y * m_scale,                            // dst y
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                    break;

                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                case 'G':
                case 'H':
                case 'I':
                case 'J':
                case 'K':
                case 'L':
                case 'M':
                case 'N':
                case 'O':
                case 'P':
                case 'Q':
                case 'R':
                case 'S':
                case 'T':
                case 'U':
                case 'V':
                case 'W':
                case 'X':
                case 'Y':
                case 'Z':
                    index = (char)(index - 'A');
                    GLTexture alphabet_bitmap = m_upper_alphabet_bitmaps[index];

                    draw_bitmap(game_renderer,
                            alphabet_bitmap,                                 // drawbitmap
                            m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                            m_pos.y + m_offset_y * m_scale,                            // dst y
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                    break;

                // A '?' with no texture is still counted in size, so it shifts the centred row as
                // if it had been drawn.
                case '?':
                    if(m_question_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_question_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;

                case '/':
                    if(m_slash_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_slash_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;

                // '-' maps to the bar texture here as well, drawn only when that texture is set.
                case '-':
                    if(m_bar_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_bar_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                case '%':
                    if(m_percent_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_percent_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                case ',':
                    if(m_comma_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_comma_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                case '!':
                    if(m_exclamation_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_exclamation_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                case ':':
                    if(m_colon_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_colon_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                case '.':
                    if(m_period_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_period_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                // Characters without a case here are not drawn, but their positions still count in
                // the centring.
                case '>':
                    if(m_close_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_close_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
            }
        }

    }
    /**
     * Ends the row near m_pos.x. Every x is moved by (1 - 2 * size) * m_offset_x * s. With
     * m_offset_x = m_gab / 2, the last character lands at -m_gab / 2, whatever the length.
     * Example: size 3, offset 12, gap 24, s 1 gives x = -60, -36 and -12 relative to m_pos.x.
     */
    void draw_align_right(GameRenderer game_renderer) {
        int size = m_string.length();

        // Example: size 1 gives -1, so a lone character is placed m_offset_x * s to the left of
        // m_pos.x.
        int offset_digit = 1-size*2;
        for(int i=0; i<size; ++i) {
            char index = m_string.charAt(i);

            switch (index) {
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    index = (char)(index - '0');
                    GLTexture digit_bitmap = m_number_bitmaps[index];

                    // Trailing characters with no texture, such as spaces, still take slots, so
                    // they push the visible characters further left.
                    draw_bitmap(game_renderer,
                            digit_bitmap,                                 // drawbitmap
                            m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                            m_pos.y + m_offset_y * m_scale,                            // dst y
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                    break;

                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':
                case 'g':
                case 'h':
                case 'i':
                case 'j':
                case 'k':
                case 'l':
                case 'm':
                case 'n':
                case 'o':
                case 'p':
                case 'q':
                case 'r':
                case 's':
                case 't':
                case 'u':
                case 'v':
                case 'w':
                case 'x':
                case 'y':
                case 'z':
                    index = (char)(index - 'a');
                    GLTexture small_alphabet_bitmap = m_lower_alphabet_bitmaps[index];

                    // Same right-aligned formula as the digits. Only the texture lookup differs.
                    draw_bitmap(game_renderer,
                            small_alphabet_bitmap,                                 // drawbitmap
                            m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                            m_pos.y + m_offset_y * m_scale,                            // dst y
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                    break;

                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                case 'G':
                case 'H':
                case 'I':
                case 'J':
                case 'K':
                case 'L':
                case 'M':
                case 'N':
                case 'O':
                case 'P':
                case 'Q':
                case 'R':
                case 'S':
                case 'T':
                case 'U':
                case 'V':
                case 'W':
                case 'X':
                case 'Y':
                case 'Z':
                    index = (char)(index - 'A');
                    GLTexture alphabet_bitmap = m_upper_alphabet_bitmaps[index];

                    // Upper-case glyphs share the right-aligned x formula, so case does not affect
                    // spacing.
                    draw_bitmap(game_renderer,
                            alphabet_bitmap,                                 // drawbitmap
                            m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                            m_pos.y + m_offset_y * m_scale,                            // dst y
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                    break;

                // As in the other loops, a missing '?' texture is skipped while its slot still
                // shifts the earlier characters leftward.
                case '?':
                    if(m_question_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_question_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;

                case '/':
                    if(m_slash_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_slash_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;

                case '-':
                    if(m_bar_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_bar_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                case '%':
                    if(m_percent_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_percent_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                case ',':
                    if(m_comma_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_comma_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                case '!':
                    if(m_exclamation_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_exclamation_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                case ':':
                    if(m_colon_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_colon_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                case '.':
                    if(m_period_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_period_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
                // '>' uses the close texture. It is the last mapped character; anything else
                // leaves only a gap.
                case '>':
                    if(m_close_bitmap != null) {
                        draw_bitmap(game_renderer,
                                m_close_bitmap,                                 // drawbitmap
                                m_pos.x + offset_digit * m_offset_x * m_scale * m_ani_scale + i*m_gab*m_scale*m_ani_scale,  // dst x
                                m_pos.y + m_offset_y * m_scale,                            // dst y
                                m_scale * m_ani_scale,
                                m_scale * m_ani_scale);
                    }
                    break;
            }
        }

    }

}
