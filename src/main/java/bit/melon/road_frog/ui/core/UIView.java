/*
 * Base view for UI elements. It keeps a position and size, tests points against that box, and
 * offers empty refresh, update, draw and pointer hooks for subclasses to override. Each Entity
 * drawing call overridden here goes to the shared static modulator when one is set, and otherwise
 * to the Entity version. Setting the modulator therefore changes how every view draws.
 */
package bit.melon.road_frog.ui.core;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.Entity;
import bit.melon.road_frog.ui.core.modulator.Modulator;

import lib.melon.util.Point2;

public class UIView extends Entity{
    
    /**
     * UIView에 대한 기반 클래스이다.
     * Entity의 멤버 함수 드로잉 등에 대해서 변조를 원하는 경우에는 이 곳에서 모두 처리하면 된다.
     */
    
    public Point2 m_pos = new Point2(0,0);
    /**
     * HitTest treats m_pos as the minimum corner and m_size as width and height. With the default
     * size of zero no point ever hits, because the y range is empty.
     */
    public Point2 m_size = new Point2(0,0);
    
    /**
     * Static, so one modulator is shared by all UIView instances and subclasses; null means
     * drawing goes straight to Entity. A change takes effect on the next draw call of every view.
     */
    public static Modulator ms_mod;

    @Override
    public void drawRect(GameRenderer renderer, Rect rect, int color) {
        // 모듈레이터가 설정 되어 있다면..
        if(ms_mod != null)
        {
            ms_mod.drawRect(renderer, rect, color);
        }
        else
        {
            // Entity's fallback takes the four edges as separate values, so the rect is unpacked
            // as left, top, right, bottom.
            super.drawRect(renderer, rect.left, rect.top, rect.right, rect.bottom, color);
        }
        
    }

    @Override
    public void drawBitmapColor(GameRenderer renderer, GL2DRenderer.GLTexture bitmap, float x, float y, float scale_w, float scale_h, float degree, int color) {
        // 모듈레이터가 설정 되어 있다면..
        if(ms_mod != null)
        {
            ms_mod.drawBitmapColor(renderer, bitmap, x, y, scale_w, scale_h, degree, color);
        }
        else
        {
            super.drawBitmapColor(renderer, bitmap, x, y, scale_w, scale_h, degree, color);
        }
    }

    @Override
    public void drawBitmapColor(GameRenderer renderer, BitmapMgrCore.ClipTexture bitmap, float x, float y, float scale_w, float scale_h, float degree, int color) {
        // 모듈레이터가 설정 되어 있다면..
        if(ms_mod != null)
        {
            ms_mod.drawBitmapColor(renderer, bitmap, x, y, scale_w, scale_h, degree, color);
        }
        else
        {
            super.drawBitmapColor(renderer, bitmap, x, y, scale_w, scale_h, degree, color);
        }
    }
    
    @Override
    public void drawBitmapColor_texture_coord(GameRenderer renderer, GL2DRenderer.GLTexture bitmap, float x, float y, float scale_w, float scale_h, float degree, float pxc, float pyc, int color, float x1, float y1, float x2, float y2) {
        
        if(ms_mod != null)
        {
            // The pivot pxc, pyc and the texture coordinates x1..y2 are passed on unchanged in
            // both branches.
            ms_mod.drawBitmapColor_texture_coord(
                    renderer, 
                    bitmap, 
                    x, 
                    y, 
                    scale_w, 
                    scale_h, 
                    degree, 
                    pxc, pyc, 
                    color, 
                    x1, y1, x2, y2);
        }
        else
        {
            super.drawBitmapColor_texture_coord
            (
                    renderer, 
                    bitmap, 
                    x, 
                    y, 
                    scale_w, 
                    scale_h, 
                    degree, 
                    pxc, pyc, 
                    color, 
                    x1, y1, x2, y2
            );
        }
    }


    ///
    /// @brief 위치 설정
    ///
    public void set_pos(float x, float y)
    {
        m_pos.Set(x, y);
    }
    
    
    ///
    /// @brief 크기변경
    ///
    public void set_size(float x, float y)
    {
        m_size.Set(x, y);
    }
    
    
    ///
    /// @brief 히트테스트 하는 부분
    ///
    public UIView HitTest(float x, float y)
    {
        // The x range is [pos.x, pos.x+size.x] with both ends included, and the y range is [pos.y,
        // pos.y+size.y) with the bottom edge excluded. For example, pos (10,20) with size (30,40)
        // hits (40,20) but not (40,60). A hit returns this view and a miss returns null; no
        // children are searched.
        if(x < m_pos.x)
        {
            return null;
        }
        if(x > m_pos.x+ m_size.x)
        {
            return null;
        }
        
        if(y < m_pos.y)
        {
            return null;
        }
        if(y >= m_pos.y+ m_size.y)
        {
            return null;
        }
        
        return this;
    }
    
    
    public void refresh()
    {
        
    }
    
    /**
     * The base version does nothing and returns false.
     */
    public boolean update(float dt)
    {
        return false;
    }
    
    public void draw(GameRenderer renderer)
    {
        
    }
    
    
    
    /**
     * The three pointer hooks do nothing in the base class and do not check the point against the
     * view's box.
     */
    public void on_point_down(float x, float y)
    {
        
    }
    
    public void on_point_move(float x, float y)
    {
        
    }
    
    public void on_point_up(float x, float y)
    {
        
    }

}
