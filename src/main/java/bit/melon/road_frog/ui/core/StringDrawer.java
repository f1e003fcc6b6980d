/*
 * Draws a text string on screen as a row of per-character glyph textures, one texture per
 * character, by looking each character up in tables of digit, letter and punctuation textures.
 * Callers first hand it the glyph textures, then set text, spacing, scale, alignment, alpha or
 * colour, and finally call draw with a renderer. The draw method picks one of three alignment
 * loops. Each loop works out the x of every glyph from a shared start offset plus a fixed step per
 * character index. Each loop hands every glyph to draw_bitmap, which picks the tint colour.
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;

public class StringDrawer extends UIView
{
	/**
	 * Ten digit glyphs indexed by c - '0', so '7' reads slot 7; draw loops pass these without a
	 * null check, unlike punctuation.
	 */
	BitmapMgrCore.ClipTexture[] m_number_bitmaps;
	/**
	 * Twenty-six glyphs indexed by c - 'A'; lower-case uses its own table indexed by c - 'a'.
	 */
	BitmapMgrCore.ClipTexture[] m_upper_alphabet_bitmaps;
	BitmapMgrCore.ClipTexture[] m_lower_alphabet_bitmaps;
	/**
	 * Single-character glyphs; the draw loops skip a character whose glyph here is still null but
	 * still reserve its horizontal slot.
	 */
	BitmapMgrCore.ClipTexture m_question_bitmap;
	BitmapMgrCore.ClipTexture m_slash_bitmap;
	BitmapMgrCore.ClipTexture m_percent_bitmap;
    BitmapMgrCore.ClipTexture m_comma_bitmap;
    BitmapMgrCore.ClipTexture m_exclamation_bitmap;
    BitmapMgrCore.ClipTexture m_colon_bitmap;
    BitmapMgrCore.ClipTexture m_period_bitmap;
    BitmapMgrCore.ClipTexture m_bar_bitmap;
    BitmapMgrCore.ClipTexture m_close_bitmap;
	/**
	 * Used by the default branch for any character not handled elsewhere, including non-ASCII;
	 * when null such characters leave a blank slot.
	 */
	BitmapMgrCore.ClipTexture m_unknown_bitmap;

	/**
	 * Starts as an empty string so draw and get_size work before SetText; setting it to null would
	 * make both throw on length().
	 */
	String m_string;
	/**
	 * Horizontal step between consecutive glyphs in unscaled pixels; every loop multiplies it by
	 * m_scale and m_ani_scale.
	 */
	int m_gab;
	/**
	 * Half a glyph width after CalcOffsetGab; the alignment loops multiply it by a
	 * length-dependent factor to get the first glyph's x.
	 */
	float m_offset_x;
	/**
	 * Vertical shift added to m_pos.y; it is scaled by m_scale only, so m_ani_scale changes glyph
	 * size and spacing but not this shift.
	 */
	float m_offset_y;
	float m_scale;
	/**
	 * Second multiplier combined with m_scale for glyph size and horizontal spacing, so the two
	 * can be varied independently.
	 */
	float m_ani_scale;
	/**
	 * Expected in 0..255; below 255 it becomes the top byte of the tint in normal draw mode, and
	 * colour mode ignores it.
	 */
	int m_alpha;
	/**
	 * Passed unchanged as the tint only in DRAW_TYPE_COLOR; the default 255 is never used in
	 * normal mode.
	 */
	int m_color;

	/**
	 * Chooses how draw_bitmap builds the tint: white with m_alpha, or the fixed m_color.
	 */
	public enum DRAW_TYPE
	{
		DRAW_TYPE_NORMAL, DRAW_TYPE_COLOR,
	}

	/**
	 * Selects which of the three draw loops draw runs; each differs only in the start x it
	 * computes.
	 */
	public enum ALIGN_TYPE
	{
		ALIGN_TYPE_LEFT, ALIGN_TYPE_CENTER, ALIGN_TYPE_RIGHT,
	}

	/**
	 * TOP shifts glyphs down by half the digit height (in CalcOffsetGab and SetVertAlignType);
	 * CENTER leaves them at m_pos.y.
	 */
	public enum VERT_ALIGN_TYPE
	{
		VERT_ALIGN_TYPE_TOP, VERT_ALIGN_TYPE_CENTER,
	}

	DRAW_TYPE m_draw_type;
	ALIGN_TYPE m_align_type;
	VERT_ALIGN_TYPE m_vert_align_type;

	/**
	 * Leaves every glyph slot null, so textures must be supplied before drawing digits or letters;
	 * defaults are left/top alignment, normal draw type, full opacity and unit scale.
	 */
	public StringDrawer()
	{
		m_number_bitmaps = new BitmapMgrCore.ClipTexture[10];
		for (int j = 0; j < 10; ++j)
		{
			m_number_bitmaps[j] = null;
		}
		m_upper_alphabet_bitmaps = new BitmapMgrCore.ClipTexture[26];
		for (int j = 0; j < 26; ++j)
		{
			m_upper_alphabet_bitmaps[j] = null;
		}
		m_lower_alphabet_bitmaps = new BitmapMgrCore.ClipTexture[26];
		for (int j = 0; j < 26; ++j)
		{
			m_lower_alphabet_bitmaps[j] = null;
		}

		m_question_bitmap = null;
		m_slash_bitmap = null;
		m_percent_bitmap = null;
        m_comma_bitmap = null;
        m_exclamation_bitmap = null;
        m_colon_bitmap = null;
        m_period_bitmap = null;
        m_bar_bitmap = null;
        m_close_bitmap = null;
		m_unknown_bitmap = null;

		m_string = new String();
		// Default step of 33 stays in effect until SetGab or CalcOffsetGab replaces it.
		m_gab = 33;
		m_offset_x = 0.0f;
		m_offset_y = 0.0f;
		m_scale = 1.0f;
		m_ani_scale = 1.0f;
		m_alpha = 255;
		m_color = 255;
		m_draw_type = DRAW_TYPE.DRAW_TYPE_NORMAL;
		m_align_type = ALIGN_TYPE.ALIGN_TYPE_LEFT;
		m_vert_align_type = VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_TOP;
	}

	/**
	 * Overrides the step directly; a later CalcOffsetGab call overwrites it with the digit width.
	 */
	public void SetGab(int gab)
	{
		m_gab = gab;
	}

	public void SetScale(float scale)
	{
		m_scale = scale;
	}

	public void SetAniScale(float ani_scale)
	{
		m_ani_scale = ani_scale;
	}

	/**
	 * Moves the anchor point that all three draw loops add to each glyph's x and y.
	 */
	public void SetPos(float x, float y)
	{
		m_pos.Set(x, y);
	}

	public void SetAlignType(ALIGN_TYPE align_type)
	{
		m_align_type = align_type;
	}

	/**
	 * The TOP case reads digit 0's height, so SetNumberBitmaps must be called first or this
	 * throws; unlike CalcOffsetGab it does not check for null.
	 */
	public void SetVertAlignType(VERT_ALIGN_TYPE align_type)
	{
		m_vert_align_type = align_type;
		switch (m_vert_align_type)
		{
		case VERT_ALIGN_TYPE_TOP:
			m_offset_y = ((m_number_bitmaps[0].getHeight()) * 0.5f);
			break;
		case VERT_ALIGN_TYPE_CENTER:
			m_offset_y = 0.0f;
			break;
		}
	}

	/**
	 * Copies references to the first ten entries of text; text must hold at least ten elements or
	 * this throws, and extra elements are ignored.
	 */
	public void SetNumberBitmaps(BitmapMgrCore.ClipTexture[] text)
	{
		for (int j = 0; j < 10; ++j)
		{
			m_number_bitmaps[j] = text[j];
		}
	}

	/**
	 * Copies the first 26 references; a shorter array throws before all slots are filled.
	 */
	public void SetLowerBitmaps(BitmapMgrCore.ClipTexture[] text)
	{
		for (int j = 0; j < 26; ++j)
		{
			m_lower_alphabet_bitmaps[j] = text[j];
		}
	}

	/**
	 * Copies the first 26 references into the upper-case table used for 'A' through 'Z'.
	 */
	public void SetUpperBitmaps(BitmapMgrCore.ClipTexture[] text)
	{
		for (int j = 0; j < 26; ++j)
		{
			m_upper_alphabet_bitmaps[j] = text[j];
		}
	}

	public void SetQuestionBitmap(BitmapMgrCore.ClipTexture text)
	{
		m_question_bitmap = text;
	}

	public void SetSlashBitmap(BitmapMgrCore.ClipTexture text)
	{
		m_slash_bitmap = text;
	}

	public void SetPercentBitmap(BitmapMgrCore.ClipTexture text)
	{
		m_percent_bitmap = text;
	}

    public void SetCommaBitmap(BitmapMgrCore.ClipTexture text)
    {
        m_comma_bitmap = text;
    }

    public void SetExclamationBitmap(BitmapMgrCore.ClipTexture text)
    {
        m_exclamation_bitmap = text;
    }

    public void SetColonBitmap(BitmapMgrCore.ClipTexture text)
    {
        m_colon_bitmap = text;
    }

    public void SetPeriodBitmap(BitmapMgrCore.ClipTexture text)
    {
        m_period_bitmap = text;
    }

    public void SetBarBitmap(BitmapMgrCore.ClipTexture text)
    {
        m_bar_bitmap = text;
    }

    public void SetCloseBitmap(BitmapMgrCore.ClipTexture text)
    {
        m_close_bitmap = text;
    }

	/**
	 * Glyph shown for characters without a dedicated table or field, such as '+' or '#'.
	 */
	public void SetUnknownBitmap(BitmapMgrCore.ClipTexture text)
	{
		m_unknown_bitmap = text;
	}

	/**
	 * Returns only the horizontal offset; m_offset_y has no getter or setter of its own.
	 */
	public float GetOffset()
	{
		return m_offset_x;
	}

	/**
	 * Setting this breaks the link between offset and step that CalcOffsetGab establishes, so
	 * centre and right alignment then no longer line up as computed there.
	 */
	public void SetOffset(float offset)
	{
		m_offset_x = offset;
	}

	/**
	 * Derives spacing from digit 0, treating it as the width of every glyph, so the font is
	 * handled as fixed-width.
	 */
	public void CalcOffsetGab()
	{
		// Without the digit texture nothing can be measured, so step and offsets keep their
		// previous values.
		if (m_number_bitmaps[0] == null)
			return;

		int size_x = m_number_bitmaps[0].getWidth();
		int size_y = m_number_bitmaps[0].getHeight();
		// Step equals one glyph width, so adjacent glyphs touch without overlap.
		m_gab = size_x;

		// With a 20-pixel-wide digit, m_gab becomes 20 and m_offset_x becomes 10, i.e. half a
		// glyph; the alignment formulas depend on this two-to-one ratio.
		m_offset_x = (size_x * 0.5f * 1.0f);
		switch (m_vert_align_type)
		{
		case VERT_ALIGN_TYPE_TOP:
			// Half the digit height, so a 30-pixel-high digit shifts glyphs 15 pixels below
			// m_pos.y.
			m_offset_y = (size_y * 0.5f);
			break;
		case VERT_ALIGN_TYPE_CENTER:
			m_offset_y = 0.0f;
			break;
		}
	}

	/**
	 * Stores the reference as-is; the next draw lays out whatever string is held here.
	 */
	public void SetText(String str)
	{
		m_string = str;
	}

	/**
	 * Only affects DRAW_TYPE_NORMAL; after set_draw_color this value is no longer consulted.
	 */
	public void SetAlpha(int alpha)
	{
		m_alpha = alpha;
	}

	/**
	 * Counts every character, spaces and glyph-less characters included, since each takes one slot
	 * in the layout.
	 */
	public int get_size()
	{
		return m_string.length();
	}

	/**
	 * Also switches draw type to colour mode, so m_alpha stops being applied from this point on.
	 */
	public void set_draw_color(int col)
	{
		m_color = col;
		m_draw_type = DRAW_TYPE.DRAW_TYPE_COLOR;
	}

	/**
	 * Turns the draw type and alpha into an ARGB tint and forwards everything to drawBitmapColor
	 * with zero rotation.
	 */
	public void draw_bitmap(GameRenderer game_renderer, BitmapMgrCore.ClipTexture texture, float x, float y, float scale_x, float scale_y)
	{
		switch (m_draw_type)
		{
		case DRAW_TYPE_NORMAL:
			// At full alpha the tint is plain opaque white; below that the alpha goes into the top
			// byte.
			if (m_alpha < 255)
			{
				// For alpha 128 this gives 0x00FFFFFF + 0x80000000 = 0x80FFFFFF: white colour
				// channels with half alpha.
				drawBitmapColor(game_renderer, texture, x, y, scale_x, scale_y, 0.0f, 0x00ffffff + (m_alpha << 24));
			}
			else
			{
				drawBitmapColor(game_renderer, texture, x, y, scale_x, scale_y, 0.0f, 0xFFFFFFFF);
			}
			break;
		case DRAW_TYPE_COLOR:
			// Uses m_color as the complete tint, so the caller's value must already carry its own
			// alpha byte.
			drawBitmapColor(game_renderer, texture, x, y, scale_x, scale_y, 0.0f, m_color);
			break;
		}
	}

	/**
	 * Dispatches on alignment; all three loops share the same per-character glyph lookup and
	 * differ only in the start x.
	 */
	public void draw(GameRenderer game_renderer)
	{
		switch (m_align_type)
		{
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
	 * Glyph j is placed at m_pos.x + (m_offset_x + m_gab * j) * m_scale * m_ani_scale. With offset
	 * 10, step 20, scale 1 and pos.x 100, glyphs sit at 110, 130, 150, so the text extends
	 * rightward from m_pos.x.
	 */
	void draw_align_left(GameRenderer game_renderer)
	{
		int length = m_string.length();
		// The index j, not a count of drawn glyphs, drives the x step, so skipped characters still
		// leave a gap.
		for (int j = 0; j < length; ++j)
		{
			char c = m_string.charAt(j);

			switch (c)
			{
			// Spaces draw nothing but still consume one step of width.
			case ' ':
				break;
			case '?':
				// Punctuation branches check for null and skip a glyph that was never supplied.
				if (m_question_bitmap != null)
					draw_bitmap(game_renderer,
									m_question_bitmap,
									m_offset_x * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
									m_offset_y * m_scale + m_pos.y,
									m_scale * m_ani_scale,
									m_scale * m_ani_scale);
				break;
			case '/':
				if (m_slash_bitmap != null)
					draw_bitmap(game_renderer,
									m_slash_bitmap,
									m_offset_x * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
									m_offset_y * m_scale + m_pos.y,
									m_scale * m_ani_scale,
									m_scale * m_ani_scale);
				break;
            case '>':
                if (m_close_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_close_bitmap,
                            m_offset_x * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case ',':
                if (m_comma_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_comma_bitmap,
                            m_offset_x * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case '!':
                if (m_exclamation_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_exclamation_bitmap,
                            m_offset_x * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case ':':
                if (m_colon_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_colon_bitmap,
                            m_offset_x * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case '.':
                if (m_period_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_period_bitmap,
                            m_offset_x * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case '-':
                if (m_bar_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_bar_bitmap,
                            m_offset_x * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case '%':
                if (m_percent_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_percent_bitmap,
                            m_offset_x * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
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
				// Digits index the table without a null check, so any unset digit slot reaches
				// draw_bitmap as null.
				draw_bitmap(game_renderer,
								m_number_bitmaps[c - '0'],
								m_offset_x * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
								m_offset_y * m_scale + m_pos.y,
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
				draw_bitmap(game_renderer,
								m_lower_alphabet_bitmaps[c - 'a'],
								m_offset_x * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
								m_offset_y * m_scale + m_pos.y,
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
				draw_bitmap(game_renderer,
								m_upper_alphabet_bitmaps[c - 'A'],
								m_offset_x * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
								m_offset_y * m_scale + m_pos.y,
								m_scale * m_ani_scale,
								m_scale * m_ani_scale);
				break;
			// Any character not matched above falls here; with no unknown glyph set it becomes a
			// blank slot.
			default:
				if (m_unknown_bitmap != null)
					draw_bitmap(game_renderer,
									m_unknown_bitmap,
									m_offset_x * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
									m_offset_y * m_scale + m_pos.y,
									m_scale * m_ani_scale,
									m_scale * m_ani_scale);
				break;
			}
		}
	}

	/**
	 * The start x is (1 - length) * m_offset_x instead of m_offset_x. With offset 10, step 20 and
	 * a 3-character string this gives -20, so glyphs sit at pos.x - 20, pos.x and pos.x + 20,
	 * centring the row on m_pos.x when step is twice the offset.
	 */
	void draw_align_center(GameRenderer game_renderer)
	{
		int length = m_string.length();
		// Length is read once before the loop and is also used inside the start-x formula, so
		// every glyph shares the same start.
		for (int j = 0; j < length; ++j)
		{
			char c = m_string.charAt(j);

			switch (c)
			{
			// A space still counts in length and in j, so leading or trailing spaces shift the
			// visible glyphs off centre.
			case ' ':
				break;
			case '?':
				if (m_question_bitmap != null)
					draw_bitmap(game_renderer,
									m_question_bitmap,
									((1 - length * 1) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
									m_offset_y * m_scale + m_pos.y,
									m_scale * m_ani_scale,
									m_scale * m_ani_scale);
				break;
			case '/':
				if (m_slash_bitmap != null)
					draw_bitmap(game_renderer,
									m_slash_bitmap,
									((1 - length * 1) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
									m_offset_y * m_scale + m_pos.y,
									m_scale * m_ani_scale,
									m_scale * m_ani_scale);
				break;
            case '>':
                if (m_close_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_close_bitmap,
                            ((1 - length * 1) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case ',':
                if (m_comma_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_comma_bitmap,
                            ((1 - length * 1) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case '!':
                if (m_exclamation_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_exclamation_bitmap,
                            ((1 - length * 1) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case ':':
                if (m_colon_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_colon_bitmap,
                            ((1 - length * 1) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case '.':
                if (m_period_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_period_bitmap,
                            ((1 - length * 1) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case '-':
                if (m_bar_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_bar_bitmap,
                            ((1 - length * 1) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case '%':
                if (m_percent_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_percent_bitmap,
                            ((1 - length * 1) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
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
				// Same unchecked digit lookup as the left-aligned loop; only the start x differs.
				draw_bitmap(game_renderer,
								m_number_bitmaps[c - '0'],
								((1 - length * 1) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
								m_offset_y * m_scale + m_pos.y,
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
				draw_bitmap(game_renderer,
								m_lower_alphabet_bitmaps[c - 'a'],
								((1 - length * 1) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
								m_offset_y * m_scale + m_pos.y,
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
				draw_bitmap(game_renderer,
								m_upper_alphabet_bitmaps[c - 'A'],
								((1 - length * 1) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
								m_offset_y * m_scale + m_pos.y,
								m_scale * m_ani_scale,
								m_scale * m_ani_scale);
				break;
			// Unknown characters also count toward length, so they shift the centring even when no
			// glyph is drawn.
			default:
				if (m_unknown_bitmap != null)
					draw_bitmap(game_renderer,
									m_unknown_bitmap,
									((1 - length * 1) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
									m_offset_y * m_scale + m_pos.y,
									m_scale * m_ani_scale,
									m_scale * m_ani_scale);
				break;
			}
		}
	}

	/**
	 * The start x is (1 - 2 * length) * m_offset_x. With offset 10, step 20 and 3 characters it is
	 * -50, giving glyphs at pos.x - 50, -30, -10, so the last glyph's centre sits half a glyph
	 * left of m_pos.x and the row ends at m_pos.x.
	 */
	void draw_align_right(GameRenderer game_renderer)
	{
		int length = m_string.length();
		// Each glyph still advances by m_gab from the shared start, so right alignment comes only
		// from the start x and not from walking the string backwards.
		for (int j = 0; j < length; ++j)
		{
			char c = m_string.charAt(j);

			switch (c)
			{
			// Trailing spaces occupy slots at the right end, pushing visible glyphs leftward from
			// m_pos.x.
			case ' ':
				break;
			case '?':
				if (m_question_bitmap != null)
					draw_bitmap(game_renderer,
									m_question_bitmap,
									((1 - length * 2) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
									m_offset_y * m_scale + m_pos.y,
									m_scale * m_ani_scale,
									m_scale * m_ani_scale);
				break;
			case '/':
				if (m_slash_bitmap != null)
					draw_bitmap(game_renderer,
									m_slash_bitmap,
									((1 - length * 2) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
									m_offset_y * m_scale + m_pos.y,
									m_scale * m_ani_scale,
									m_scale * m_ani_scale);
				break;
            case '>':
                if (m_close_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_close_bitmap,
                            ((1 - length * 2) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case ',':
                if (m_comma_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_comma_bitmap,
                            ((1 - length * 2) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case '!':
                if (m_exclamation_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_exclamation_bitmap,
                            ((1 - length * 2) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case ':':
                if (m_colon_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_colon_bitmap,
                            ((1 - length * 2) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case '.':
                if (m_period_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_period_bitmap,
                            ((1 - length * 2) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case '-':
                if (m_bar_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_bar_bitmap,
                            ((1 - length * 2) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
            case '%':
                if (m_percent_bitmap != null)
                    draw_bitmap(game_renderer,
                            m_percent_bitmap,
                            ((1 - length * 2) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
                            m_offset_y * m_scale + m_pos.y,
                            m_scale * m_ani_scale,
                            m_scale * m_ani_scale);
                break;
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
				// Digit glyphs are drawn unchecked here too; a right-aligned number such as a
				// score needs all ten digit slots filled.
				draw_bitmap(game_renderer,
								m_number_bitmaps[c - '0'],
								((1 - length * 2) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
								m_offset_y * m_scale + m_pos.y,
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
				draw_bitmap(game_renderer,
								m_lower_alphabet_bitmaps[c - 'a'],
								((1 - length * 2) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
								m_offset_y * m_scale + m_pos.y,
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
				draw_bitmap(game_renderer,
								m_upper_alphabet_bitmaps[c - 'A'],
								((1 - length * 2) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
								m_offset_y * m_scale + m_pos.y,
								m_scale * m_ani_scale,
								m_scale * m_ani_scale);
				break;
			// Characters without a table entry fall back to the unknown glyph, or stay blank,
			// while keeping their slot so the right edge stays fixed.
			default:
				if (m_unknown_bitmap != null)
					draw_bitmap(game_renderer,
									m_unknown_bitmap,
									((1 - length * 2) * m_offset_x) * m_scale * m_ani_scale + m_pos.x + (m_gab * j * m_scale * m_ani_scale),
									m_offset_y * m_scale + m_pos.y,
									m_scale * m_ani_scale,
									m_scale * m_ani_scale);
				break;
			}
		}
	}
}
