package bit.melon.road_frog.ui.core;

/**
 * Applies font, alignment, scale, color, text and position in one call.
 */
public class StringDrawer_w_init extends StringDrawer_w
{
	public void init
	(//! sets font, alignment, scale, color, text and position
			StringDrawer.ALIGN_TYPE		align_type			//! align type
			,StringDrawer.VERT_ALIGN_TYPE	vert_align_type		//! vertical align type
			,float							scale				//! default scale
			,int							color				//!draw color
			,String							str_arg				//! string
			,float							pos_x				//! position x
			,float							pos_y				//! position y
	)
	{
		set_w_font();

		SetAlignType		(align_type);
		SetVertAlignType	(vert_align_type);
		// Called after both alignment setters so it works from the alignment values just set.
		CalcOffsetGab		();

		SetScale			(scale);

		set_draw_color(color);

		SetText(str_arg);
		SetPos(pos_x,pos_y);
	}



};
