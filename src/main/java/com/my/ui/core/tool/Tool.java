/*
 * Static helpers for placing sprites and actors by their centre or edges, parsing numbers from
 * toString, testing a point against a rectangle, and testing whether two points lie on opposite
 * sides of a line.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Tool
{

	public static void centerScreen(Image image,float y)
	{
		// Horizontal centring assumes a screen width of 480.
		int w = 480;
		image.setPosition((w - image.getWidth()) / 2, y);
	}

	public static void center(Sprite sprite, float x, float y)
	{
		// A 40 by 20 sprite centred on (100, 50) gets its lower-left corner at (80, 40).
		sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
	}

	public static void center(Actor actor, float x, float y)
	{
		actor.setPosition(x - actor.getWidth() / 2, y - actor.getHeight() / 2);
	}

	public static void centerBottom(Sprite sprite, float x, float y)
	{
		sprite.setPosition(x - sprite.getWidth() / 2, y);
	}

	public static void centerTop(Sprite sprite, float x, float y)
	{
		// Places the sprite's top edge at y.
		sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight());
	}

	public static void center(Sprite sp, Vector2 vector2)
	{
		sp.setPosition(vector2.x - sp.getWidth() / 2, vector2.y - sp.getHeight() / 2);
	}

	public static void center(Actor sp, Vector2 vector2)
	{
		sp.setPosition(vector2.x - sp.getWidth() / 2, vector2.y - sp.getHeight() / 2);
	}

	public static void center(Sprite sp, float[] coords)
	{
		sp.setPosition(coords[0] - sp.getWidth() / 2, coords[1] - sp.getHeight() / 2);
	}

	public static float getSpriteCenterX(Sprite sprite)
	{
		return sprite.getX() + sprite.getWidth() / 2;
	}

	public static float getSpriteCenterY(Sprite sprite)
	{
		return sprite.getY() + sprite.getHeight() / 2;
	}

	public static float toFloat(Object str)
	{
		// Throws NumberFormatException when the text is not a number.
		return Float.parseFloat(str.toString());
	}

	public static int toInt(Object str)
	{
		return Integer.parseInt(str.toString());
	}

	public static boolean hitSprite(Vector3 touch, Rectangle rect)
	{
		// Points lying on the rectangle's edges count as hits.
		if (touch.x < rect.x || touch.x > rect.x + rect.width || touch.y < rect.y || touch.y > rect.y + rect.height)
		{
			return false;
		}
		return true;
	}

	public static boolean cross(Vector2 pt1, Vector2 pt2, Vector2 pt3, Vector2 pt4)
	{

		if (pt1.x == pt2.x)
		{
			// vertical line: crossed unless both points lie on the same side
			if ((pt3.x > pt1.x) && (pt4.x > pt1.x))
				return false;
			else if ((pt3.x < pt1.x) && (pt4.x < pt1.x))
				return false;
			else
				return true;
		}
		if (pt1.x != pt2.x)
		{
			// Tests the infinite line through pt1 and pt2, not a segment; w1 and w2 take opposite
			// signs when pt3 and pt4 lie on opposite sides. For pt1 (0,0), pt2 (2,2), pt3 (0,1)
			// and pt4 (1,0), k1 is 1, w1 is 1 and w2 is -1, so the result is true. A point on the
			// line gives 0 and false here, while in the vertical case it counts as crossed.
			double k1 = (pt1.y - pt2.y) / (pt1.x - pt2.x);
			double w1 = pt3.y - k1 * pt3.x + k1 * pt1.x - pt1.y;
			double w2 = pt4.y - k1 * pt4.x + k1 * pt1.x - pt1.y;
			if (w1 * w2 >= 0)
			{
				return false;
			}
			else if (w1 * w2 < 0)
			{
				return true;
			}
		}
		return false;
	}

	public static boolean floatEqual(float a, float b)
	{
		// The tolerance is an absolute 0.00001 and does not scale with the size of the values.
		return Math.abs(a - b) < 0.00001;

	}
}
