/*
 * Draws a number as a row of digit textures, with optional zero padding up to a minimum length, a
 * prefix glyph in front and a unit glyph after. Setters fill the ten digit textures and the layout
 * values. CalcOffsetGab derives spacing and half-width offsets from the texture for digit 0, and
 * SetNumber stores the text that draw renders. draw places every glyph in numbered slots and
 * shifts the row for left, center or right alignment. Each glyph goes through draw_bitmap, which
 * picks the color from the alpha or the fixed draw color, so subclasses can change how single
 * glyphs are drawn.
 */
package bit.melon.road_frog.ui.core.gltex;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.UIView;

import lib.melon.util.Point2;
import lib.melon.util.string_util;

public class NumberDrawerGLT extends UIView {
	/**
	 * GLTexture 숫자 그림을 위한 그리기 클래스
	 * 좌표, 컬러, 접두어 / 단위 텍스쳐 설정 가능
	 */
	
	GL2DRenderer.GLTexture[] m_bitmaps = new GL2DRenderer.GLTexture[] {null, null, null, null, null, null, null, null, null, null};
	/**
	 * The unit glyph is drawn one slot after the last digit and the prefix glyph in slot 0; either
	 * can be null to leave it out.
	 */
	GL2DRenderer.GLTexture m_unit_bitmap = null;
	GL2DRenderer.GLTexture m_prefix_bitmap = null;	// 접두어
	/**
	 * Only this text form is drawn; SetNumber keeps it in step with m_number.
	 */
	String				m_numberString = new String();
	/**
	 * This is a separate field from UIView.m_pos. SetPos writes it and draw reads it, while
	 * set_pos and HitTest use the inherited field.
	 */
	Point2				m_pos = new Point2();
	/**
	 * Horizontal step per slot before scaling; CalcOffsetGab replaces it with the width of digit
	 * 0.
	 */
	int					m_gab = 33;
	/**
	 * After CalcOffsetGab this is half a glyph width. Center and right alignment multiply it by a
	 * slot count, so while it is 0 those alignments shift nothing.
	 */
	float				m_offset_x = 0;
	float				m_offset_y = 0;
	float				m_scale = 1;
	int 				m_min_number_len = 1;
	/**
	 * Used only in normal draw mode; 255 draws opaque white.
	 */
	int					m_alpha = 255;
	long				m_number;
	/**
	 * -1 has every bit set, which is opaque white. It is used only after set_draw_color switches
	 * the mode.
	 */
	int					m_color = -1;
	
	
	public enum DRAW_TYPE
	{
		DRAW_TYPE_NORMAL,
		DRAW_TYPE_COLOR
	}
	
	DRAW_TYPE			m_draw_type = DRAW_TYPE.DRAW_TYPE_NORMAL;
	
	public enum ALIGN_TYPE
	{
		ALIGN_TYPE_LEFT,
		ALIGN_TYPE_CENTER,
		ALIGN_TYPE_RIGHT
	}
	
	ALIGN_TYPE			m_align_type = ALIGN_TYPE.ALIGN_TYPE_LEFT;
	
	public enum VERT_ALIGN_TYPE
	{
		VERT_ALIGN_TYPE_TOP,
		VERT_ALIGN_TYPE_CENTER
	}
	
	VERT_ALIGN_TYPE m_vert_align_type = VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER;
	
	public void SetMinNumberLen(int len)
	{
		// 최소 숫자 자리수 입력
		// 자리수가 넘어가면 그대로 표시
		// 부족하면 0채움
		m_min_number_len = len;
	}
	
	
	public void SetGab(int gab)
	{
		// 간격설정
		m_gab = gab;
	}
	
	
	public void SetScale(float scale)
	{
		// 스케일
		m_scale = scale;
	}
	
	
	public void SetPos(float x, float y)
	{
		// 위치설정
		m_pos.Set(x, y);
	}
	
	
	public void SetAlignType(ALIGN_TYPE type)
	{
		m_align_type = type;
	}
	
	
	/**
	 * Top alignment reads the height of digit 0, so that texture must be set before calling with
	 * it. It then moves every glyph by half that height, times the scale, in y.
	 */
	public void SetVertAlignType(VERT_ALIGN_TYPE type)
	{
		// Align 기준에 맞춰서 정렬 오프셋을 조정함
		m_vert_align_type = type;
		
		switch(type)
		{
		case VERT_ALIGN_TYPE_TOP:
			m_offset_y = (float)m_bitmaps[0].getHeight() * 0.5f;
			break;
			
		case VERT_ALIGN_TYPE_CENTER:
			m_offset_y = 0.0f;
			break;
		}
	}
	
	
	// 비트맵 설정
	public void SetBitmap(int idx, GL2DRenderer.GLTexture bitmap)
	{
		m_bitmaps[idx] = bitmap;
	}
	
	
	// 여러개 설정
	public void SetBitmaps(GL2DRenderer.GLTexture bitmaps[])
	{
		// The source array needs at least ten entries, where index i is the glyph for digit i; any
		// extra entries are ignored.
		for(int i = 0; i < 10; i++){
			m_bitmaps[i] = bitmaps[i];
		}
	}
	
	
	// 단위 비트맵
	public void SetUnitBitmap(GL2DRenderer.GLTexture bitmap)
	{
		m_unit_bitmap = bitmap;
	}
	
	
	// 앞자리 수 비트맵
	public void SetPrefixBitmap(GL2DRenderer.GLTexture bitmap)
	{
		m_prefix_bitmap = bitmap;
	}	
	
	
	// 0 비트맵으로 부터 폭을 얻어서 오프셋 처리함
	public void CalcOffsetGab()
	{
		// Without digit 0 nothing changes, so the gap and offsets keep their old values.
		if(m_bitmaps[0] == null)
		{
			return;
		}
		
		int width = m_bitmaps[0].getWidth();
		
		m_offset_x = (float)width * 0.5f;
		m_offset_y = 0;
		// Gap equals the full width and the offset equals half of it. This keeps m_gab == 2 *
		// m_offset_x, which the center and right slot math in draw relies on.
		m_gab = width;
		
		// Reapplies the vertical alignment because m_offset_y was just zeroed, and top alignment
		// needs its value restored.
		SetVertAlignType(m_vert_align_type);
	}
	
	
	// 숫자설정
	public void SetNumber(long number)
	{
		m_number = number;
		m_numberString = string_util.longToString(number);
	}
	
	
	// 알파설정
	public void SetAlpha(int alpha)
	{
		m_alpha = alpha;
	}
	
