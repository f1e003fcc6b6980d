/*
 * Mutable 2D float vector: methods ending in _at change this instance in place, while the others
 * return a new Point2 and leave their operands unchanged.
 */
package lib.melon.util;

public class Point2 {
    public float x;
    public float y;

    public Point2()
    {
        x = y = 0;
    }

    public Point2(float _x, float _y) {
        x = _x;
        y = _y;
    }

    public Point2(Point2 a_point)
    {
        Set(a_point);
    }
    public void Set(float _x, float _y) { x = _x; y = _y; }
    public void Set(Point2 a_point) { x = a_point.x; y = a_point.y; }

    /**
     * Uses exact float equality, so values that differ only by rounding compare unequal.
     */
    public boolean IsSame(Point2 a_point) {
        if (x != a_point.x)
        {
            return false;
        }
        if (y != a_point.y)
        {
            return false;
        }

        return true;
    }
    public void multiply_at(float f) { x *= f; y *= f; }
    public Point2 multiply(float param) {
        return new Point2(x * param, y * param);
    }

    public void add_at(Point2 param) { x += param.x; y += param.y; }
    public Point2 add(Point2 param) {
        return new Point2(x + param.x, y + param.y);
    }

    public void sub_at(Point2 param) { x -= param.x; y -= param.y; }
    public Point2 sub(Point2 param) {
        return new Point2(x - param.x, y - param.y);
    }

    public double Len() {
        return Math.sqrt(x * x + y * y);
    }
    /**
     * Leaves out the square root, so lengths can be compared without computing it.
     */
    public float SqrLen() {
        return x * x + y * y;
    }

    /**
     * Scales to unit length, e.g. (3, 4) has length 5 and becomes (0.6, 0.8); a zero vector is set
     * to (1, 0) instead of dividing by zero.
     */
    public void Normalize() {

        double dist = Math.sqrt(x * x + y * y);
        if (0 == dist) {
            x = 1.0f;
            y = 0.0f;
        }
        else
        {
            double oo_len = 1. / dist;
            x *= oo_len;
            y *= oo_len;
        }
    }

    public float Dot(Point2 param) {
        return (x * param.x + y * param.y);
    }

    public void neg_at() { x = -x; y = -y; }
    public static Point2 neg(Point2 param) {
        return new Point2( -param.x,  -param.y);
    }

    /**
     * Applies util.Lerp to x and to y separately with the same ratio.
     */
    public static Point2 Slerp(Point2 param_1, Point2 param_2, float ratio) {
        float res_x = util.Lerp(param_1.x, param_2.x, ratio);
        float res_y = util.Lerp(param_1.y, param_2.y, ratio);

        return new Point2(res_x, res_y);
    }
}