	// 전체길이 반환함
	public int get_size()
	{
		// Counts only the characters of the text, without padding, prefix or unit.
		return m_numberString.length();
	}
	
	
	// 칼라그리기 설정
	public void set_draw_color(int color)
	{
		m_color = color;
		// From here on draw_bitmap uses m_color and ignores m_alpha.
		m_draw_type = DRAW_TYPE.DRAW_TYPE_COLOR;
	}
	
	
	// draw 호출시 사용하는 드로 처리임 
	public void draw_bitmap(GameRenderer renderer, GL2DRenderer.GLTexture bitmap, float x, float y, float scale_w, float scale_h)
	{
		switch(m_draw_type)
		{
		case DRAW_TYPE_NORMAL:
			if(m_alpha < 255)
			{
				// Puts the alpha in the top byte over white; for example, alpha 128 gives
				// 0x80ffffff.
				drawBitmapColor(renderer, bitmap, x, y, scale_w, scale_h, 0, 0x00ffffff + (m_alpha << 24));
			}
			else
			{
				drawBitmapColor(renderer, bitmap, x, y, scale_w, scale_h, 0, -1);
			}
			break;
			
		case DRAW_TYPE_COLOR:
			drawBitmapColor(renderer, bitmap, x, y, scale_w, scale_h, 0, m_color);
			break;
		}
	}
	
	
	// 그리기
	@Override
	public void draw(GameRenderer renderer)
	{
		// 최소 자리수보다 짧으면 앞자리를 0으로 채운다.
		int len = m_numberString.length();
		
		// 최소 숫자 사이즈 확인
		int number_size = len;
		
		// Slots run left to right: the prefix (if any) at slot 0, then zero padding, then the
		// digits starting at slot offset_len, then the unit right after the last digit.
		int remain_pad = m_min_number_len - number_size;
		if(remain_pad < 0)
		{
			// 그에 맞춰진 사이즈보다 작으면 남은패드는 없음
			remain_pad = 0;
		}
		
		// 숫자 앞에 오는 자리수 (0 채움 + 접두어)
		int offset_len = remain_pad;
		
		if(m_prefix_bitmap != null)
		{
			// 접두어가 있다면 한 자리 더 필요함
			offset_len ++;
		}
		
		
	
		
		// 중간 정렬을 위한 자리수 오프셋을 미리 계산한다.
		// 사용될 정렬 타입에 따라 계산 필요
		int middle_offset = 0;
		// 맨 오른쪽 인덱스오프셋을 미리 계산한다.
		int rightmost_offset = 0;

		// Both offsets count half-widths in units of m_offset_x. For example, "123" padded to 5
		// with no prefix or unit gives offset_len 2, middle_offset -4 and rightmost_offset -9.
		// With gap w and m_offset_x w/2, the five slots land at -2w..2w for center and
		// -4.5w..-0.5w for right, before scaling and relative to m_pos.x.
		if(m_unit_bitmap == null)
		{
			// 단위 비트맵이 없으면 숫자자리하나가 더해진다.
			middle_offset = 1 - len;
			rightmost_offset = 1 - 2*len;
		}
		else
		{
			// A unit glyph adds one slot, so the row moves left by a further half slot for center
			// and a full slot for right.
			middle_offset = -len;
			rightmost_offset = -1-2*len;
		}
		
		// 오프셋구하기(숫자 남은패드 , 접두어with숫자)
		middle_offset = middle_offset - offset_len;
		rightmost_offset = rightmost_offset - 2*offset_len;
			
		// 숫자 그리기
		for(int i = 0; i < len; i++)
			{

			// Subtracts '0' to get the digit. Any other character draws nothing but still uses up
			// its slot, since i advances anyway.
			int curNumber = m_numberString.charAt(i) - 0x30; //아스키 '0'
			if(!(curNumber < 0 || curNumber > 9))
			{
				switch(m_align_type)
				{
				case ALIGN_TYPE_LEFT:
					// Left alignment adds only one half-width, so slot 0 sits at m_pos.x +
					// m_offset_x * scale.
					draw_bitmap(renderer, m_bitmaps[curNumber], (m_gab * (i + offset_len) * m_scale) + (m_offset_x * m_scale) + m_pos.x, m_pos.y + (m_offset_y * m_scale), m_scale, m_scale);
					break;
				case ALIGN_TYPE_CENTER:
					draw_bitmap(renderer, m_bitmaps[curNumber], (m_gab * (i + offset_len) * m_scale) + (middle_offset * m_offset_x * m_scale) + m_pos.x, m_pos.y + (m_offset_y * m_scale), m_scale, m_scale);
					break;
				case ALIGN_TYPE_RIGHT:
					draw_bitmap(renderer, m_bitmaps[curNumber], (m_gab * (i + offset_len) * m_scale) + (rightmost_offset * m_offset_x * m_scale) + m_pos.x, m_pos.y + (m_offset_y * m_scale), m_scale, m_scale);
					break;
				}
			}
		}
		// 패딩이 남았으면 해당부분에 0을 채운다.
		
		if(offset_len > 0)
		{
			int from;
			if(m_prefix_bitmap != null)
			{
				from = 1;
			}
			else
			{
				from = 0;
			}
			
			// Starts at 1 when there is a prefix, so slot 0 stays free for it; the other leading
			// slots get digit 0.
			for(int i = from; i < offset_len; i++)
			{
				switch(m_align_type)
				{
				case ALIGN_TYPE_LEFT:
					draw_bitmap(renderer, m_bitmaps[0], (m_gab * i * m_scale) + (m_offset_x * m_scale) + m_pos.x, m_pos.y + (m_offset_y * m_scale), m_scale, m_scale);
					break;
				case ALIGN_TYPE_CENTER:
					draw_bitmap(renderer, m_bitmaps[0], (m_gab * i * m_scale) + (middle_offset * m_offset_x * m_scale) + m_pos.x, m_pos.y + (m_offset_y * m_scale), m_scale, m_scale);
					break;
				case ALIGN_TYPE_RIGHT:
					draw_bitmap(renderer, m_bitmaps[0], (m_gab * i * m_scale) + (rightmost_offset * m_offset_x * m_scale) + m_pos.x, m_pos.y + (m_offset_y * m_scale), m_scale, m_scale);
					break;
				}
			}
			
			// 접두어가 있다면 접두어를 추가
			if(m_prefix_bitmap != null)
			{
				// The prefix always takes slot 0. The enclosing offset_len > 0 check always holds
				// when a prefix exists.
				int pos = 0;
				
				switch(m_align_type)
				{
				case ALIGN_TYPE_LEFT:
					draw_bitmap(renderer, m_prefix_bitmap, (m_gab * pos * m_scale) + (m_offset_x * m_scale) + m_pos.x, m_pos.y + (m_offset_y * m_scale), m_scale, m_scale);
					break;
				case ALIGN_TYPE_CENTER:
					draw_bitmap(renderer, m_prefix_bitmap, (m_gab * pos * m_scale) + (middle_offset * m_offset_x * m_scale) + m_pos.x, m_pos.y + (m_offset_y * m_scale), m_scale, m_scale);
					break;
				case ALIGN_TYPE_RIGHT:
					draw_bitmap(renderer, m_prefix_bitmap, (m_gab * pos * m_scale) + (rightmost_offset * m_offset_x * m_scale) + m_pos.x, m_pos.y + (m_offset_y * m_scale), m_scale, m_scale);
					break;
				}
			}
			
			
		}
		
		
		// 단위 비트맵
		if(m_unit_bitmap != null)
		{
			switch(m_align_type)
			{
			case ALIGN_TYPE_LEFT:
				// The unit goes in the slot right after the last digit, at index len + offset_len.
				draw_bitmap(renderer, m_unit_bitmap, (m_gab * (len + offset_len) * m_scale) + (m_offset_x * m_scale) + m_pos.x, m_pos.y + (m_offset_y * m_scale), m_scale, m_scale);
				break;
			case ALIGN_TYPE_CENTER:
				draw_bitmap(renderer, m_unit_bitmap, (m_gab * (len + offset_len) * m_scale) + (middle_offset * m_offset_x * m_scale) + m_pos.x, m_pos.y + (m_offset_y * m_scale), m_scale, m_scale);
				break;
			case ALIGN_TYPE_RIGHT:
				draw_bitmap(renderer, m_unit_bitmap, (m_gab * (len + offset_len) * m_scale) + (rightmost_offset * m_offset_x * m_scale) + m_pos.x, m_pos.y + (m_offset_y * m_scale), m_scale, m_scale);
				break;
			}
		}
	}
}
